package ru.seltevo.common.function;

import ru.seltevo.bgbilling.common.BGException;

/**
 * Интерфейс для lambda вызова с try ... BGException ex.
 */
@FunctionalInterface
public interface TryServerReturn<T>
{
    /**
     * Вызов тела с try ... BGException ex.
     */
    public default T call()
        throws BGException
    {
        // Like TryServerCall, but returns the body's value; any exception is rethrown as
        // BGException.
        try
        {
            return callThrows();
        }
        catch( final Exception ex )
        {
            throw new BGException( ex );
        }
    }

    T callThrows()
        throws Exception;
}
