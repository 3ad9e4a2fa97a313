/*
 * Computes a contract balance in a single query as payments minus charges minus accounts up to a
 * given date. getSaldo turns a date into the last day of the previous month and passes that to
 * getBalance.
 */
package ru.seltevo.bgbilling.kernel.contract.balance.server.util;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

/**
 * Баланс договора: приходы (contract_payment) за вычетом расходов (contract_charge) и начислений
 * (contract_account).
 */
public class BalanceUtils
    implements AutoCloseable
{
    /**
     * Each subquery takes the contract id and then the date, so the six placeholders alternate
     * between cid and date. COALESCE turns an empty sum into 0, because a NULL would make the
     * whole difference NULL.
     */
    private static final String QUERY = "SELECT (SELECT COALESCE(SUM(summa), 0) FROM contract_payment WHERE cid=? AND dt<=?)"
                                        + " - (SELECT COALESCE(SUM(summa), 0) FROM contract_charge WHERE cid=? AND dt<=?)"
                                        + " - (SELECT COALESCE(SUM(summa), 0) FROM contract_account WHERE cid=? AND dt<=?)";

    private final Connection con;

    public BalanceUtils( Connection con )
    {
        this.con = con;
    }

    /**
     * Баланс на конец дня date.
     */
    public BigDecimal getBalance( LocalDate date, int cid )
        throws SQLException
    {
        try( PreparedStatement ps = con.prepareStatement( QUERY ) )
        {
            java.sql.Date day = java.sql.Date.valueOf( date );
            for( int i = 0; i < 3; i++ )
            {
                // For i = 0, 1 and 2, cid goes to indexes 1, 3 and 5 and the date to 2, 4 and 6.
                ps.setInt( i * 2 + 1, cid );
                ps.setDate( i * 2 + 2, day );
            }
            try( ResultSet rs = ps.executeQuery() )
            {
                // A SELECT without FROM always returns exactly one row, so the result of next() is
                // not checked.
                rs.next();
                return rs.getBigDecimal( 1 );
            }
        }
    }

    /**
     * Сальдо: баланс на конец месяца, предшествующего месяцу даты date.
     */
    public BigDecimal getSaldo( Date date, int cid )
        throws SQLException
    {
        // The date is converted in the JVM's default time zone, so near midnight the day depends
        // on the server's zone.
        LocalDate day = date.toInstant().atZone( ZoneId.systemDefault() ).toLocalDate();
        // For 15 March, withDayOfMonth(1) gives 1 March and minusDays(1) gives 28 or 29 February.
        return getBalance( day.withDayOfMonth( 1 ).minusDays( 1 ), cid );
    }

    @Override
    public void close()
    {
    }
}
