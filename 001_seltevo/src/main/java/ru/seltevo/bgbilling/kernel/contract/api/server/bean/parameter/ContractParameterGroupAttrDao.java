/*
 * Manages contract parameter definitions in contract_parameter_pref and their membership in
 * parameter groups, which is stored as gid/pid pairs in contract_parameter_group. Plain reads and
 * edits go through the id-keyed base, and list sorts by pos, which updateOrderPosition rewrites
 * from the order of a list. updateLink replaces a group's whole membership by deleting its links
 * and inserting one row per parameter. delete removes a parameter's links before the parameter
 * itself. deleteLinks has package access so the group DAO can clear links from the group side.
 */
package ru.seltevo.bgbilling.kernel.contract.api.server.bean.parameter;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Set;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.common.dao.AbstractIdDao;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.parameter.ContractParameterGroupAttr;
import ru.seltevo.common.function.TryServerCall;

/**
 * Параметры договора (contract_parameter_pref) и их связи с группами параметров
 * (contract_parameter_group: gid, pid).
 */
public class ContractParameterGroupAttrDao
    extends AbstractIdDao<ContractParameterGroupAttr>
    implements AutoCloseable
{
    public ContractParameterGroupAttrDao( Connection con )
    {
        super( con, "contract_parameter_pref" );
    }

    public List<ContractParameterGroupAttr> list()
        throws SQLException
    {
        // Sorting by id after pos keeps the order stable when two rows share a pos.
        try( PreparedStatement ps = con.prepareStatement( "SELECT * FROM contract_parameter_pref ORDER BY pos, id" ) )
        {
            return getList( ps );
        }
    }

    /**
     * Параметры группы groupId - ровно parameterIds.
     */
    public void updateLink( int groupId, Set<Integer> parameterIds )
        throws BGException
    {
        ( (TryServerCall)() -> {
            // The old links are removed first so the group ends up with exactly parameterIds, and
            // an empty set leaves it with no parameters. Both steps run inside TryServerCall, and
            // the method reports failure as BGException.
            deleteLinks( con, "gid", groupId );
            try( PreparedStatement ps = con.prepareStatement( "INSERT INTO contract_parameter_group (gid, pid) VALUES (?, ?)" ) )
            {
                // One statement is reused with both values rebound for each parameter. A Set holds
                // no duplicates, so no pair is inserted twice.
                for( Integer pid : parameterIds )
                {
                    ps.setInt( 1, groupId );
                    ps.setInt( 2, pid );
                    ps.executeUpdate();
                }
            }
        } ).call();
    }

    /**
     * Удаляет связи групп и параметров: column - gid (группы) или pid (параметра).
     */
    static void deleteLinks( Connection con, String column, int id )
        throws SQLException
    {
        // column goes into the SQL text, so it must be gid or pid, as the callers here pass.
        try( PreparedStatement ps = con.prepareStatement( "DELETE FROM contract_parameter_group WHERE " + column + "=?" ) )
        {
            ps.setInt( 1, id );
            ps.executeUpdate();
        }
    }

    /**
     * Порядок параметров - их порядок в списке.
     */
    public void updateOrderPosition( List<ContractParameterGroupAttr> list )
        throws BGException
    {
        ( (TryServerCall)() -> {
            try( PreparedStatement ps = con.prepareStatement( "UPDATE contract_parameter_pref SET pos=? WHERE id=?" ) )
            {
                for( int i = 0; i < list.size(); i++ )
                {
                    // Positions start at 0, so a list of parameters 12, 5 and 9 gives them pos 0,
                    // 1 and 2.
                    ps.setInt( 1, i );
                    ps.setInt( 2, list.get( i ).getId() );
                    ps.executeUpdate();
                }
            }
        } ).call();
    }

    @Override
    protected ContractParameterGroupAttr getFromRs( ResultSet rs )
        throws SQLException
    {
        return ContractParameterGroupAttr.builder().setId( rs.getInt( "id" ) ).setTitle( rs.getString( "title" ) ).setType( rs.getInt( "type" ) )
            .setHistory( rs.getBoolean( "history" ) ).setComment( rs.getString( "comment" ) ).build();
    }

    @Override
    public void update( ContractParameterGroupAttr attr )
        throws SQLException
    {
        // The four placeholders take indexes 1 to 4 below, and 5 is the next index passed to
        // executeUpdate.
        try( PreparedStatement ps = prepareStatement( attr, "title=?, type=?, history=?, comment=?" ) )
        {
            ps.setString( 1, attr.getTitle() );
            ps.setInt( 2, attr.getType() );
            ps.setBoolean( 3, attr.isHistory() );
            ps.setString( 4, attr.getComment() );
            executeUpdate( attr, 5, ps );
        }
    }

    /**
     * Удаляет параметр вместе со связями с его группами.
     */
    @Override
    public int delete( int id )
        throws SQLException
    {
        // The links are removed first so no group keeps the pid of a deleted parameter.
        deleteLinks( con, "pid", id );
        return super.delete( id );
    }

    /**
     * Nothing is released here, and the connection stays open.
     */
    @Override
    public void close()
    {
    }
}
