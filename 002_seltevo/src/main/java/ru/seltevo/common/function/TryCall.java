package ru.seltevo.common.function;

import ru.seltevo.bgbilling.client.util.ClientUtils;

/**
 * Интерфейс для lambda-вызова с try ... catch ( Exception ex ).
 */
@FunctionalInterface
public interface TryCall
{
    /**
     * Вызов тела с try ... catch ( Exception ex ).
     */
    public default void call()
    {
        // Client-side wrapper: any exception is shown to the user in a dialog and not rethrown.
        try
        {
            callThrows();
        }
        catch( final Exception ex )
        {
            ClientUtils.showErrorMessageDialog( ex );
        }
    }

    void callThrows()
        throws Exception;

    /**
     * Lets a lambda be passed and run in one expression without declaring a variable.
     */
    static void call( TryCall tryCall )
    {
        tryCall.call();
    }
}
