package ru.seltevo.common;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Общие утилиты разбора и проверки строк.
 */
public class Utils
{
    public static boolean isBlankString( String str )
    {
        // A string of only whitespace counts as blank.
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
            // " 42 " gives 42. "4.2" and values outside the int range give def.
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
            // Trims like parseInt. Values outside the long range give def.
            return str == null ? def : Long.parseLong( str.trim() );
        }
        catch( NumberFormatException ex )
        {
            return def;
        }
    }

    /**
     * Сумма с двумя знаками после точки; null - как ноль.
     */
    public static String formatBigDecimalSumm( BigDecimal summa )
    {
        // HALF_UP turns 2.345 into 2.35 and 2.344 into 2.34. toPlainString never uses exponent
        // notation.
        return ( summa == null ? BigDecimal.ZERO : summa ).setScale( 2, RoundingMode.HALF_UP ).toPlainString();
    }

    /**
     * Числа из строки через запятую; нечисловые части пропускаются, null - пустой список.
     */
    public static List<Integer> toIntegerList( String str )
    {
        List<Integer> result = new ArrayList<>();
        if( str != null )
        {
            // "1,,x, 3" gives [1, 3] and "" gives []. Duplicates and order are kept.
            for( String part : str.split( "," ) )
            {
                try
                {
                    result.add( Integer.parseInt( part.trim() ) );
                }
                catch( NumberFormatException ex )
                {
                    // не число - пропускаем
                }
            }
        }
        return result;
    }

    /**
     * Битовая маска из кодов через запятую: "1,3" - биты 1 и 3.
     */
    public static long enumToMask( String codes )
    {
        long mask = 0;
        for( Integer code : toIntegerList( codes ) )
        {
            // The shift uses only the low 6 bits of code, so 64 sets bit 0 and -1 sets bit 63.
            // "1,3" gives 10 (binary 1010).
            mask |= 1L << code;
        }
        return mask;
    }

    /**
     * Элементы через запятую, без пробелов.
     */
    public static String toString( Collection<?> values )
    {
        // values must not be null. Null elements appear as "null", and an empty collection gives
        // "".
        return values.stream().map( String::valueOf ).collect( Collectors.joining( "," ) );
    }

    public static boolean isEmptyCollection( Collection<?> values )
    {
        // Treats null the same as an empty collection.
        return values == null || values.isEmpty();
    }

    public static boolean notEmptyCollection( Collection<?> values )
    {
        return !isEmptyCollection( values );
    }
}
