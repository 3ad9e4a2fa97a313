package ru.seltevo.common;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Утилиты работы с датами.
 */
public class TimeUtils
{
    public static java.sql.Date convertDateToSqlDate( Date date )
    {
        // Null passes through as null. The milliseconds, including the time of day, are carried
        // over unchanged.
        return date == null ? null : new java.sql.Date( date.getTime() );
    }

    /**
     * Дата как dd.MM.yyyy; null - пустая строка.
     */
    public static String formatDate( Date date )
    {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. It
        // uses the default time zone.
        return date == null ? "" : new SimpleDateFormat( "dd.MM.yyyy" ).format( date );
    }

    /**
     * Попадает ли день date в период с date1 по date2 включительно; null - без границы.
     */
    public static boolean dateInRange( Date date, Date date1, Date date2 )
    {
        // Zero-padded yyyyMMdd strings sort in the same order as the days they name, so comparing
        // them ignores the time of day.
        SimpleDateFormat days = new SimpleDateFormat( "yyyyMMdd" );
        // date must not be null. Only date1 and date2 may be null.
        String day = days.format( date );
        return ( date1 == null || days.format( date1 ).compareTo( day ) <= 0 ) && ( date2 == null || days.format( date2 ).compareTo( day ) >= 0 );
    }
}
