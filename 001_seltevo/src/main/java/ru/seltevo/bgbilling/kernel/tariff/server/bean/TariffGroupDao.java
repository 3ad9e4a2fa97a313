/*
 * Reads tariff groups by id and title through the generic IdTitleDao, then attaches the group's
 * tariff plans from tariff_group_tariff. getTariffGroupById first loads the group row, and only
 * when the group exists does it run a second query for the plans.
 */
package ru.seltevo.bgbilling.kernel.tariff.server.bean;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import ru.seltevo.bgbilling.common.dao.IdTitleDao;
import ru.seltevo.bgbilling.kernel.tariff.common.bean.TariffGroup;
import ru.seltevo.bgbilling.kernel.tariff.common.bean.TariffGroupTariff;

/**
 * Тарифные группы (tariff_group) и их тарифные планы (tariff_group_tariff).
 */
public class TariffGroupDao
    extends IdTitleDao<TariffGroup>
    implements AutoCloseable
{
    public TariffGroupDao( Connection con )
    {
        super( con, "tariff_group", TariffGroup::new );
    }

    /**
     * Группа с её тарифными планами; null, если группы нет.
     */
    public TariffGroup getTariffGroupById( int id )
        throws SQLException
    {
        TariffGroup group = get( id );
        // For a missing group the plan query is skipped and null is returned.
        if( group != null )
        {
            List<TariffGroupTariff> plans = new ArrayList<>();
            try( PreparedStatement ps = con.prepareStatement( "SELECT tpid, date1, date2 FROM tariff_group_tariff WHERE tgid=?" ) )
            {
                ps.setInt( 1, id );
                try( ResultSet rs = ps.executeQuery() )
                {
                    while( rs.next() )
                    {
                        TariffGroupTariff plan = new TariffGroupTariff();
                        // The plan's id holds the tariff plan code tpid, not a row id of
                        // tariff_group_tariff, and date1 and date2 may be null.
                        plan.setId( rs.getInt( "tpid" ) );
                        plan.setDate1( rs.getDate( "date1" ) );
                        plan.setDate2( rs.getDate( "date2" ) );
                        plans.add( plan );
                    }
                }
            }
            // A group with no plans gets an empty list, not null.
            group.setPlanList( plans );
        }
        return group;
    }

    @Override
    public void close()
    {
    }
}
