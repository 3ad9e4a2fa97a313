/*
 * Web service contract for contract parameter groups, their attributes, and the items of list and
 * multi-list parameter types. Every operation declares BGException. Gets and deletes take an int
 * id, while item calls also take the parameterTypeId that scopes the items. Update calls take the
 * bean and answer with an int.
 */
package ru.seltevo.bgbilling.kernel.contract.api.common.service;

import jakarta.jws.WebParam;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.util.List;
import java.util.Set;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.customer.CustomerContract;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.customer.CustomerPropertyParam;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.parameter.ContractParameterGroup;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.parameter.ContractParameterGroupAttr;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.parameter.ContractParameterListItem;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.parameter.ContractParameterMultiListItem;
import ru.seltevo.oss.kernel.entity.common.bean.EntityAttr;

@WebService
@XmlSeeAlso({EntityAttr.class, CustomerPropertyParam.class, CustomerContract.class})
public interface ContractParameterService
{
    ContractParameterGroup contractParameterGroupGet(@WebParam( name = "id" ) int id)
            throws BGException;

    List<ContractParameterGroup> contractParameterGroupList()
            throws BGException;

    // Returns a String rather than the typed beans that contractParameterGroupList gives.
    String contractParameterGroupJson()
            throws BGException;

    int contractParameterGroupUpdate(@WebParam( name = "group" ) ContractParameterGroup group)
            throws BGException;

    void contractParameterGroupDelete(@WebParam( name = "id" ) int id)
            throws BGException;

    // List and multi-list items have mirrored list, update and delete calls, and each call carries
    // parameterTypeId. Item deletes take both parameterTypeId and the item id.
    List<ContractParameterListItem> contractParameterListItemList(@WebParam( name = "parameterTypeId" ) int parameterTypeId)
            throws BGException;

    List<ContractParameterMultiListItem> contractParameterMultiListItemList(@WebParam( name = "parameterTypeId" ) int parameterTypeId)
            throws BGException;

    int contractParameterListItemUpdate(@WebParam( name = "parameterTypeId" ) int parameterTypeId,
            @WebParam( name = "item" ) ContractParameterListItem item)
            throws BGException;

    int contractParameterMultiListItemUpdate(@WebParam( name = "parameterTypeId" ) int parameterTypeId,
            @WebParam( name = "item" ) ContractParameterMultiListItem item)
            throws BGException;

    void contractParameterListItemDelete(@WebParam( name = "parameterTypeId" ) int parameterTypeId, @WebParam( name = "id" ) int id)
            throws BGException;

    void contractParameterMultiListItemDelete(@WebParam( name = "parameterTypeId" ) int parameterTypeId, @WebParam( name = "id" ) int id)
            throws BGException;

    ContractParameterGroupAttr contractParameterGroupAttrGet(@WebParam( name = "id" ) int id)
            throws BGException;

    List<ContractParameterGroupAttr> contractParameterGroupAttrList()
            throws BGException;

    int contractParameterGroupAttrUpdate(@WebParam( name = "parameter" ) ContractParameterGroupAttr parameter)
            throws BGException;

    void contractParameterGroupAttrDelete(@WebParam( name = "id" ) int id)
            throws BGException;

    // parameterIds is a Set, so a repeated id is sent only once.
    void contractParameterGroupUpdateLink(@WebParam( name = "contractParameterGroupId" ) int contractParameterGroupId, @WebParam( name = "parameterIds" ) Set<Integer> parameterIds)
            throws BGException;

    // Unlike the other operations, this argument has no @WebParam, so JAX-WS gives its SOAP part a
    // default name such as arg0 instead of a chosen one. The list is passed in the order the
    // caller builds it.
    void contractParameterGroupAttrOrderSet(List<ContractParameterGroupAttr> parameters)
            throws BGException;

    /**
     * Возвращает форматы телефонных номеров.
     */
    String paramPhoneFormats()
            throws BGException;
}
