/*
 * Serves contract groups through a directory loaded once at startup, and uses ContractGroupDao for
 * ordered listing and for deletion.
 */
package ru.seltevo.bgbilling.kernel.contract.api.server.service;

import jakarta.annotation.PostConstruct;
import jakarta.jws.WebService;

import java.util.List;
import java.util.Set;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.common.BGIllegalArgumentException;
import ru.seltevo.bgbilling.kernel.container.service.server.AbstractService;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.ContractGroup;
import ru.seltevo.bgbilling.kernel.contract.api.common.service.ContractGroupService;
import ru.seltevo.bgbilling.kernel.contract.api.server.bean.ContractGroupDao;
import ru.seltevo.bgbilling.kernel.directory.api.common.bean.Directory;

@WebService( endpointInterface="ru.seltevo.bgbilling.kernel.contract.api.common.service.ContractGroupService")
public class ContractGroupServiceImpl
    extends AbstractService
    implements ContractGroupService
{
    private Directory<ContractGroup> groupDirectory;

    @PostConstruct
    void init()
        throws BGException
    {
        // init runs after injection, so groupDirectory is set before any request; key 0 selects
        // the single ContractGroup directory.
        groupDirectory = context.getDirectory( ContractGroup.class, 0 );
    }

    @Override
    public List<ContractGroup> contractGroupList( boolean all, String order )
        throws BGException
    {
        return tryReturn( ()-> {
            // With all set, the directory list is returned and order is ignored; otherwise the DAO
            // reads the groups in the requested order and receives all as false.
            if( all )
            {
                return groupDirectory.list();
            }
            try( final ContractGroupDao groupDao = new ContractGroupDao( getConnection() ) ) {
                return groupDao.list( all, order );
            }
        });
    }

    @Override
    public void contractGroupUpdate(ContractGroup contractGroup) throws BGException {
        tryCall( ()-> {
            groupDirectory.update( contractGroup );
        });
    }

    @Override
    public ContractGroup contractGroupGet( int id ) throws BGException {
        return groupDirectory.get(id);
    }

    @Override
    public void contractGroupDelete( Set<Integer> ids ) throws BGException {
        // A null or empty set is rejected before a connection is taken.
        if (ids == null || ids.size() == 0) {
            throw new BGIllegalArgumentException();
        }
        tryCall( ()-> {
            // All ids are deleted one by one through a single DAO, which try-with-resources closes
            // even if a delete throws partway.
            try( final ContractGroupDao groupDao = new ContractGroupDao( getConnection() ) ) {
                for (Integer id : ids) {
                    groupDao.delete(id);
                }
            }
        });
    }

}
