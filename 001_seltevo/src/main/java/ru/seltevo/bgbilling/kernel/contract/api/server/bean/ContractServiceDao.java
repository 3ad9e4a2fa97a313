/*
 * Reads and writes contract service rows through the shared id-keyed DAO base, which the
 * constructor binds to the contract_service table. getFromRs turns one row into a ContractService
 * by column name, and update binds the five editable columns in a fixed order before handing the
 * statement on.
 */
package ru.seltevo.bgbilling.kernel.contract.api.server.bean;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import ru.seltevo.bgbilling.common.dao.AbstractIdDao;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.ContractService;
import ru.seltevo.common.TimeUtils;

/**
 * Услуги договоров (таблица contract_service).
 */
public class ContractServiceDao
    extends AbstractIdDao<ContractService>
{
    public ContractServiceDao( Connection con )
    {
        super( con, "contract_service" );
    }

    public ContractService getContractServiceById( int id )
        throws SQLException
    {
        return get( id );
    }

    public void deleteContractService( int id )
        throws SQLException
    {
        delete( id );
    }

    /**
     * The columns cid, sid, date1 and date2 fill the contract id, service id, start date and end
     * date, and the dates come back as java.sql.Date.
     */
    @Override
    protected ContractService getFromRs( ResultSet rs )
        throws SQLException
    {
        ContractService service = new ContractService();
        service.setId( rs.getInt( "id" ) );
        service.setContractId( rs.getInt( "cid" ) );
        service.setServiceId( rs.getInt( "sid" ) );
        service.setDateFrom( rs.getDate( "date1" ) );
        service.setDateTo( rs.getDate( "date2" ) );
        service.setComment( rs.getString( "comment" ) );
        return service;
    }

    @Override
    public void update( ContractService service )
        throws SQLException
    {
        // The order of placeholders in this SET list must match the setter indices below, so cid
        // is 1 and comment is 5.
        try( PreparedStatement ps = prepareStatement( service, "cid=?, sid=?, date1=?, date2=?, comment=?" ) )
        {
            ps.setInt( 1, service.getContractId() );
            ps.setInt( 2, service.getServiceId() );
            ps.setDate( 3, TimeUtils.convertDateToSqlDate( service.getDateFrom() ) );
            ps.setDate( 4, TimeUtils.convertDateToSqlDate( service.getDateTo() ) );
            ps.setString( 5, service.getComment() );
            // 6 is the first index after the five SET values.
            executeUpdate( service, 6, ps );
        }
    }
}
