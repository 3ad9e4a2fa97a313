package ru.seltevo.bgbilling.kernel.contract.api.common.service;

import java.util.List;
import java.util.Set;

import jakarta.jws.WebParam;
import jakarta.jws.WebService;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.ContractGroup;

/**
 * Группы договоров.
 */
@WebService
public interface ContractGroupService
{
    // all: every group; otherwise the groups that contracts use, by id or by title (order "title").
    List<ContractGroup> contractGroupList( @WebParam( name = "all" ) boolean all, @WebParam( name = "order" ) String order )
        throws BGException;

    void contractGroupUpdate( @WebParam( name = "contractGroup" ) ContractGroup contractGroup )
        throws BGException;

    ContractGroup contractGroupGet( @WebParam( name = "id" ) int id )
        throws BGException;

    /**
     * ids is a Set, so an id repeated in the request is deleted only once.
     */
    void contractGroupDelete( @WebParam( name = "ids" ) Set<Integer> ids )
        throws BGException;
}
