/*
 * Checked exception built from either a message text or a wrapped cause, and the base of message
 * exceptions.
 */
package ru.seltevo.bgbilling.common;

/**
 * Ошибка сервера, передаваемая вызывающему.
 */
public class BGException
    extends Exception
{
    public BGException( String message )
    {
        super( message );
    }

    public BGException( Throwable cause )
    {
        super( cause );
    }
}
