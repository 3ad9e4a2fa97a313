/*
 * Stores contract parameter groups in contract_parameter_group_name through the id-keyed base, and
 * list sorts them by title. Group membership is kept in contract_parameter_group, and delete
 * clears it through the parameter DAO's deleteLinks before it removes the group row.
 */
package ru.seltevo.bgbilling.kernel.contract.api.server.bean.parameter;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import ru.seltevo.bgbilling.common.dao.AbstractIdDao;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.parameter.ContractParameterGroup;

/**
 * Группы параметров договора (contract_parameter_group_name); их параметры - в
 * contract_parameter_group (gid, pid).
 */
public class ContractParameterGroupDao
    extends AbstractIdDao<ContractParameterGroup>
{
    public ContractParameterGroupDao( Connection con )
    {
        super( con, "contract_parameter_group_name" );
    }

    public List<ContractParameterGroup> list()
        throws SQLException
    {
        try( PreparedStatement ps = con.prepareStatement( "SELECT * FROM contract_parameter_group_name ORDER BY title" ) )
        {
            return getList( ps );
        }
    }

    @Override
    protected ContractParameterGroup getFromRs( ResultSet rs )
        throws SQLException
    {
        // All four fields are read by column name, and title_macros fills the entity title macros.
        return ContractParameterGroup.builder().setId( rs.getInt( "id" ) ).setTitle( rs.getString( "title" ) ).setComment( rs.getString( "comment" ) )
            .setEntityTitleMacros( rs.getString( "title_macros" ) ).build();
    }

    @Override
    public void update( ContractParameterGroup group )
        throws SQLException
    {
        // Placeholders 1 to 3 match the setters below, and 4 is the next index.
        try( PreparedStatement ps = prepareStatement( group, "title=?, comment=?, title_macros=?" ) )
        {
            ps.setString( 1, group.getTitle() );
            ps.setString( 2, group.getComment() );
            ps.setString( 3, group.getEntityTitleMacros() );
            executeUpdate( group, 4, ps );
        }
    }

    /**
     * Удаляет группу вместе со связями с её параметрами.
     */
    @Override
    public int delete( int id )
        throws SQLException
    {
        // The links go first so no parameter still points at a deleted group.
        ContractParameterGroupAttrDao.deleteLinks( con, "gid", id );
        return super.delete( id );
    }
}
