/*
 * Adds id-keyed reads, deletes and write helpers to AbstractDao for entities carrying an integer
 * id. Lookups go through get, which turns SQLException into processException, while opt turns any
 * failure into a logged empty result. getAndUpdate and getAndDelete read the stored state before
 * writing, and executeUpdate treats ids below one as new rows.
 */
package ru.seltevo.common.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;
import java.util.Optional;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.server.util.ServerUtils;
import ru.seltevo.common.model.Id;

/**
 * Расширенный ДАО с добавлением методов для работы с сущностями {@link Id}.
 * 
 * @param <B> тип обрабатываемой сущности
 */
public abstract class AbstractIdDao<B extends Id> extends AbstractDao<B>
{
    public AbstractIdDao( Connection con, String tableName, int moduleId, Date date )
    {
        super( con, tableName, moduleId, date );
    }

    public AbstractIdDao( Connection con, String tableName, int moduleId )
    {
        super( con, tableName, moduleId );
    }

    public B get( int id )
        throws BGException
    {
        try
        {
            return getImpl( id );
        }
        catch( SQLException e )
        {
            processException( e );
            // Reached only if processException returns without throwing, so the caller then gets
            // null.
            return null;
        }
    }

    public Optional<B> opt( int id )
    {
        try
        {
            // A null from get, or any logged exception, yields an empty Optional.
            return Optional.ofNullable( get( id ) );
        }
        catch( Exception ex )
        {
            logError( ex );
            return Optional.empty();
        }
    }

    public int delete( int id )
        throws Exception
    {
        return deleteImpl( id );
    }

    public B getAndUpdate( B b )
        throws Exception
    {
        final B old;
        // Ids of zero or below mark an unsaved entity, so there is no prior state and null is
        // returned.
        if( b.getId() > 0 )
            old = get( b.getId() );
        else
            old = null;

        update( b );

        return old;
    }

    public B getAndDelete( int id )
        throws Exception
    {
        // Read first, since after delete the row is gone.
        final B old = get( id );

        delete( id );

        return old;
    }

    protected int executeUpdate( Id id, int index, final PreparedStatement ps )
        throws SQLException
    {
        // A positive id is bound at index, e.g. index 5 sets parameter 5 and 6 is returned;
        // otherwise index comes back unchanged.
        if( id.getId() > 0 )
        {
            ps.setInt( index++, id.getId() );
        }

        ps.executeUpdate();

        // A new entity takes its id from ServerUtils.lastInsertId on this statement.
        if( id.getId() < 1 )
        {
            id.setId( ServerUtils.lastInsertId( ps ) );
        }
        return index;

    }
}
