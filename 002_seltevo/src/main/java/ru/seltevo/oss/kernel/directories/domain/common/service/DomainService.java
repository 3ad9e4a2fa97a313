/*
 * Declares the web-service contract for domains: update, fetch one, list all, delete, fetch the
 * whole tree as one root Domain, and move a set of domains under a new parent.
 */
package ru.seltevo.oss.kernel.directories.domain.common.service;

import jakarta.jws.WebParam;
import jakarta.jws.WebService;

import java.util.List;
import java.util.Set;

import ru.seltevo.oss.kernel.directories.domain.common.bean.Domain;

@WebService
public interface DomainService
{
    public int domainUpdate(
            @WebParam(name = "domain") Domain domain) throws Exception;

    public Domain domainGet(
            @WebParam(name = "id") int id) throws Exception;

    public List<Domain> domainList() throws Exception;

    public void domainDelete(
            @WebParam(name = "id") int id) throws Exception;

    public Domain domainTree() throws Exception;

    /**
     * The wire name is newParentId although the Java parameter is id.
     */
    public void domainMove(
            @WebParam(name = "newParentId") int id,
            @WebParam(name = "ids") Set<Integer> ids) throws Exception;

}
