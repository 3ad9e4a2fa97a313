package ru.seltevo.bgbilling.client.common;

import ru.seltevo.bgbilling.client.util.ClientUtils;
import ru.seltevo.common.function.ThrowingRunnable;

/**
 * Runnable, показывающий ошибку пользователю в диалоге вместо того, чтобы выбросить её.
 */
@FunctionalInterface
public interface BGThrowingRunnable
    extends ThrowingRunnable
{
    /**
     * Any Exception from runThrows, checked or not, ends in an error dialog instead of reaching
     * the caller. Errors are not caught and still propagate.
     */
    @Override
    default void run()
    {
        try
        {
            runThrows();
        }
        catch( final Exception ex )
        {
            ClientUtils.showErrorMessageDialog( ex );
        }
    }
}
