/*
 * Applies an XSL stylesheet chosen by name to a source. The .xsl file is loaded from the xsl.dir
 * setting of the current thread's ServerContext, defaulting to a directory named xsl relative to
 * the working directory. Each call reads and compiles the stylesheet anew, so edits to the file
 * take effect on the next transform.
 */
package ru.seltevo.bgbilling.kernel.container.web.action;

import java.io.File;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

import ru.seltevo.bgbilling.kernel.container.managed.ServerContext;
import ru.seltevo.common.worker.ThreadContext;

/**
 * Таблицы стилей XSL: файл [name].xsl из каталога xsl.dir настроек.
 */
public class XSLManager
{
    private static final XSLManager instance = new XSLManager();

    public static XSLManager getInstance()
    {
        return instance;
    }

    public void transform( Source source, String name, Result result )
        throws TransformerException
    {
        File dir = new File( ThreadContext.<ServerContext>get().getSetup().get( "xsl.dir", "xsl" ) );
        TransformerFactory.newInstance().newTransformer( new StreamSource( new File( dir, name + ".xsl" ) ) ).transform( source, result );
    }
}
