package ru.seltevo.bgbilling.common;

/**
 * Непроверяемая ошибка, оборачивающая исходную.
 */
public class BGRuntimeException
    extends RuntimeException
{
    public BGRuntimeException( String message )
    {
        super( message );
    }

    public BGRuntimeException( Throwable cause )
    {
        super( cause );
    }
}
