package ru.seltevo.common.function;

import java.sql.SQLException;

import ru.seltevo.bgbilling.common.BGException;

/**
 * Интерфейс для lambda вызова с try ... BGException ex.
 */
@FunctionalInterface
public interface TryServerCall
{
    /**
     * Вызов тела с try ... BGException ex.
     */
    public default void call()
        throws BGException
    {
        // Every exception, SQL or other, reaches the caller as a BGException with the original as
        // its cause.
        try
        {
            callThrows();
        }
        catch( final SQLException ex )
        {
            throw new BGException( ex );
        }
        catch( final Exception ex )
        {
            throw new BGException( ex );
        }
    }

    void callThrows()
        throws Exception;
}
