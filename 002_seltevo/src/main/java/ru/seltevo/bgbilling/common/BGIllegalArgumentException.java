/*
 * Message exception whose text is a fixed invalid-argument phrase, with the argument name appended
 * after a colon when given.
 */
package ru.seltevo.bgbilling.common;

/**
 * Неверный аргумент вызова; необязательно - имя аргумента.
 */
public class BGIllegalArgumentException
    extends BGMessageException
{
    public BGIllegalArgumentException()
    {
        super( "Неверный аргумент" );
    }

    public BGIllegalArgumentException( String argument )
    {
        super( "Неверный аргумент: " + argument );
    }
}
