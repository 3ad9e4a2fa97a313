package ru.seltevo.common;

import java.util.Date;

/**
 * Утилиты работы с датами.
 */
public class TimeUtils
{
    public static java.sql.Date convertDateToSqlDate( Date date )
    {
        return date == null ? null : new java.sql.Date( date.getTime() );
    }
}
