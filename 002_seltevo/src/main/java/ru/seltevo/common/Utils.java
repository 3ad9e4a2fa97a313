package ru.seltevo.common;

/**
 * Общие утилиты разбора и проверки строк.
 */
public class Utils
{
    public static boolean isBlankString( String str )
    {
        return str == null || str.trim().isEmpty();
    }

    public static boolean notBlankString( String str )
    {
        return !isBlankString( str );
    }

    public static int parseInt( String str )
    {
        return parseInt( str, 0 );
    }

    /**
     * Число из строки (пробелы по краям отбрасываются) или def, если строка не число.
     */
    public static int parseInt( String str, int def )
    {
        try
        {
            return str == null ? def : Integer.parseInt( str.trim() );
        }
        catch( NumberFormatException ex )
        {
            return def;
        }
    }

    public static long parseLong( String str )
    {
        return parseLong( str, 0L );
    }

    public static long parseLong( String str, long def )
    {
        try
        {
            return str == null ? def : Long.parseLong( str.trim() );
        }
        catch( NumberFormatException ex )
        {
            return def;
        }
    }
}
