/*
 * Before all tests of a subclass it overrides a few settings from setup.properties, replays
 * schema.sql on the Setup connection and starts the server; after them it stops the server and
 * closes the connection. server and con are static, so every test of the subclass shares them.
 * data and clear seed rows through con, and soap or action call the server and parse the answer
 * into elements that children and text search.
 */
package ru.seltevo.bgbilling.kernel.container.server;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import ru.seltevo.bgbilling.server.util.Setup;

/**
 * Starts the server on a free port of 127.0.0.1 with the database of the settings (README:
 * bin/mariadb.sh), loads the shipped schema, and calls it over HTTP as its clients do.
 */
public abstract class ServerTestBase
{
    protected static final String API_NS = "http://service.common.api.contract.kernel.bgbilling.seltevo.ru/";
    /**
     * Sent as user.id; tests expect note authors and event user ids to equal it.
     */
    protected static final int USER_ID = 7;

    protected static Server server;
    protected static Connection con;

    @BeforeAll
    static void startServer()
        throws Exception
    {
        Properties properties = new Properties();
        try( InputStream in = ServerTestBase.class.getResourceAsStream( "/setup.properties" ) )
        {
            properties.load( new java.io.InputStreamReader( in, StandardCharsets.UTF_8 ) );
        }
        // Port 0 lets the server take a free port, and every request reads the real one from
        // server.getPort().
        properties.setProperty( "http.port", "0" );
        properties.setProperty( "xsl.dir", "src/main/resources/xsl" );
        // The card tests expect card 2 with this title only for contracts in groups 1 or 3.
        properties.setProperty( "contractcard.2", "2:Для групп 1 и 3:1,3" );
        properties.setProperty( "user.id", String.valueOf( USER_ID ) );
        Setup setup = new Setup( properties );
        con = setup.getDBConnection();
        try( InputStream in = Server.class.getResourceAsStream( "/schema.sql" ); Statement st = con.createStatement() )
        {
            // Whole-line -- comments are dropped before the split at ';', so their text never
            // reaches execute. Blank pieces, such as the one after the last ';', are skipped
            // below.
            for( String sql : new String( in.readAllBytes(), StandardCharsets.UTF_8 ).replaceAll( "(?m)^--.*$", "" ).split( ";" ) )
            {
                if( !sql.isBlank() )
                {
                    st.execute( sql );
                }
            }
        }
        server = new Server( setup );
        server.start();
    }

    @AfterAll
    static void stopServer()
        throws SQLException
    {
        server.stop();
        con.close();
    }

    /**
     * Runs the statements, committed.
     */
    protected static void data( String... statements )
        throws SQLException
    {
        try( Statement st = con.createStatement() )
        {
            for( String sql : statements )
            {
                st.execute( sql );
            }
        }
        // The explicit commit makes the seeded rows visible to other connections before the server
        // is called.
        con.commit();
    }

    /**
     * Empties the tables.
     */
    protected static void clear( String... tables )
        throws SQLException
    {
        for( String table : tables )
        {
            data( "TRUNCATE TABLE " + table );
        }
    }

    protected static String get( String path )
        throws IOException
    {
        // getInputStream throws an IOException for an error status, so a failing GET surfaces as
        // an exception, unlike soap.
        HttpURLConnection http = (HttpURLConnection)new URL( "http://127.0.0.1:" + server.getPort() + path ).openConnection();
        try( InputStream in = http.getInputStream() )
        {
            return new String( in.readAllBytes(), StandardCharsets.UTF_8 );
        }
    }

    /**
     * The answer of /action?module=contract&amp;action=...&amp;query as its root element.
     */
    protected static Element action( String action, String query )
        throws Exception
    {
        // query is appended as given, so callers pass text that is already URL-encoded.
        return parse( get( "/action?module=contract&action=" + action + "&" + query ) );
    }

    /**
     * A SOAP 1.1 call of operation with the given parameter elements; the answer's Body child
     * (the response or the Fault).
     */
    protected static Element soap( String service, String ns, String operation, String parameters )
        throws Exception
    {
        // parameters is spliced raw into the operation element in namespace ns, so it must be
        // well-formed XML.
        String envelope = "<S:Envelope xmlns:S='http://schemas.xmlsoap.org/soap/envelope/'><S:Body><ns:" + operation + " xmlns:ns='" + ns + "'>"
                          + parameters + "</ns:" + operation + "></S:Body></S:Envelope>";
        HttpURLConnection http = (HttpURLConnection)new URL( "http://127.0.0.1:" + server.getPort() + "/" + service ).openConnection();
        http.setDoOutput( true );
        http.setRequestProperty( "Content-Type", "text/xml; charset=utf-8" );
        http.setRequestProperty( "SOAPAction", "\"\"" );
        http.getOutputStream().write( envelope.getBytes( StandardCharsets.UTF_8 ) );
        // Faults come back with an error status, so their body is read from the error stream and
        // returned as an element rather than thrown.
        InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream();
        Element body = (Element)parse( new String( in.readAllBytes(), StandardCharsets.UTF_8 ) ).getElementsByTagNameNS( "*", "Body" ).item( 0 );
        // The first element below Body in document order is its first child element: the response
        // or the Fault.
        return (Element)body.getElementsByTagName( "*" ).item( 0 );
    }

    protected static boolean isFault( Element answer )
    {
        // getLocalName is non-null only because parse builds a namespace-aware DOM.
        return "Fault".equals( answer.getLocalName() );
    }

    protected static List<Element> children( Element parent, String name )
    {
        List<Element> result = new ArrayList<>();
        // getElementsByTagName returns descendants at any depth in document order, not only direct
        // children.
        NodeList nodes = parent.getElementsByTagName( name );
        for( int i = 0; i < nodes.getLength(); i++ )
        {
            result.add( (Element)nodes.item( i ) );
        }
        return result;
    }

    protected static String text( Element parent, String name )
    {
        List<Element> list = children( parent, name );
        // Null when no element matches; otherwise all text inside the first match.
        return list.isEmpty() ? null : list.get( 0 ).getTextContent();
    }

    private static Element parse( String xml )
        throws Exception
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware( true );
        Document document = factory.newDocumentBuilder().parse( new ByteArrayInputStream( xml.getBytes( StandardCharsets.UTF_8 ) ) );
        return document.getDocumentElement();
    }
}
