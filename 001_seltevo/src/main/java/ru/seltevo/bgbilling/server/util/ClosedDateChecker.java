package ru.seltevo.bgbilling.server.util;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;

import ru.seltevo.bgbilling.common.BGMessageException;
import ru.seltevo.bgbilling.kernel.container.managed.ServerContext;
import ru.seltevo.common.TimeUtils;
import ru.seltevo.common.Utils;
import ru.seltevo.common.worker.ThreadContext;

/**
 * Закрытый период: до даты closed.period.date (yyyy-MM-dd) из настроек включительно данные не
 * меняются.
 */
public class ClosedDateChecker
{
    /**
     * Последний день закрытого периода для действия action модуля mid пользователя userId; null,
     * если период не задан и проверять нечего.
     */
    public static Calendar getClosePeriodDateIfChecking( String action, int mid, int userId )
    {
        String date = ThreadContext.<ServerContext>get().getSetup().get( "closed.period.date", null );
        // A missing or blank setting means there is no closed period.
        if( Utils.isBlankString( date ) )
        {
            return null;
        }
        Calendar result = Calendar.getInstance();
        // The setting is trimmed and parsed as yyyy-MM-dd, and a malformed value throws
        // DateTimeParseException. The Calendar holds midnight of that day in the server's default
        // time zone.
        result.setTime( Date.from( LocalDate.parse( date.trim() ).atStartOfDay( ZoneId.systemDefault() ).toInstant() ) );
        return result;
    }

    /**
     * Запись, начинающаяся в закрытом периоде (в день closedDate или раньше), не удаляется.
     */
    public static void checkDatesForDelete( Calendar closedDate, Date dateFrom )
        throws BGMessageException
    {
        // A record without a start date is never refused.
        if( dateFrom != null && TimeUtils.dateInRange( dateFrom, null, closedDate.getTime() ) )
        {
            throw new BGMessageException( "Период по " + TimeUtils.formatDate( closedDate.getTime() ) + " закрыт, запись в нём не удаляется" );
        }
    }
}
