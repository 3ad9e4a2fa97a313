/*
 * Base data access for one table. Subclasses map a result row to an entity and write entities. The
 * protected helpers fetch one row by id, delete by id, and collect every row of a prepared query.
 * The table name is fixed in the constructor and inserted into each SQL text, and the connection
 * comes from the caller and is never closed here.
 */
package ru.seltevo.bgbilling.common.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Базовый ДАО одной таблицы. Таблица модуля (moduleId больше нуля) называется
 * <code>tableName_moduleId</code>.
 *
 * @param <B> тип обрабатываемой сущности
 */
public abstract class AbstractDao<B>
{
    protected final Connection con;
    protected final String tableName;

    public AbstractDao( Connection con, String tableName, int moduleId )
    {
        this( con, tableName, moduleId, null );
    }

    public AbstractDao( Connection con, String tableName, int moduleId, Date afterDate )
    {
        this.con = con;
        // For example, 'contract_service' with module 5 becomes 'contract_service_5', while a
        // module of 0 or below keeps the bare name.
        this.tableName = moduleId > 0 ? tableName + "_" + moduleId : tableName;
    }

    /**
     * Сущность из текущей строки выборки.
     */
    protected abstract B getFromRs( ResultSet rs )
        throws SQLException;

    /**
     * Вставка новой или изменение сохранённой сущности.
     */
    public abstract void update( B b )
        throws SQLException;

    protected B getImpl( int id )
        throws SQLException
    {
        try( PreparedStatement ps = con.prepareStatement( "SELECT * FROM " + tableName + " WHERE id=?" ) )
        {
            ps.setInt( 1, id );
            try( ResultSet rs = ps.executeQuery() )
            {
                // No row gives null; if several rows share the id, only the first is mapped.
                return rs.next() ? getFromRs( rs ) : null;
            }
        }
    }

    protected int deleteImpl( int id )
        throws SQLException
    {
        try( PreparedStatement ps = con.prepareStatement( "DELETE FROM " + tableName + " WHERE id=?" ) )
        {
            ps.setInt( 1, id );
            // Returns the count of deleted rows, which is 0 when the id is absent.
            return ps.executeUpdate();
        }
    }

    /**
     * Сущности всех строк выборки подготовленного выражения.
     */
    protected List<B> getList( PreparedStatement ps )
        throws SQLException
    {
        List<B> result = new ArrayList<>();
        // Only the result set is closed here; the statement stays with the caller who prepared it.
        try( ResultSet rs = ps.executeQuery() )
        {
            while( rs.next() )
            {
                result.add( getFromRs( rs ) );
            }
        }
        return result;
    }
}
