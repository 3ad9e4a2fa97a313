/*
 * Looks up the tariff group of a contract that is valid on the database's current date in
 * contract_tariff_group, and returns only its row id and group code.
 */
package ru.seltevo.bgbilling.kernel.contract.api.server.bean.tariff;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import ru.seltevo.bgbilling.kernel.contract.api.common.bean.ContractTariffGroup;

/**
 * Тарифные группы договоров (таблица contract_tariff_group: cid, tgid, date1, date2).
 */
public class ContractTariffGroupDao
{
    private final Connection con;

    public ContractTariffGroupDao( Connection con )
    {
        this.con = con;
    }

    /**
     * Тарифная группа договора cid, действующая сегодня; null, если её нет.
     */
    public ContractTariffGroup get( int cid )
        throws SQLException
    {
        // A null date1 or date2 means an open start or end. When several rows cover today, LIMIT 1
        // keeps the one with the latest date1. MySQL sorts NULL lowest, so a row with a null date1
        // comes last in DESC order.
        try( PreparedStatement ps = con.prepareStatement( "SELECT * FROM contract_tariff_group WHERE cid=? AND (date1 IS NULL OR date1<=CURDATE())"
                                                          + " AND (date2 IS NULL OR CURDATE()<=date2) ORDER BY date1 DESC LIMIT 1" ) )
        {
            ps.setInt( 1, cid );
            try( ResultSet rs = ps.executeQuery() )
            {
                if( !rs.next() )
                {
                    // When no row matches, the method returns null, so callers must check for it.
                    return null;
                }
                ContractTariffGroup group = new ContractTariffGroup();
                group.setId( rs.getInt( "id" ) );
                group.setTariffGroupId( rs.getInt( "tgid" ) );
                return group;
            }
        }
    }
}
