/*
 * Lets a lambda that throws checked exceptions serve as a BiConsumer. accept calls acceptThrows,
 * rethrows runtime exceptions unchanged and wraps other exceptions in BGRuntimeException.
 */
package ru.seltevo.common.function;

import java.util.function.BiConsumer;

import ru.seltevo.bgbilling.common.BGRuntimeException;

/**
 * BiConsumer, тело которого может выбросить проверяемое исключение.
 */
@FunctionalInterface
public interface ThrowingBiConsumer<T, U>
    extends BiConsumer<T, U>
{
    @Override
    default void accept( T t, U u )
    {
        try
        {
            acceptThrows( t, u );
        }
        catch( final RuntimeException ex )
        {
            // Rethrown as is, so runtime exceptions are never wrapped.
            throw ex;
        }
        catch( final Exception ex )
        {
            throw new BGRuntimeException( ex );
        }
    }

    void acceptThrows( T t, U u )
        throws Exception;
}
