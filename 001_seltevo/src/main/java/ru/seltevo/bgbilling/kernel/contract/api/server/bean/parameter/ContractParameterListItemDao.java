package ru.seltevo.bgbilling.kernel.contract.api.server.bean.parameter;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.function.Supplier;

import ru.seltevo.bgbilling.common.dao.AbstractIdDao;
import ru.seltevo.common.model.IdTitle;

/**
 * Значения одного параметра-списка pid (таблица tableName: id, pid, title).
 *
 * @param <T> тип значения
 */
public class ContractParameterListItemDao<T extends IdTitle>
    extends AbstractIdDao<T>
{
    private final int pid;
    private final Supplier<T> factory;

    public ContractParameterListItemDao( Connection con, String tableName, int pid, Supplier<T> factory )
    {
        super( con, tableName );
        this.pid = pid;
        this.factory = factory;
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
    protected T getFromRs( ResultSet rs )
        throws SQLException
    {
        T item = factory.get();
        item.setId( rs.getInt( "id" ) );
        item.setTitle( rs.getString( "title" ) );
        return item;
    }

    @Override
    public void update( T item )
        throws SQLException
    {
        try( PreparedStatement ps = prepareStatement( item, "pid=?, title=?" ) )
        {
            ps.setInt( 1, pid );
            ps.setString( 2, item.getTitle() );
            executeUpdate( item, 3, ps );
        }
    }
}
