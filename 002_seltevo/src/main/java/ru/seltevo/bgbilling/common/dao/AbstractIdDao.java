/*
 * Base DAO for beans with an integer id that picks between insert and update by the bean's id. An
 * id above zero means the row exists, so the statement is built as an UPDATE ending in WHERE id=?;
 * otherwise it is an INSERT, and the generated key is written back into the bean. A subclass calls
 * prepareStatement, binds its SET values starting at index 1, then passes the next free index to
 * executeUpdate. getAndUpdate and getAndDelete read the current row before changing it.
 */
package ru.seltevo.bgbilling.common.dao;

import jakarta.annotation.Nonnull;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Objects;
import java.util.Optional;

import ru.seltevo.bgbilling.common.BGRuntimeException;
import ru.seltevo.bgbilling.server.util.ServerUtils;
import ru.seltevo.common.model.Id;

public abstract class AbstractIdDao<B extends Id>
    extends AbstractDao<B>
{
    public AbstractIdDao( Connection con, String tableName )
    {
        super( con, tableName, 0 );
    }

    public AbstractIdDao( Connection con, String tableName, int moduleId )
    {
        super( con, tableName, moduleId );
    }

    public AbstractIdDao( Connection con, String tableName, int moduleId, final Date afterDate )
    {
        super( con, tableName, moduleId, afterDate );
    }

    public B get( int id )
        throws SQLException
    {
        return getImpl( id );
    }

    /**
     * Опциональное получение объекта по его идентификатору.
     *
     * @param id идентификатор
     * @return {@link java.util.Optional<B>}
     */
    public Optional<B> opt( int id )
    {
        try
        {
            // A null from get becomes an empty Optional, and any exception, including
            // SQLException, is rethrown wrapped in BGRuntimeException.
            return Optional.ofNullable(get( id ));
        } catch (Exception ex)
        {
            throw new BGRuntimeException( ex );
        }
    }

    public int delete( int id )
        throws SQLException
    {
        return deleteImpl( id );
    }

    public B getAndUpdate( B b )
        throws SQLException
    {
        B old;
        // Only a bean with a positive id can have an old row to read, so a bean that is about to
        // be inserted yields null.
        if( b.getId() > 0 )
            old = get( b.getId() );
        else
            old = null;

        update( b );
        return old;
    }

    public B getAndDelete( int id )
        throws SQLException
    {
        B old = get( id );
        delete( id );
        return old;
    }

    protected int executeUpdate( Id id, int index, PreparedStatement ps )
        throws SQLException
    {
        // For an update the id fills the WHERE slot right after the SET values: with three SET
        // values at 1..3 the id goes to 4 and 5 is returned. For an insert nothing is bound, the
        // new key is stored in the bean and the index comes back unchanged.
        boolean update = id.getId() > 0;
        if( update )
            ps.setInt( index++, id.getId() );
        ps.executeUpdate();
        if( !update )
            id.setId( ServerUtils.lastInsertId( ps ));
        return index;
    }

    protected String sqlCommandAndTable( boolean update )
    {
        return sqlCommand( update ) + tableName;
    }

    protected String sqlCommand( boolean update )
    {
        return update ? "UPDATE " : "INSERT INTO ";
    }

    protected String sqlWhereId( boolean update )
    {
        return update ? " WHERE id=?" : "";
    }

    protected PreparedStatement prepareStatement( Id id, String querySet )
        throws SQLException
    {
        // RETURN_GENERATED_KEYS lets executeUpdate read the new key after an INSERT.
        return con.prepareStatement( sqlQuery( id, querySet ), Statement.RETURN_GENERATED_KEYS );
    }

    protected String sqlQuery( @Nonnull Id id, String querySet )
    {
        Objects.requireNonNull(id, "id must not be null");

        boolean update = id.getId() > 0;

        // Table t with querySet "a=?, b=?" gives "UPDATE t SET a=?, b=? WHERE id=?" for id 5 and
        // "INSERT INTO t SET a=?, b=?" for id 0.
        return sqlCommandAndTable( update ) + " SET " + querySet + sqlWhereId( update );
    }
}
