/*
 * Maps rows of the contract table to Contract beans on top of the get, getList, prepareStatement
 * and executeUpdate methods inherited from AbstractIdDao. Beyond single-contract reads and
 * updates, it walks sub-contract trees through scid. It also offers a pair of static helpers: one
 * appends permission filters to a WHERE clause, and the other then binds their values in the same
 * order. close does nothing, so try-with-resources leaves the connection open.
 */
package ru.seltevo.bgbilling.kernel.contract.api.server.bean;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.common.dao.AbstractIdDao;
import ru.seltevo.bgbilling.kernel.container.security.server.PermissionOfRoles;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.Contract;
import ru.seltevo.bgbilling.kernel.module.common.bean.User;
import ru.seltevo.common.TimeUtils;

/**
 * Договоры (таблица contract).
 */
public class ContractDao
    extends AbstractIdDao<Contract>
    implements AutoCloseable
{
    public ContractDao( Connection con, int userId )
    {
        super( con, "contract" );
    }

    public static Contract getContract( Connection con, int cid )
        throws SQLException
    {
        // Static shortcut that builds a throwaway DAO on the given connection.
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
        // gr is a bit mask of group codes; ContractGroupDao tests bit g.id of it.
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
        // Values are bound at indexes 1 to 8 in the order of the SET list, and executeUpdate
        // receives 9, the first index after them.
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
        // A depth below 1 ends the recursion; depth 1 returns only direct sub-contracts.
        if( depth < 1 )
        {
            return new ArrayList<>();
        }
        List<Contract> result;
        try( PreparedStatement ps = con.prepareStatement( "SELECT * FROM contract WHERE scid=? ORDER BY title" ) )
        {
            ps.setInt( 1, cid );
            result = getList( ps );
        }
        // Iterates over a copy because result grows inside the loop. Deeper levels are appended
        // after all direct children rather than under each parent: with children A and B and depth
        // 2, the list is A, B, A's children, then B's.
        for( Contract sub : new ArrayList<>( result ) )
        {
            result.addAll( getSubContracts( sub.getId(), depth - 1 ) );
        }
        return result;
    }

    /**
     * Ограничивает договоры ярлыками, которые открывает роль пользователя, и доменом
     * пользователя, где они заданы. Значения условий связывает
     * {@link #setLabelAndDomainFilterValues(User, int, PreparedStatement)}.
     */
    public static void addLabelAndDomainFilter( StringBuilder where, User user )
        throws BGException
    {
        if( user == null )
        {
            return;
        }
        // One placeholder is appended per allowed label. setLabelAndDomainFilterValues reads the
        // set again and binds one value for each, and label order does not matter inside IN.
        Set<Integer> labels = PermissionOfRoles.getAllowedContractLabels( user.getId() );
        if( !labels.isEmpty() )
        {
            where.append( " AND contract.id IN (SELECT contract_id FROM contract_label_link WHERE label_id IN (" )
                .append( String.join( ",", Collections.nCopies( labels.size(), "?" ) ) ).append( "))" );
        }
        // Only a positive domain id adds this condition. Example: labels {3,8} and domain 2 add IN
        // (?,?) and domain_id=?, and binding from index 1 then sets 3, 8 and 2 and returns 4.
        if( user.getDomainId() > 0 )
        {
            where.append( " AND contract.domain_id=?" );
        }
    }

    /**
     * Связывает значения условий {@link #addLabelAndDomainFilter(StringBuilder, User)} начиная с
     * index; возвращает следующий свободный индекс.
     */
    public static int setLabelAndDomainFilterValues( User user, int index, PreparedStatement ps )
        throws SQLException
    {
        // A null user adds no conditions, so the index comes back unchanged.
        if( user == null )
        {
            return index;
        }
        try
        {
            for( Integer label : PermissionOfRoles.getAllowedContractLabels( user.getId() ) )
            {
                ps.setInt( index++, label );
            }
        }
        catch( BGException ex )
        {
            // BGException is wrapped so code that binds statements only has to handle
            // SQLException.
            throw new SQLException( ex );
        }
        if( user.getDomainId() > 0 )
        {
            ps.setInt( index++, user.getDomainId() );
        }
        return index;
    }

    @Override
    public void close()
    {
    }
}
