/*
 * Lists parameter group names sorted by title and keeps the result in a static field shared by
 * every instance. Only the first list call, or the first after reset, queries the database, using
 * that instance's connection. reset clears the shared field for all instances at once.
 */
package ru.seltevo.bgbilling.kernel.contract.api.server.bean;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import ru.seltevo.bgbilling.kernel.contract.api.common.bean.ContractParameterGroupName;

/**
 * Названия групп параметров (contract_parameter_group_name); список читается один раз и
 * хранится до {@link #reset()}.
 */
public class ContractParameterGroupNameDao
{
    private static volatile List<ContractParameterGroupName> names;

    private final Connection con;

    public ContractParameterGroupNameDao( Connection con )
    {
        this.con = con;
    }

    public List<ContractParameterGroupName> list()
        throws SQLException
    {
        // Reads the volatile field once into a local, so the null check and the return refer to
        // the same list.
        List<ContractParameterGroupName> result = names;
        if( result == null )
        {
            // An empty table yields an empty list, which is cached as well; only null triggers a
            // reload.
            result = new ArrayList<>();
            try( PreparedStatement ps = con.prepareStatement( "SELECT id, title FROM contract_parameter_group_name ORDER BY title" );
                 ResultSet rs = ps.executeQuery() )
            {
                while( rs.next() )
                {
                    ContractParameterGroupName name = new ContractParameterGroupName();
                    name.setId( rs.getInt( 1 ) );
                    name.setTitle( rs.getString( 2 ) );
                    result.add( name );
                }
            }
            // The field is assigned only after the full list is built, so other threads never see
            // a partial list. Two threads that both find null each run the query, and the later
            // write stays.
            names = result;
        }
        return result;
    }

    /**
     * Следующий {@link #list()} прочитает названия заново.
     */
    public void reset()
    {
        names = null;
    }
}
