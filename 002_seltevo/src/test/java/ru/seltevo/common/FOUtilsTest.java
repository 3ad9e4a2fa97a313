/*
 * Runs FOUtils rendering three ways: an XML document through an XSLT stylesheet into PDF, ready
 * XSL-FO into PDF, and XSL-FO into a renderer the caller supplies. PDF output is recognised by its
 * leading %PDF- header. A broken FO document checks that a rendering failure reaches the caller as
 * TransformerException.
 */
package ru.seltevo.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.fop.render.xml.XMLRenderer;
import org.junit.jupiter.api.Test;

public class FOUtilsTest
{
    /**
     * The stylesheet matches the doc root and lays its title attribute out as one block on a
     * single A4 page. The block uses the font family that the first test later looks for in the
     * PDF.
     */
    static final String XSLT = "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform' xmlns:fo='http://www.w3.org/1999/XSL/Format'>"
                               + "<xsl:template match='/doc'><fo:root><fo:layout-master-set><fo:simple-page-master master-name='A4' page-height='29.7cm' page-width='21cm'>"
                               + "<fo:region-body margin='2cm'/></fo:simple-page-master></fo:layout-master-set><fo:page-sequence master-reference='A4'>"
                               + "<fo:flow flow-name='xsl-region-body'><fo:block font-family='DejaVu Sans'><xsl:value-of select='@title'/></fo:block></fo:flow>"
                               + "</fo:page-sequence></fo:root></xsl:template></xsl:stylesheet>";

    @Test
    public void xmlThroughStylesheetGivesPdf()
        throws Exception
    {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        FOUtils.render( new StreamSource( new StringReader( "<doc title='Договор №1'/>" ) ), new StreamSource( new StringReader( XSLT ) ), pdf,
                        FOUtils.RENDER_PDF );
        // ISO-8859-1 maps each byte to exactly one char, so the binary PDF survives the conversion
        // and substring checks see the raw bytes.
        String text = new String( pdf.toByteArray(), StandardCharsets.ISO_8859_1 );
        assertTrue( text.startsWith( "%PDF-" ) );
        // the Cyrillic title needs an embedded system font
        assertTrue( text.contains( "DejaVuSans" ) );
    }

    @Test
    public void foGivesPdfAndMalformedFoFails()
        throws Exception
    {
        String fo = "<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format'><fo:layout-master-set><fo:simple-page-master master-name='p'>"
                    + "<fo:region-body/></fo:simple-page-master></fo:layout-master-set><fo:page-sequence master-reference='p'>"
                    + "<fo:flow flow-name='xsl-region-body'><fo:block>Hello</fo:block></fo:flow></fo:page-sequence></fo:root>";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        FOUtils.render( new StreamSource( new StringReader( fo ) ), out, FOUtils.RENDER_PDF );
        // Decoding only the first five bytes is enough to compare the header.
        assertEquals( "%PDF-", new String( out.toByteArray(), 0, 5, StandardCharsets.ISO_8859_1 ) );

        // the given renderer gets the pages, not one that FOP makes for the output format
        XMLRenderer renderer = new XMLRenderer( FOUtils.newFOUserAgent() );
        // The renderer emits its area tree as SAX events. The no-argument newTransformerHandler is
        // an identity transform, so it serialises those events as XML into the StringWriter.
        TransformerHandler handler = ( (SAXTransformerFactory)SAXTransformerFactory.newInstance() ).newTransformerHandler();
        StringWriter areaTree = new StringWriter();
        handler.setResult( new StreamResult( areaTree ) );
        // The renderer is wired to the handler before render runs, so the area tree text is
        // captured as it is produced.
        renderer.setContentHandler( handler );
        // This overload takes the renderer and its MIME type in place of an output stream.
        FOUtils.render( new StreamSource( new StringReader( fo ) ), renderer, XMLRenderer.XML_MIME_TYPE );
        assertTrue( areaTree.toString().contains( "Hello" ) );

        // The FO root is never closed and has no layout master set or page sequence before the
        // block, so the parse fails and TransformerException is expected.
        assertThrows( TransformerException.class,
                      () -> FOUtils.render( new StreamSource( new StringReader( "<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format'><fo:block/>" ) ),
                                            new ByteArrayOutputStream(), FOUtils.RENDER_PDF ) );
    }
}
