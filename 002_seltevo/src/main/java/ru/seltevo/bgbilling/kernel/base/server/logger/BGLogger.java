package ru.seltevo.bgbilling.kernel.base.server.logger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Базовый класс с логгером, названным по классу наследника.
 */
public class BGLogger
{
    /**
     * transient keeps the logger out of serialized state. getLogger recreates it lazily after
     * deserialization.
     */
    private transient Logger logger;

    public Logger getLogger()
    {
        if( logger == null )
        {
            // Named by getClass(), so a subclass logs under its own class name, not BGLogger.
            logger = LogManager.getLogger( getClass() );
        }
        return logger;
    }

    public void logError( Throwable ex )
    {
        getLogger().error( ex.getMessage(), ex );
    }

    /**
     * Ошибка в общий лог, где нет своего логгера.
     */
    public static void error( Throwable ex )
    {
        LogManager.getLogger( BGLogger.class ).error( ex.getMessage(), ex );
    }
}
