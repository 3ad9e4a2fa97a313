/*
 * Lets a body that throws checked exceptions serve as a Runnable. run calls runThrows and wraps
 * checked exceptions in BGRuntimeException.
 */
package ru.seltevo.common.function;

import ru.seltevo.bgbilling.common.BGRuntimeException;

/**
 * Runnable, тело которого может выбросить проверяемое исключение.
 */
@FunctionalInterface
public interface ThrowingRunnable
    extends Runnable
{
    @Override
    default void run()
    {
        try
        {
            runThrows();
        }
        catch( final RuntimeException ex )
        {
            // Runtime exceptions are rethrown unwrapped.
            throw ex;
        }
        catch( final Exception ex )
        {
            throw new BGRuntimeException( ex );
        }
    }

    void runThrows()
        throws Exception;
}
