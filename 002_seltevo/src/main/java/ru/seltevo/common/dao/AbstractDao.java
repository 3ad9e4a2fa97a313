/*
 * DAO base that passes both constructors through to its parent unchanged and adds two hooks.
 * processException wraps any SQLException in a BGException and throws it. logError writes the
 * message and the stack trace to a log4j logger named after the runtime subclass.
 */
package ru.seltevo.common.dao;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;

import org.apache.logging.log4j.LogManager;

import ru.seltevo.bgbilling.common.BGException;

/**
 * ДАО, сообщающий об ошибках БД как о {@link BGException}.
 *
 * @param <B> тип обрабатываемой сущности
 */
public abstract class AbstractDao<B>
    extends ru.seltevo.bgbilling.common.dao.AbstractDao<B>
{
    public AbstractDao( Connection con, String tableName, int moduleId, Date date )
    {
        super( con, tableName, moduleId, date );
    }

    public AbstractDao( Connection con, String tableName, int moduleId )
    {
        super( con, tableName, moduleId );
    }

    /**
     * Never returns normally, because every call ends in a thrown BGException.
     */
    protected void processException( SQLException ex )
        throws BGException
    {
        throw new BGException( ex );
    }

    protected void logError( Exception ex )
    {
        LogManager.getLogger( getClass() ).error( ex.getMessage(), ex );
    }
}
