/*
 * Gives web-service implementations access to the per-call context. Once the container has called
 * setContext, getConnection, getSetup and getContract all read through that context. tryCall and
 * tryReturn run a callback and let its BGException propagate unchanged.
 */
package ru.seltevo.bgbilling.kernel.container.service.server;

import java.sql.Connection;
import java.sql.SQLException;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.common.BGRuntimeException;
import ru.seltevo.bgbilling.kernel.container.server.ServerContextImpl;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.Contract;
import ru.seltevo.bgbilling.kernel.contract.api.server.bean.ContractDao;
import ru.seltevo.bgbilling.server.util.Setup;
import ru.seltevo.common.function.TryServerCall;
import ru.seltevo.common.function.TryServerReturn;

/**
 * Базовый класс реализации веб-сервиса. Контейнер создаёт экземпляр на каждый вызов и задаёт
 * context и userId до вызова метода с @PostConstruct.
 */
public abstract class AbstractService
{
    protected ServerContextImpl context;
    protected int userId;

    public void setContext( ServerContextImpl context, int userId )
    {
        this.context = context;
        this.userId = userId;
    }

    /**
     * Wrapping in an unchecked exception lets lambdas use the connection without handling
     * SQLException. setContext must have been called first.
     */
    protected Connection getConnection()
    {
        try
        {
            return context.getConnection();
        }
        catch( SQLException ex )
        {
            throw new BGRuntimeException( ex );
        }
    }

    protected Setup getSetup()
    {
        return context.getSetup();
    }

    protected Contract getContract( int id )
        throws BGException
    {
        // Reads the contract through ContractDao on this call's connection.
        return tryReturn( () -> ContractDao.getContract( getConnection(), id ) );
    }

    protected void tryCall( TryServerCall call )
        throws BGException
    {
        call.call();
    }

    protected <T> T tryReturn( TryServerReturn<T> call )
        throws BGException
    {
        return call.call();
    }
}
