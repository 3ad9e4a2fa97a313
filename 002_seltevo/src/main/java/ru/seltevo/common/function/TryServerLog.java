package ru.seltevo.common.function;

import ru.seltevo.bgbilling.kernel.base.server.logger.BGLogger;

/**
 * Интерфейс для lambda вызова с try ... logError( ex ).
 */
@FunctionalInterface
public interface TryServerLog<T>
{
    /**
     * Вызов тела с try ... logError( ex ).
     */
    public default void call( T t, BGLogger log )
    {
        // Failures are only logged to the given logger and never passed on, so the caller cannot
        // tell a failure happened.
        try
        {
            callThrows( t );
        }
        catch( final Exception ex )
        {
            log.logError( ex );
        }
    }

    void callThrows( T t )
        throws Exception;
}
