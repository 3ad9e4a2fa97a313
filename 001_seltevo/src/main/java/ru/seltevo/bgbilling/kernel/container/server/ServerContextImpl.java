/*
 * Extends ServerContext in two ways: events handed to publish go to the EventProcessor singleton,
 * and getDirectory builds a directory for a requested item type. Each directory wraps a DAO
 * created on this context's connection at the time of the call. The DAO therefore works within the
 * same per-call context that Server commits or rolls back.
 */
package ru.seltevo.bgbilling.kernel.container.server;

import java.sql.Connection;
import java.sql.SQLException;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.kernel.container.managed.ServerContext;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.ContractGroup;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.parameter.ContractParameterGroup;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.parameter.ContractParameterGroupAttr;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.parameter.ContractParameterListItem;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.parameter.ContractParameterMultiListItem;
import ru.seltevo.bgbilling.kernel.contract.api.server.bean.ContractGroupDao;
import ru.seltevo.bgbilling.kernel.contract.api.server.bean.parameter.ContractParameterGroupAttrDao;
import ru.seltevo.bgbilling.kernel.contract.api.server.bean.parameter.ContractParameterGroupDao;
import ru.seltevo.bgbilling.kernel.contract.api.server.bean.parameter.ContractParameterListItemDao;
import ru.seltevo.bgbilling.kernel.directory.api.common.bean.Directory;
import ru.seltevo.bgbilling.kernel.directory.server.DaoDirectory;
import ru.seltevo.bgbilling.kernel.event.EventProcessor;
import ru.seltevo.bgbilling.server.util.Setup;

/**
 * Контекст одного вызова сервиса или действия: события после коммита уходят в
 * {@link EventProcessor}, справочники работают в его соединении.
 */
public class ServerContextImpl
    extends ServerContext
{
    public ServerContextImpl( Setup setup )
    {
        super( setup );
    }

    @Override
    protected void publish( Object event )
        throws BGException
    {
        // Delegates to the process-wide EventProcessor instance; when publish is triggered is
        // decided by ServerContext.
        EventProcessor.getInstance().publish( event );
    }

    /**
     * Справочник элементов itemClass; для значений параметров-списков moduleId - код параметра.
     */
    @SuppressWarnings( "unchecked" )
    public <T> Directory<T> getDirectory( Class<T> itemClass, int moduleId )
        throws BGException
    {
        // The connection is fetched once before dispatch, and an SQLException is wrapped so
        // callers only ever see BGException.
        final Connection con;
        try
        {
            con = getConnection();
        }
        catch( SQLException ex )
        {
            throw new BGException( ex );
        }
        // Dispatch compares classes exactly, so a subclass of a listed type falls through to the
        // error at the end.
        if( itemClass == ContractGroup.class )
        {
            ContractGroupDao dao = new ContractGroupDao( con );
            // Calls list with all set to true and ordered by id, so groups that no contract uses
            // are included too.
            return (Directory<T>)new DaoDirectory<>( dao, () -> dao.list( true, "id" ) );
        }
        if( itemClass == ContractParameterGroup.class )
        {
            ContractParameterGroupDao dao = new ContractParameterGroupDao( con );
            return (Directory<T>)new DaoDirectory<>( dao, dao::list );
        }
        if( itemClass == ContractParameterGroupAttr.class )
        {
            ContractParameterGroupAttrDao dao = new ContractParameterGroupAttrDao( con );
            return (Directory<T>)new DaoDirectory<>( dao, dao::list );
        }
        // moduleId matters only for the two list-value types, where it is passed to the DAO; the
        // other item types ignore it.
        if( itemClass == ContractParameterListItem.class )
        {
            // Single-list and multi-list values share one DAO class, reading
            // contract_parameter_list_value and contract_parameter_multilist_value respectively.
            ContractParameterListItemDao<ContractParameterListItem> dao = new ContractParameterListItemDao<>( con, "contract_parameter_list_value",
                                                                                                               moduleId, ContractParameterListItem::new );
            return (Directory<T>)new DaoDirectory<>( dao, dao::list );
        }
        if( itemClass == ContractParameterMultiListItem.class )
        {
            ContractParameterListItemDao<ContractParameterMultiListItem> dao = new ContractParameterListItemDao<>( con,
                                                                                                                     "contract_parameter_multilist_value",
                                                                                                                     moduleId,
                                                                                                                     ContractParameterMultiListItem::new );
            return (Directory<T>)new DaoDirectory<>( dao, dao::list );
        }
        // Any other item class is rejected, with its name in the message.
        throw new BGException( "No directory of " + itemClass.getName() );
    }
}
