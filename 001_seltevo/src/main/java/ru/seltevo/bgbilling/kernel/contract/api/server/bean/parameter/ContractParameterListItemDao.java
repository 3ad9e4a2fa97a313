/*
 * Handles the items of one list-type parameter in a table that the caller names; pid is fixed at
 * construction. Every read, update and delete includes pid, so an item id that belongs to another
 * parameter is never listed, changed or removed here.
 */
package ru.seltevo.bgbilling.kernel.contract.api.server.bean.parameter;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;
import java.util.function.Supplier;

import ru.seltevo.bgbilling.common.dao.IdTitleDao;
import ru.seltevo.common.model.IdTitle;

/**
 * Значения одного параметра-списка pid (таблица tableName: id, pid, title); значение меняется и
 * удаляется только в своём параметре.
 *
 * @param <T> тип значения
 */
public class ContractParameterListItemDao<T extends IdTitle>
    extends IdTitleDao<T>
{
    private final int pid;

    public ContractParameterListItemDao( Connection con, String tableName, int pid, Supplier<T> factory )
    {
        super( con, tableName, factory );
        this.pid = pid;
    }

    public List<T> list()
        throws SQLException
    {
        try( PreparedStatement ps = con.prepareStatement( "SELECT * FROM " + tableName + " WHERE pid=? ORDER BY title" ) )
        {
            ps.setInt( 1, pid );
            return getList( ps );
        }
    }

    @Override
    public void update( T item )
        throws SQLException
    {
        // pid is always written as column 1, so an item cannot move to another parameter. For an
        // existing item, for example id 7, the WHERE from sqlWhereId takes pid at index 3 and the
        // next index is 4. A new item with id 0 has no WHERE, so the next index is 3.
        try( PreparedStatement ps = prepareStatement( item, "pid=?, title=?" ) )
        {
            ps.setInt( 1, pid );
            ps.setString( 2, item.getTitle() );
            if( item.getId() > 0 )
            {
                ps.setInt( 3, pid );
            }
            executeUpdate( item, item.getId() > 0 ? 4 : 3, ps );
        }
    }

    @Override
    protected String sqlWhereId( boolean update )
    {
        // The pid condition comes before id, which is why update binds pid at index 3.
        return update ? " WHERE pid=? AND id=?" : "";
    }

    @Override
    public int delete( int id )
        throws SQLException
    {
        // This DELETE does not go through the base class, so an id with a different pid deletes
        // nothing and returns 0.
        try( PreparedStatement ps = con.prepareStatement( "DELETE FROM " + tableName + " WHERE pid=? AND id=?" ) )
        {
            ps.setInt( 1, pid );
            ps.setInt( 2, id );
            return ps.executeUpdate();
        }
    }
}
