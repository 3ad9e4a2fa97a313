package ru.seltevo.bgbilling.common;

/**
 * Ошибка, текст которой показывается пользователю как сообщение.
 */
public class BGMessageException
    extends BGException
{
    /**
     * Passes the message unchanged to BGException, which keeps it as the detail message.
     */
    public BGMessageException( String message )
    {
        super( message );
    }
}
