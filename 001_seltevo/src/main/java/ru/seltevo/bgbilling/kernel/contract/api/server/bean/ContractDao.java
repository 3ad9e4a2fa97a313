package ru.seltevo.bgbilling.kernel.contract.api.server.bean;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import ru.seltevo.bgbilling.common.dao.AbstractIdDao;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.Contract;
import ru.seltevo.common.TimeUtils;

/**
 * Договоры (таблица contract).
 */
public class ContractDao
    extends AbstractIdDao<Contract>
    implements AutoCloseable
{
    protected final int userId;

    public ContractDao( Connection con, int userId )
    {
        super( con, "contract" );
        this.userId = userId;
    }

    public static Contract getContract( Connection con, int cid )
        throws SQLException
    {
        return new ContractDao( con, 0 ).get( cid );
    }

    @Override
    protected Contract getFromRs( ResultSet rs )
        throws SQLException
    {
        Contract contract = new Contract();
        contract.setId( rs.getInt( "id" ) );
        contract.setTitle( rs.getString( "title" ) );
        contract.setComment( rs.getString( "comment" ) );
        contract.setDateFrom( rs.getDate( "date1" ) );
        contract.setDateTo( rs.getDate( "date2" ) );
        contract.setGroups( rs.getLong( "gr" ) );
        contract.setPersonType( rs.getInt( "fc" ) );
        contract.setBalanceMode( rs.getInt( "mode" ) );
        contract.setSuperCid( rs.getInt( "scid" ) );
        return contract;
    }

    @Override
    public void update( Contract contract )
        throws SQLException
    {
        try( PreparedStatement ps = prepareStatement( contract, "title=?, comment=?, date1=?, date2=?, gr=?, fc=?, mode=?, scid=?" ) )
        {
            ps.setString( 1, contract.getTitle() );
            ps.setString( 2, contract.getComment() );
            ps.setDate( 3, TimeUtils.convertDateToSqlDate( contract.getDateFrom() ) );
            ps.setDate( 4, TimeUtils.convertDateToSqlDate( contract.getDateTo() ) );
            ps.setLong( 5, contract.getGroups() );
            ps.setInt( 6, contract.getPersonType() );
            ps.setInt( 7, contract.getBalanceMode() );
            ps.setInt( 8, contract.getSuperCid() );
            executeUpdate( contract, 9, ps );
        }
    }

    /**
     * Субдоговоры договора cid; depth больше 1 - и их субдоговоры на столько уровней вниз.
     */
    public List<Contract> getSubContracts( int cid, int depth )
        throws SQLException
    {
        List<Contract> result = new ArrayList<>();
        if( depth < 1 )
        {
            return result;
        }
        try( PreparedStatement ps = con.prepareStatement( "SELECT * FROM contract WHERE scid=? ORDER BY title" ) )
        {
            ps.setInt( 1, cid );
            try( ResultSet rs = ps.executeQuery() )
            {
                while( rs.next() )
                {
                    result.add( getFromRs( rs ) );
                }
            }
        }
        for( Contract sub : new ArrayList<>( result ) )
        {
            result.addAll( getSubContracts( sub.getId(), depth - 1 ) );
        }
        return result;
    }

    @Override
    public void close()
    {
    }
}
