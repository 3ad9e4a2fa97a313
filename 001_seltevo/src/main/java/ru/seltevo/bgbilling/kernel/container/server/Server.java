/*
 * Runs an embedded JDK HTTP server that exposes five contract services as SOAP 1.1 endpoints, plus
 * an /action handler that instantiates action classes by reflection. Each SOAP call and each
 * action request creates a fresh ServerContextImpl and pushes it onto ThreadContext while the work
 * runs. The context is committed on success, rolled back on failure and popped in finally, so
 * deeper code can reach the connection through the thread. The constructor binds the socket and
 * registers every context; start begins serving, and stop shuts the endpoints down before the
 * server itself. Requests run on a pool of eight threads.
 */
package ru.seltevo.bgbilling.kernel.container.server;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import jakarta.annotation.PostConstruct;
import jakarta.xml.ws.Endpoint;
import jakarta.xml.ws.WebServiceContext;
import jakarta.xml.ws.soap.SOAPBinding;
import jakarta.xml.ws.spi.Invoker;
import jakarta.xml.ws.spi.Provider;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.common.BGMessageException;
import ru.seltevo.bgbilling.kernel.container.service.server.AbstractService;
import ru.seltevo.bgbilling.kernel.contract.api.server.service.ContractCardServiceImpl;
import ru.seltevo.bgbilling.kernel.contract.api.server.service.ContractGroupServiceImpl;
import ru.seltevo.bgbilling.kernel.contract.api.server.service.ContractNoteServiceImpl;
import ru.seltevo.bgbilling.kernel.contract.api.server.service.ContractParameterServiceImpl;
import ru.seltevo.bgbilling.kernel.contract.label.server.service.ContractLabelServiceImpl;
import ru.seltevo.bgbilling.server.util.Setup;
import ru.seltevo.common.worker.ThreadContext;
import seltevo.billing.server.ActionConType;
import seltevo.billing.server.contract.action.base.ActionBase;

/**
 * Сервер: веб-сервисы (SOAP 1.1, /ИмяService, WSDL по ?wsdl) и действия
 * (/action?module=...&action=...) на адресе http.host:http.port из настроек. Каждый вызов идёт в
 * своём контексте: коммит при успехе, откат при ошибке. Вызывающий пользователь - user.id из
 * настроек (замена входа в систему).
 */
public class Server
{
    private static final Logger logger = LogManager.getLogger( Server.class );

    private final Setup setup;
    private final int userId;
    private final HttpServer httpServer;
    private final List<Endpoint> endpoints = new ArrayList<>();

    public Server( Setup setup )
        throws IOException
    {
        this.setup = setup;
        this.userId = setup.getInt( "user.id", 1 );
        // A backlog of 0 lets the system choose the queue length. HttpServer.create binds the
        // address here, so an occupied port makes the constructor throw IOException.
        this.httpServer = HttpServer.create( new InetSocketAddress( setup.get( "http.host", "127.0.0.1" ), setup.getInt( "http.port", 8080 ) ), 0 );
        // At most eight requests run at once, each with its own context pushed on its worker
        // thread.
        httpServer.setExecutor( Executors.newFixedThreadPool( 8 ) );
        httpServer.createContext( "/action", this::action );
        // Endpoints are attached to their contexts here, before start, and no request is served
        // until start is invoked.
        publish( ContractCardServiceImpl.class );
        publish( ContractGroupServiceImpl.class );
        publish( ContractNoteServiceImpl.class );
        publish( ContractParameterServiceImpl.class );
        publish( ContractLabelServiceImpl.class );
    }

    public static void main( String[] args )
        throws IOException
    {
        Server server = new Server( Setup.getSetup() );
        server.start();
        // getPort reads the bound address, so it reports the actual port even when http.port is 0.
        logger.info( "Server started on http://{}:{}/", server.setup.get( "http.host", "127.0.0.1" ), server.getPort() );
    }

    public void start()
    {
        httpServer.start();
    }

    public void stop()
    {
        // Endpoints stop first, then the server stops with a delay of 0, so in-flight exchanges
        // are not waited for.
        endpoints.forEach( Endpoint::stop );
        httpServer.stop( 0 );
    }

    public int getPort()
    {
        return httpServer.getAddress().getPort();
    }

    /**
     * The path is the simple class name with "Impl" removed; for example, ContractCardServiceImpl
     * is served at /ContractCardService. One ServiceInvoker instance handles every call to that
     * endpoint.
     */
    private void publish( Class<?> implClass )
    {
        Endpoint endpoint = Provider.provider().createEndpoint( SOAPBinding.SOAP11HTTP_BINDING, implClass, new ServiceInvoker( implClass ) );
        String name = implClass.getSimpleName().replace( "Impl", "" );
        endpoint.publish( httpServer.createContext( "/" + name ) );
        endpoints.add( endpoint );
    }

    /**
     * Вызов метода сервиса на новом экземпляре реализации в своём контексте.
     */
    private class ServiceInvoker
        extends Invoker
    {
        private final Class<?> implClass;

        ServiceInvoker( Class<?> implClass )
        {
            this.implClass = implClass;
        }

        /**
         * Left empty: services receive their context and user through setContext on each call
         * rather than by injection.
         */
        @Override
        public void inject( WebServiceContext webServiceContext )
        {
        }

        @Override
        public Object invoke( Method method, Object... args )
            throws IllegalAccessException, InvocationTargetException
        {
            ServerContextImpl context = new ServerContextImpl( setup );
            ThreadContext parent = ThreadContext.push( context );
            try
            {
                AbstractService service = (AbstractService)implClass.getDeclaredConstructor().newInstance();
                service.setContext( context, userId );
                // Walks from the implementation class up to, but not including, Object, so
                // @PostConstruct methods declared in superclasses also run. Subclass methods run
                // before superclass methods, and non-public methods are made accessible first.
                for( Class<?> c = implClass; c != Object.class; c = c.getSuperclass() )
                {
                    for( Method m : c.getDeclaredMethods() )
                    {
                        if( m.isAnnotationPresent( PostConstruct.class ) )
                        {
                            m.setAccessible( true );
                            m.invoke( service );
                        }
                    }
                }
                Object result = method.invoke( service, args );
                // Commit happens only after the service method returns normally; a BGException or
                // runtime failure from commit is caught below and triggers rollback.
                context.commit();
                return result;
            }
            catch( InvocationTargetException ex )
            {
                rollback( context );
                throw ex;
            }
            catch( ReflectiveOperationException | BGException | RuntimeException ex )
            {
                rollback( context );
                throw new InvocationTargetException( ex );
            }
            finally
            {
                // Restores the previous thread context even after a failure, since pool threads
                // are reused across requests.
                ThreadContext.pop( context, parent );
            }
        }
    }

    /**
     * A rollback failure is logged and swallowed so it never replaces the exception that caused
     * the rollback.
     */
    private static void rollback( ServerContextImpl context )
    {
        try
        {
            context.rollback();
        }
        catch( BGException ex )
        {
            logger.error( ex.getMessage(), ex );
        }
    }

    /**
     * /action: создаёт seltevo.billing.server.[module].action.Action[action], выполняет его и
     * отвечает документом с корнем data: status="ok", "message" для {@link BGMessageException}
     * или "error".
     */
    private void action( HttpExchange exchange )
        throws IOException
    {
        // Parameters come only from the URL query; the request body is not read.
        Map<String, String> parameters = parseQuery( exchange.getRequestURI().getRawQuery() );
        ServerContextImpl context = new ServerContextImpl( setup );
        ThreadContext parent = ThreadContext.push( context );
        Document document;
        try
        {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = document.createElement( "data" );
            document.appendChild( root );
            Connection conSlave = null;
            try
            {
                // Example: module=contract and action=Foo load
                // seltevo.billing.server.contract.action.ActionFoo. A missing parameter puts the
                // text "null" into the name, which fails and is reported with status error.
                Class<?> actionClass = Class.forName( "seltevo.billing.server." + parameters.get( "module" ) + ".action.Action" + parameters.get( "action" ) );
                ActionBase action = (ActionBase)actionClass.getDeclaredConstructor().newInstance();
                ActionConType conType = actionClass.getAnnotation( ActionConType.class );
                // Only when the ActionConType value is 2 does the action receive a second
                // connection from setup. That connection is owned and closed here; in every other
                // case null is passed in its place.
                if( conType != null && conType.value() == 2 )
                {
                    conSlave = setup.getDBConnection();
                }
                action.init( parameters, context, userId, context.getConnection(), conSlave, root );
                action.doAction();
                // Commit happens before status ok is set, so a commit failure still produces an
                // error document.
                context.commit();
                root.setAttribute( "status", "ok" );
            }
            catch( Exception ex )
            {
                rollback( context );
                // Removes whatever the action already added under root, so the error document
                // holds only the message text.
                while( root.getFirstChild() != null )
                {
                    root.removeChild( root.getFirstChild() );
                }
                // BGMessageException is treated as a message meant for the user and is not logged;
                // every other exception is logged as an error.
                root.setAttribute( "status", ex instanceof BGMessageException ? "message" : "error" );
                if( !( ex instanceof BGMessageException ) )
                {
                    logger.error( ex.getMessage(), ex );
                }
                // Falls back to toString when the exception message is null.
                root.setTextContent( ex.getMessage() != null ? ex.getMessage() : ex.toString() );
            }
            finally
            {
                if( conSlave != null )
                {
                    conSlave.close();
                }
            }
        }
        catch( Exception ex )
        {
            // Only failures in building the document or closing the second connection reach here.
            // They propagate as IOException before any response is written by this method.
            throw new IOException( ex );
        }
        finally
        {
            // The pop happens before serialization, so the thread context is restored on both the
            // normal and the failing path.
            ThreadContext.pop( context, parent );
        }

        // Failed actions still answer with HTTP 200; the outcome is carried only by the status
        // attribute.
        byte[] body = toBytes( document );
        exchange.getResponseHeaders().set( "Content-Type", "text/xml; charset=UTF-8" );
        // The declared length is the exact byte count of the UTF-8 body.
        exchange.sendResponseHeaders( 200, body.length );
        try( OutputStream out = exchange.getResponseBody() )
        {
            out.write( body );
        }
    }

    /**
     * Splits on "&" and then on the first "=". A pair without "=" maps to an empty string, a
     * repeated name keeps its last value, and names and values are URL-decoded as UTF-8. Example:
     * a=1&b&a=%32 gives {a=2, b=}.
     */
    private static Map<String, String> parseQuery( String query )
    {
        Map<String, String> parameters = new HashMap<>();
        if( query != null )
        {
            for( String pair : query.split( "&" ) )
            {
                int eq = pair.indexOf( '=' );
                String name = URLDecoder.decode( eq < 0 ? pair : pair.substring( 0, eq ), StandardCharsets.UTF_8 );
                parameters.put( name, eq < 0 ? "" : URLDecoder.decode( pair.substring( eq + 1 ), StandardCharsets.UTF_8 ) );
            }
        }
        return parameters;
    }

    private static byte[] toBytes( Document document )
        throws IOException
    {
        try
        {
            StringWriter writer = new StringWriter();
            javax.xml.transform.Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // The XML declaration states UTF-8 and the string is then encoded as UTF-8, so the
            // header matches the bytes.
            transformer.setOutputProperty( OutputKeys.ENCODING, "UTF-8" );
            transformer.transform( new DOMSource( document ), new StreamResult( writer ) );
            return writer.toString().getBytes( StandardCharsets.UTF_8 );
        }
        catch( Exception ex )
        {
            throw new IOException( ex );
        }
    }
}
