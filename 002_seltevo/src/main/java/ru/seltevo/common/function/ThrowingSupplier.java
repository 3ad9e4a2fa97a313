/*
 * Lets a body that throws checked exceptions serve as a Supplier. get returns getThrows' result
 * and wraps checked exceptions in BGRuntimeException.
 */
package ru.seltevo.common.function;

import java.util.function.Supplier;

import ru.seltevo.bgbilling.common.BGRuntimeException;

/**
 * Supplier, тело которого может выбросить проверяемое исключение.
 */
@FunctionalInterface
public interface ThrowingSupplier<T>
    extends Supplier<T>
{
    @Override
    default T get()
    {
        try
        {
            return getThrows();
        }
        catch( final RuntimeException ex )
        {
            // Runtime exceptions propagate unchanged.
            throw ex;
        }
        catch( final Exception ex )
        {
            throw new BGRuntimeException( ex );
        }
    }

    T getThrows()
        throws Exception;
}
