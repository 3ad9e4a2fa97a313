/*
 * Lets a lambda that throws checked exceptions serve as a Consumer. accept calls acceptThrows and
 * wraps any checked exception in BGRuntimeException.
 */
package ru.seltevo.common.function;

import java.util.function.Consumer;

import ru.seltevo.bgbilling.common.BGRuntimeException;

/**
 * Consumer, тело которого может выбросить проверяемое исключение.
 */
@FunctionalInterface
public interface ThrowingConsumer<T>
    extends Consumer<T>
{
    @Override
    default void accept( T t )
    {
        try
        {
            acceptThrows( t );
        }
        catch( final RuntimeException ex )
        {
            // Caught first, so runtime exceptions pass through without wrapping.
            throw ex;
        }
        catch( final Exception ex )
        {
            throw new BGRuntimeException( ex );
        }
    }

    void acceptThrows( T t )
        throws Exception;
}
