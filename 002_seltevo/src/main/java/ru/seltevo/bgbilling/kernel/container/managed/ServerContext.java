package ru.seltevo.bgbilling.kernel.container.managed;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.server.util.Setup;
import ru.seltevo.common.worker.ThreadContext;

/**
 * Контекст выполнения на сервере: соединение с БД из настроек и события, ожидающие коммита.
 */
public class ServerContext
    extends ThreadContext
{
    protected final Setup setup;
    private Connection connection;
    /**
     * Events wait here until commit succeeds. rollback and recycle discard them.
     */
    private final List<Object> afterCommit = new ArrayList<>();

    public ServerContext( Setup setup )
    {
        this.setup = setup;
    }

    public Setup getSetup()
    {
        return setup;
    }

    /**
     * Соединение открывается при первом обращении и живёт до {@link #recycle()}.
     */
    public Connection getConnection()
        throws SQLException
    {
        // Opened lazily, so a context that never touches the database never opens a connection.
        if( connection == null )
        {
            connection = setup.getDBConnection();
        }
        return connection;
    }

    /**
     * Событие будет передано дальше только после успешного коммита.
     */
    public void publishAfterCommit( Object event )
    {
        afterCommit.add( event );
    }

    public void commit()
        throws BGException
    {
        try
        {
            // With no connection opened, commit only publishes the queued events. If the database
            // commit fails, it throws before publishing, and the queue is kept.
            if( connection != null )
            {
                connection.commit();
            }
        }
        catch( SQLException ex )
        {
            throw new BGException( ex );
        }
        // The queue is copied and cleared before publishing, so events queued during publish wait
        // for the next commit. An exception from publish drops the rest of the copied events.
        List<Object> events = new ArrayList<>( afterCommit );
        afterCommit.clear();
        for( Object event : events )
        {
            publish( event );
        }
    }

    public void rollback()
        throws BGException
    {
        // The queue is cleared first, so the events are dropped even if the database rollback
        // fails.
        afterCommit.clear();
        try
        {
            if( connection != null )
            {
                connection.rollback();
            }
        }
        catch( SQLException ex )
        {
            throw new BGException( ex );
        }
    }

    /**
     * Передаёт событие после коммита; контекст сервера отдаёт его своему обработчику событий.
     */
    protected void publish( Object event )
        throws BGException
    {
    }

    /**
     * Закрывает соединение; незакоммиченное откатывается.
     */
    public void recycle()
    {
        afterCommit.clear();
        if( connection != null )
        {
            try
            {
                // Roll back before closing to discard uncommitted work. JDBC leaves it to the
                // driver what close does with an open transaction.
                connection.rollback();
                connection.close();
            }
            catch( SQLException ex )
            {
                // соединение уже не годно, закрывать нечего
            }
            // Reset even after a failure, so the next getConnection opens a new connection.
            connection = null;
        }
    }
}
