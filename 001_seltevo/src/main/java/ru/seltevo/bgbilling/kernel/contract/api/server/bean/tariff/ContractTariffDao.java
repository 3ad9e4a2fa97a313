/*
 * Stores the tariff plans assigned to contracts in contract_tariff through the id-keyed base.
 * getFromRs collects date1 and date2 into a Period, and update reads them back out of that Period,
 * so a tariff passed to update needs a non-null Period.
 */
package ru.seltevo.bgbilling.kernel.contract.api.server.bean.tariff;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import ru.seltevo.bgbilling.common.dao.AbstractIdDao;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.ContractTariff;
import ru.seltevo.common.TimeUtils;
import ru.seltevo.common.model.Period;

/**
 * Тарифные планы договоров (таблица contract_tariff).
 */
public class ContractTariffDao
    extends AbstractIdDao<ContractTariff>
{
    public ContractTariffDao( Connection con )
    {
        super( con, "contract_tariff" );
    }

    @Override
    protected ContractTariff getFromRs( ResultSet rs )
        throws SQLException
    {
        ContractTariff tariff = new ContractTariff();
        tariff.setId( rs.getInt( "id" ) );
        tariff.setContractId( rs.getInt( "cid" ) );
        tariff.setTariffPlanId( rs.getInt( "tpid" ) );
        // The Period holds the start and end dates, and either one is null when the column is SQL
        // NULL.
        Period period = new Period();
        period.setDateFrom( rs.getDate( "date1" ) );
        period.setDateTo( rs.getDate( "date2" ) );
        tariff.setPeriod( period );
        tariff.setComment( rs.getString( "comment" ) );
        tariff.setPosition( rs.getInt( "pos" ) );
        return tariff;
    }

    @Override
    public void update( ContractTariff tariff )
        throws SQLException
    {
        // Six columns take indexes 1 to 6 below, and 7 is the next index. pos is written as well,
        // so the tariff's position is saved with every update.
        try( PreparedStatement ps = prepareStatement( tariff, "cid=?, tpid=?, date1=?, date2=?, comment=?, pos=?" ) )
        {
            ps.setInt( 1, tariff.getContractId() );
            ps.setInt( 2, tariff.getTariffPlanId() );
            // getPeriod() is dereferenced here, so a null period throws NullPointerException
            // before anything is written.
            ps.setDate( 3, TimeUtils.convertDateToSqlDate( tariff.getPeriod().getDateFrom() ) );
            ps.setDate( 4, TimeUtils.convertDateToSqlDate( tariff.getPeriod().getDateTo() ) );
            ps.setString( 5, tariff.getComment() );
            ps.setInt( 6, tariff.getPosition() );
            executeUpdate( tariff, 7, ps );
        }
    }
}
