/*
 * Unchecked wrapper that lets a checked cause pass through code that cannot declare it.
 */
package ru.seltevo.bgbilling.common;

/**
 * Непроверяемая ошибка, оборачивающая исходную.
 */
public class BGRuntimeException
    extends RuntimeException
{
    public BGRuntimeException( Throwable cause )
    {
        super( cause );
    }
}
