/*
 * Declares a SOAP web service contract for service specifications, which can be listed, fetched as
 * a tree, edited, deleted and moved under a parent, and for services tied to contracts and
 * products.
 */
package ru.seltevo.oss.systems.inventory.service.common.service;

import jakarta.jws.WebParam;
import jakarta.jws.WebService;

import java.util.Date;
import java.util.List;
import java.util.Set;

import ru.seltevo.oss.systems.inventory.service.common.bean.Service;
import ru.seltevo.oss.systems.inventory.service.common.bean.ServiceSpec;

@WebService
public interface ServiceService {
    /**
     * serviceSpecList and serviceSpecTree take the same module, date and title arguments, but one
     * returns a List and the other a single ServiceSpec.
     */
    List<ServiceSpec> serviceSpecList (@WebParam(name="moduleId") Integer moduleId, @WebParam(name="dateFrom") Date dateFrom, @WebParam(name="dateTo") Date dateTo, @WebParam(name="title") String title) throws Exception;
    ServiceSpec serviceSpecTree (@WebParam(name="moduleId") Integer moduleId, @WebParam(name="dateFrom") Date dateFrom, @WebParam(name="dateTo") Date dateTo, @WebParam(name="title") String title) throws Exception;
    ServiceSpec serviceSpecGet (@WebParam(name="id") int id) throws Exception;
    int serviceSpecUpdate (@WebParam(name="serviceSpec") ServiceSpec serviceSpec) throws Exception;
    void serviceSpecDelete (@WebParam(name="id") int id) throws Exception;
    /**
     * Moves a whole set of spec ids under one parentId in a single call.
     */
    void serviceSpecMove (@WebParam(name="parentId") int parentId, @WebParam(name="ids") Set<Integer> ids) throws Exception;
    List<Service> serviceList (@WebParam(name="contractId") int contractId, @WebParam(name="productId") int productId) throws Exception;
    int serviceUpdate (@WebParam(name="service") Service service) throws Exception;
    /**
     * Deletion takes contractId together with the service id, unlike serviceSpecDelete, which
     * takes only an id.
     */
    void serviceDelete (@WebParam(name="contractId") int contractId, @WebParam(name="id") int id) throws Exception;

    /**
     * Удаление всех услуг, созданных оперированием по продукту
     */
    void serviceDeleteByProduct (@WebParam(name="contractId") int contractId, @WebParam(name="productId") int productId) throws Exception;
}
