/*
 * Serves contract parameter groups, group attributes, and list and multi-list items through
 * context directories, keyed by 0 for groups and attributes and by parameter type id for items.
 * Most writes queue change events with publishAfterCommit, so listeners see them only after
 * commit: group and attribute updates publish ContractParameterGroupModifiedEvent, while item
 * updates and deletes publish ContractParameterGroupAttrModifiedEvent and then
 * ContractParameterGroupModifiedEvent. contractParameterGroupJson builds a summary from a raw
 * query on contract_parameter_group plus per-group counts of contracts and patterns.
 */
package ru.seltevo.bgbilling.kernel.contract.api.server.service;

import seltevo.billing.server.contract.bean.ContractManager;

import jakarta.jws.WebService;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.kernel.container.service.server.AbstractService;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.ContractParameterGroupName;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.parameter.ContractParameterGroup;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.parameter.ContractParameterGroupAttr;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.parameter.ContractParameterListItem;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.parameter.ContractParameterMultiListItem;
import ru.seltevo.bgbilling.kernel.contract.api.common.event.ContractParameterGroupAttrModifiedEvent;
import ru.seltevo.bgbilling.kernel.contract.api.common.event.ContractParameterGroupModifiedEvent;
import ru.seltevo.bgbilling.kernel.contract.api.common.service.ContractParameterService;
import ru.seltevo.bgbilling.kernel.contract.api.server.bean.ContractParameterGroupNameDao;
import ru.seltevo.bgbilling.kernel.contract.api.server.bean.parameter.ContractParameterGroupAttrDao;
import ru.seltevo.bgbilling.kernel.contract.pattern.server.bean.ContractPatternDao;
import ru.seltevo.bgbilling.server.util.Setup;
import ru.seltevo.common.Utils;

@WebService(endpointInterface = "ru.seltevo.bgbilling.kernel.contract.api.common.service.ContractParameterService")
public class ContractParameterServiceImpl
        extends AbstractService
        implements ContractParameterService {

    @Override
    public ContractParameterGroup contractParameterGroupGet(int id) throws BGException {
        // Reads straight from the directory, without the tryReturn wrapper used by the list
        // method.
        return context.getDirectory( ContractParameterGroup.class, 0 ).get( id );
    }

    @Override
    public List<ContractParameterGroup> contractParameterGroupList() throws BGException {
        return tryReturn(() -> {
            return context.getDirectory(ContractParameterGroup.class, 0).list();
        });
    }

    @Override
    public String contractParameterGroupJson() throws BGException {
        return tryReturn(() -> {
            // This one connection serves the query, both DAOs and the ContractManager created
            // below.
            final Connection con = getConnection();
            String query = "SELECT * FROM contract_parameter_group";

            try (Statement statement = con.createStatement();
                 ResultSet rs = statement.executeQuery( query ))
            {
                final ContractPatternDao contractPatternDao = new ContractPatternDao( con );
                final ContractParameterGroupNameDao contractParameterGroupNameDao = new ContractParameterGroupNameDao( con );
                final Map<Integer, List<Integer>> groupParameterIds = new HashMap<>();

                // Both maps hold a count per parameter group id; a group absent from a map is
                // reported with 0.
                final Map<Integer, Integer> groupContractMap = new ContractManager(con).getContractParameterGroupCountMap();
                final Map<Integer, Integer> patternMap = contractPatternDao.getPatternParameterGroupCountMap();

                // Each row links a group id to a parameter id, so rows (gid 3, pid 10) and (gid 3,
                // pid 12) collect into 3 -> [10, 12]; the put is needed because for a group's
                // first row getOrDefault returns a new list not yet stored in the map.
                while( rs.next() ){
                    final int groupId = rs.getInt( "gid" );
                    final List<Integer> list = groupParameterIds.getOrDefault( groupId, new ArrayList<>() );
                    list.add( rs.getInt( "pid" ) );
                    groupParameterIds.put( groupId, list );
                }
                final JSONArray array = new JSONArray();

                contractParameterGroupNameDao.reset();
                // The output follows the groups returned by the name DAO, so a gid found only in
                // contract_parameter_group does not appear in the JSON.
                for( ContractParameterGroupName groupName : contractParameterGroupNameDao.list() ) {
                    final JSONObject json = new JSONObject().
                            put( "id", groupName.getId() ).
                            put( "title", groupName.getTitle() ).
                            put( "patterns", patternMap.getOrDefault( groupName.getId(), 0 ) ).
                            put( "contracts", groupContractMap.getOrDefault( groupName.getId(), 0 ) ).
                            put( "parameterIds", groupParameterIds.containsKey( groupName.getId() ) ? Utils.toString( groupParameterIds.get( groupName.getId() ) ) : "" );
                    array.put( json );
                }
                return array.toString();
            }
        });
    }

    @Override
    public int contractParameterGroupUpdate( ContractParameterGroup group ) throws BGException {
        return tryReturn(()-> {
            context.getDirectory( ContractParameterGroup.class, 0 ).update( group );
            context.publishAfterCommit( new ContractParameterGroupModifiedEvent(userId, null, null ) );
            // The id is read from group after update, so it is whatever id the directory left on
            // the object.
            return group.getId();
        });
    }

    @Override
    public void contractParameterGroupDelete( int id ) throws BGException {
        tryCall(()-> {
            context.getDirectory( ContractParameterGroup.class, 0 ).delete( id );
        });
    }

    @Override
    public List<ContractParameterListItem> contractParameterListItemList(int parameterTypeId) throws BGException {
        // Each parameter type has its own directory of items, selected by parameterTypeId.
        return tryReturn(() ->
                context.getDirectory(ContractParameterListItem.class, parameterTypeId).list()
        );
    }

    @Override
    public List<ContractParameterMultiListItem> contractParameterMultiListItemList(int parameterTypeId) throws BGException {
        return tryReturn(() ->
             context.getDirectory(ContractParameterMultiListItem.class, parameterTypeId).list()
        );
    }

    @Override
    public int contractParameterListItemUpdate(int parameterTypeId, ContractParameterListItem item) throws BGException {
        return tryReturn(() -> {
            context.getDirectory(ContractParameterListItem.class, parameterTypeId).update(item);
            // Item changes raise both the attribute and the group change events, the attribute
            // event first.
            context.publishAfterCommit(new ContractParameterGroupAttrModifiedEvent(userId, null, null));
            context.publishAfterCommit(new ContractParameterGroupModifiedEvent(userId, null, null));
            return item.getId();
        });
    }

    @Override
    public int contractParameterMultiListItemUpdate(int parameterTypeId, ContractParameterMultiListItem item) throws BGException {
        return tryReturn(() -> {
            context.getDirectory(ContractParameterMultiListItem.class, parameterTypeId ).update(item);
            context.publishAfterCommit(new ContractParameterGroupAttrModifiedEvent(userId, null, null));
            context.publishAfterCommit(new ContractParameterGroupModifiedEvent(userId, null, null));
            return item.getId();
        });
    }

    @Override
    public void contractParameterListItemDelete( int parameterTypeId, int id ) throws BGException {
        tryCall(()-> {
            context.getDirectory( ContractParameterListItem.class, parameterTypeId ).delete( id );
            context.publishAfterCommit( new ContractParameterGroupAttrModifiedEvent(userId, null, null) );
            context.publishAfterCommit( new ContractParameterGroupModifiedEvent(userId, null, null ) );
        });
    }

    @Override
    public void contractParameterMultiListItemDelete( int parameterTypeId, int id ) throws BGException {
        tryCall(() -> {
            context.getDirectory(ContractParameterMultiListItem.class, parameterTypeId).delete(id);
            context.publishAfterCommit(new ContractParameterGroupAttrModifiedEvent(userId, null, null));
            context.publishAfterCommit(new ContractParameterGroupModifiedEvent(userId, null, null));
        });
    }

    @Override
    public ContractParameterGroupAttr contractParameterGroupAttrGet( int id ) throws BGException {
        return context.getDirectory( ContractParameterGroupAttr.class, 0 ).get( id );
    }

    @Override
    public List<ContractParameterGroupAttr> contractParameterGroupAttrList() throws BGException {
        return tryReturn(()-> {
            return context.getDirectory( ContractParameterGroupAttr.class, 0 ).list();
        });
    }

    @Override
    public int contractParameterGroupAttrUpdate( ContractParameterGroupAttr attr ) throws BGException {
        return tryReturn(() -> {
            context.getDirectory( ContractParameterGroupAttr.class, 0 ).update( attr );
            context.publishAfterCommit( new ContractParameterGroupModifiedEvent(userId, null, null ) );
            return attr.getId();
        });
    }

    @Override
    public void contractParameterGroupAttrDelete( int id ) throws BGException {
        tryCall(()-> {
            context.getDirectory( ContractParameterGroupAttr.class, 0 ).delete( id );
        });
    }

    @Override
    public void contractParameterGroupUpdateLink(int contractParameterGroupId, Set<Integer> parameterIds) throws BGException {
        // This method and contractParameterGroupAttrOrderSet run without tryCall; here the DAO is
        // closed before the event is queued.
        try( final ContractParameterGroupAttrDao dao = new ContractParameterGroupAttrDao( getConnection() ) ) {
            dao.updateLink(contractParameterGroupId, parameterIds);
        }
        context.publishAfterCommit( new ContractParameterGroupModifiedEvent(userId, null, null ) );

    }

    @Override
    public void contractParameterGroupAttrOrderSet( List<ContractParameterGroupAttr> list ) throws BGException {
        try( final ContractParameterGroupAttrDao contractParameterGroupAttrDao = new ContractParameterGroupAttrDao( getConnection() ) ) {
            contractParameterGroupAttrDao.updateOrderPosition( list );
            // A reorder publishes only ContractParameterGroupAttrModifiedEvent, queued while the
            // DAO is still open.
            context.publishAfterCommit( new ContractParameterGroupAttrModifiedEvent(userId, null, null ) );
        }
    }

    @Override
    public String paramPhoneFormats()
            throws BGException
    {
        // Reads phones.formats from the global Setup instance and returns it as stored, without
        // the tryReturn wrapper.
        return Setup.getSetup().get("phones.formats");
    }

}
