package ru.seltevo.bgbilling.common;

/**
 * Ошибка сервера, передаваемая вызывающему.
 */
public class BGException
    extends Exception
{
    public BGException()
    {
        super();
    }

    public BGException( String message )
    {
        super( message );
    }

    public BGException( Throwable cause )
    {
        super( cause );
    }

    public BGException( String message, Throwable cause )
    {
        super( message, cause );
    }
}
