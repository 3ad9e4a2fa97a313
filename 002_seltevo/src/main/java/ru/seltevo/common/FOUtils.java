/*
 * Renders XSL-FO with Apache FOP, either to a byte stream or into a Java2D renderer for on-screen
 * preview or printing. One FopFactory is built in the static initializer from a classpath config
 * file, and every FOUserAgent comes from it. The render overloads run a JAXP Transformer, either
 * an XSLT stylesheet or the identity transform for ready FO, whose SAX output feeds FOP's default
 * handler. The overloads that take a renderer set it as the user agent's override, so FOP lays
 * pages out into that renderer.
 */
package ru.seltevo.common;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXResult;

import org.apache.fop.apps.FOPException;
import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.apache.fop.apps.FopFactoryBuilder;
import org.apache.fop.area.PageViewport;
import org.apache.fop.configuration.Configuration;
import org.apache.fop.configuration.DefaultConfigurationBuilder;
import org.apache.fop.render.Renderer;
import org.apache.fop.render.awt.AWTRenderer;
import org.apache.fop.render.java2d.Java2DGraphicsState;
import org.apache.fop.render.java2d.Java2DRenderer;
import org.apache.fop.render.java2d.Java2DRendererConfig;
import org.apache.fop.render.java2d.Java2DRendererConfigurator;
import org.apache.fop.render.print.PrintRenderer;
import org.w3c.dom.Node;

import ru.seltevo.bgbilling.kernel.base.server.logger.BGLogger;

/**
 * Рендерит FO в XSL-FO процессоре FOP
 */
public class FOUtils
{
    /**
     * These MIME strings are passed as outputFormat to newFop; the AWT and print values select
     * FOP's preview and print renderers rather than a file format.
     */
    public final static String RENDER_PDF = "application/pdf";
    public final static String RENDER_RTF = "application/rtf";
    public final static String RENDER_AWT = "application/X-fop-awt-preview";
    public final static String RENDER_PRINT = "application/X-fop-print";

    private static FopFactory fopFactory = null;
    static
    {
        try
        {
            // Any failure here is rethrown from the static block. The class then fails to load,
            // and later use throws NoClassDefFoundError rather than reaching a null factory.
            // Absolute classpath path. The config file must ship in the jar next to this class's
            // package.
            try(InputStream in = FopFactory.class.getResourceAsStream( "/ru/seltevo/common/fop-conf/fop.xconf" ))
            {
                // getResourceAsStream gives null when the file is absent, so this check makes the
                // failure read as a missing config instead of a parser error.
                if( in == null )
                    throw new IllegalStateException( "fop config not available" );

                DefaultConfigurationBuilder dcb = new DefaultConfigurationBuilder();
                Configuration cfg = dcb.build( in );

                // The builder needs a base URI for relative resource references; this one is that
                // file name resolved against the current working directory.
                FopFactoryBuilder builder = new FopFactoryBuilder( new File( "base_uri_is_not_needed" ).toURI() );
                builder.setConfiguration( cfg );
                fopFactory = builder.build();
            }
        }
        catch( Throwable e )
        {
            // Catches every Throwable, including Errors, and puts its text into the message.
            throw new IllegalStateException( "fop library initialization error (" + e.toString() + ")", e );
        }
    }

    public static FOUserAgent newFOUserAgent()
    {
        // Each call makes a new agent whose creation date is the time of that call.
        final FOUserAgent userAgent = fopFactory.newFOUserAgent();
        userAgent.setProducer( "BGBilling beta" );
        userAgent.setCreationDate( new Date() );
        return userAgent;
    }

    public static SAXResult renderSAXResult( OutputStream outputStream, String outputFormat  )
        throws FOPException
    {
        // FOP writes to outputStream as SAX events arrive; the stream is not closed here, so the
        // caller must close it.
        Fop fop = newFOUserAgent().newFop( outputFormat, outputStream );
        return new SAXResult( fop.getDefaultHandler() );
    }

    private static SAXResult renderSAXResult( FOUserAgent userAgent, String outputFormat )
        throws FOPException
    {
        // The stream is null because both callers first set a renderer override on the agent, and
        // that renderer takes the output.
        Fop fop = userAgent.newFop( outputFormat, null );
        return new SAXResult( fop.getDefaultHandler() );
    }

    private static Transformer newTransformer( Source xslt )
        throws TransformerConfigurationException
    {
        final TransformerFactory transformerFactory = TransformerFactory.newInstance();
        return transformerFactory.newTransformer( xslt );
    }

    private static Transformer newTransformer()
        throws TransformerConfigurationException
    {
        final TransformerFactory transformerFactory = TransformerFactory.newInstance();
        return transformerFactory.newTransformer();
    }

    /**
     * Выполняет преобразование XML -> FO -> поток вывода.
     * @param xml
     * @param xslt
     * @param outputStream
     * @param outputFormat
     * @throws FOPException
     * @throws TransformerException
     */
    public static void render( Source xml, Source xslt, OutputStream outputStream, String outputFormat )
        throws FOPException, TransformerException
    {
        // The XSLT turns xml into FO, and the result streams as SAX events straight into FOP with
        // no intermediate document.
        newTransformer( xslt ).transform( xml, renderSAXResult( outputStream, outputFormat ) );
    }

    public static void render( Source fo, OutputStream outputStream, String outputFormat )
        throws FOPException, TransformerException
    {
        // The identity transformer copies the FO source unchanged into FOP.
        newTransformer().transform( fo, renderSAXResult( outputStream, outputFormat ) );
    }


    /**
     * Выполняет преобразование XML -> FO -> Renderer.
     * @param xml
     * @param xslt
     * @param renderer
     * @param outputFormat формат вывода
     * @throws FOPException
     * @throws TransformerException
     */
    public static void render( Source xml, Source xslt, Renderer renderer, String outputFormat )
        throws FOPException, TransformerException
    {
        // The renderer's own agent is reused when it has one, so options set on it, such as
        // printerjob and copies from createPrintRenderer, stay in effect.
        FOUserAgent fua = renderer.getUserAgent() != null ? renderer.getUserAgent() : FOUtils.newFOUserAgent();
        fua.setRendererOverride( renderer );
        newTransformer( xslt ).transform( xml, renderSAXResult( fua, outputFormat ) );
    }

    /**
     * Выполняет преобразование FO -> Renderer.
     * @param fo
     * @param renderer
     * @param outputFormat формат вывода
     * @throws FOPException
     * @throws TransformerException
     */
    public static void render( Source fo, Renderer renderer, String outputFormat )
        throws FOPException, TransformerException
    {
        FOUserAgent fua = renderer.getUserAgent() != null ? renderer.getUserAgent() : FOUtils.newFOUserAgent();
        fua.setRendererOverride( renderer );
        newTransformer().transform( fo, renderSAXResult( fua, outputFormat ) );
    }

    public static void render( Node fo, Renderer renderer, String outputFormat )
        throws FOPException, TransformerException
    {
        // Wraps the DOM node so it takes the identity-transform path of the Source overload.
        render( new DOMSource( fo ), renderer, outputFormat );
    }

    /**
     * AWT-рендерер с собственной отрисовкой страницы при печати
     */
    public static class _PatchedAWTRenderer extends AWTRenderer
    {
        public _PatchedAWTRenderer( FOUserAgent userAgent )
        {
            super( userAgent );
        }

        @Override
        public int print( Graphics g, PageFormat pageFormat, int pageIndex )
            throws PrinterException
        {
            // pageIndex counts from 0, so with 3 pages, index 3 returns NO_SUCH_PAGE and ends the
            // print job.
            if( pageIndex >= getNumberOfPages() )
                return Printable.NO_SUCH_PAGE;

            // A print call requires that no other rendering is in progress; the finally block
            // clears state so the next call passes this check.
            if( state != null )
                throw new IllegalStateException( "state must be null" );

            Graphics2D graphics = ( Graphics2D ) g;
            try
            {
                PageViewport viewport = getPageViewport( pageIndex );

                currentPageViewport = viewport;

                AffineTransform at = graphics.getTransform();
                // The graphics state is built from the printer Graphics' current transform, so the
                // page is drawn in the device's coordinate space.
                state = new Java2DGraphicsState( graphics, fontInfo, at );

                // Block and inline positions restart at the page origin before the page areas are
                // drawn.
                currentBPPosition = 0;
                currentIPPosition = 0;

                renderPageAreas( viewport.getPage() );

                return Printable.PAGE_EXISTS;
            }
            catch( FOPException ex )
            {
                // A layout failure is logged and reported as a missing page, which stops printing
                // instead of throwing.
                BGLogger.error( ex );
                return Printable.NO_SUCH_PAGE;
            }
            finally
            {
                // These fields are cleared even after an exception, which keeps the state-null
                // precondition true.
                state = null;
                currentPageViewport = null;
            }
        }
    }

    public static AWTRenderer createAWTRenderer()
    {
        FOUserAgent userAgent = newFOUserAgent();
        _PatchedAWTRenderer renderer = new _PatchedAWTRenderer( userAgent );
        // Configuration runs after construction because the configurator reads the renderer's user
        // agent and MIME type.
        configure2DRenderer( renderer );
        return renderer;
    }

    public static PrintRenderer createPrintRenderer( PrinterJob printerJob, int copies )
    {
        FOUserAgent userAgent = newFOUserAgent();
        // PrintRenderer reads these option keys; copies is stored as a boxed Integer.
        userAgent.getRendererOptions().put( "printerjob", printerJob );
        userAgent.getRendererOptions().put( "copies", copies );
        PrintRenderer renderer = new PrintRenderer( userAgent );
        configure2DRenderer( renderer );
        return renderer;
    }

    public static void configure2DRenderer( Java2DRenderer renderer )
    {
        try
        {
            // The parser is chosen by the renderer's MIME type, so it reads the matching renderer
            // section of the factory configuration loaded at class init.
            Java2DRendererConfigurator rc = new Java2DRendererConfigurator( renderer.getUserAgent(), new Java2DRendererConfig.Java2DRendererConfigParser( renderer.getMimeType() ) );
            rc.configure( renderer );
        }
        catch( Exception e )
        {
            // Checked failures become unchecked, so the factory methods above need no throws
            // clause.
            throw new RuntimeException( "fop library error configure2DRenderer", e );
        }
    }
}
