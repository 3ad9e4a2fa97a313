/*
 * Declares a JAX-WS SOAP endpoint for the objects attached to a contract. It lists, pages,
 * fetches, saves, clones, reorders and deletes those objects. It also reads and writes their typed
 * parameters (address, text, flag, date and list) and lists or clears the history of each
 * parameter. The rest covers the parameter catalogue, object types, the parameters linked to each
 * type and the values of list parameters. Per-contract calls take a contractId next to object and
 * parameter ids, while catalogue and type calls take only their own ids. Every method declares
 * BGException, which JAX-WS maps to a SOAP fault for the client.
 */
package ru.seltevo.bgbilling.kernel.contract.object.common.service;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.util.List;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.kernel.contract.object.common.bean.ContractObject;
import ru.seltevo.bgbilling.kernel.contract.object.common.bean.ListValue;
import ru.seltevo.bgbilling.kernel.contract.object.common.bean.ObjectParameterGroupAttr;
import ru.seltevo.bgbilling.kernel.contract.object.common.bean.ObjectType;
import ru.seltevo.bgbilling.kernel.contract.object.common.bean.ObjectTypeParameter;
import ru.seltevo.bgbilling.kernel.contract.object.common.bean.ParameterHistoryEntry;
import ru.seltevo.bgbilling.kernel.contract.object.common.dto.ContractObjectModuleDTO;
import ru.seltevo.bgbilling.kernel.contract.object.common.dto.ContractObjectParameterDTO;
import ru.seltevo.common.model.IdTitle;
import ru.seltevo.common.model.Page;
import ru.seltevo.common.model.SearchResult;
import ru.seltevo.oss.kernel.entity.common.bean.AddressStruct;
import ru.seltevo.oss.kernel.entity.common.bean.EntityAttr;
import ru.seltevo.oss.kernel.entity.common.bean.EntityAttrAddress;
import ru.seltevo.oss.kernel.entity.common.bean.EntityAttrBoolean;
import ru.seltevo.oss.kernel.entity.common.bean.EntityAttrDate;
import ru.seltevo.oss.kernel.entity.common.bean.EntityAttrList;
import ru.seltevo.oss.kernel.entity.common.bean.EntityAttrText;

@WebService
@XmlSeeAlso( { ContractObjectParameterDTO.class, ContractObjectModuleDTO.class } )
public interface ContractObjectService
{
    // Each @WebParam name is the element name on the wire, not the Java parameter name, so
    // renaming one changes the contract that existing SOAP clients depend on.
    @WebMethod
    List<ContractObject> contractObjectList( @WebParam( name = "contractId" ) int contractId )
            throws BGException;

    // This is the paged counterpart of contractObjectList. filterTitle and filterType narrow the
    // rows and page selects the slice. The result comes back wrapped in SearchResult rather than
    // as a bare list.
    @WebMethod
    SearchResult<ContractObject> contractObjectTable( @WebParam( name = "contractId" ) int contractId,
            @WebParam( name = "filterTitle" ) String filterTitle, @WebParam( name = "filterType" ) int filterType,
            @WebParam( name = "page" ) Page page )
                    throws BGException;

    @WebMethod
    ContractObject contractObjectGet( @WebParam( name = "contractId" ) int contractId,
            @WebParam( name = "objectId" ) int objectId )
                    throws BGException;

    // Unlike the other per-object mutators, this takes the whole ContractObject and returns an int
    // instead of void.
    @WebMethod
    int contractObjectUpdate( @WebParam( name = "contractId" ) int contractId,
            @WebParam( name = "contractObject" ) ContractObject contractObject )
                    throws BGException;

    @WebMethod
    void contractObjectDelete( @WebParam( name = "contractId" ) int contractId,
            @WebParam( name = "objectId" ) int objectId )
                    throws BGException;

    @WebMethod
    void contractObjectClone( @WebParam( name = "contractId" ) int contractId,
            @WebParam( name = "objectId" ) int objectId, @WebParam( name = "clonePeriod" ) boolean clonePeriod )
                    throws BGException;

    @WebMethod
    void contractObjectOrder( @WebParam( name = "contractId" ) int contractId,
            @WebParam( name = "objectId" ) int objectId, @WebParam( name = "up" ) boolean up )
                    throws BGException;

    @WebMethod
    List<ContractObjectParameterDTO> contractObjectParameters( @WebParam( name = "contractId" ) int contractId,
            @WebParam( name = "objectId" ) int objectId )
                    throws BGException;

    @WebMethod
    List<ContractObjectModuleDTO> contractObjectModuleList( @WebParam( name = "contractId" ) int contractId,
            @WebParam( name = "objectId" ) int objectId )
                    throws BGException;

    // Unlike its siblings, this addresses the value by entityId and entitySpecId. It returns the
    // base EntityAttr type, so a caller must check which subtype it received (address, text,
    // boolean, date or list) before reading the value.
    @WebMethod
    EntityAttr objectParameterGet(
            @WebParam( name = "contractId" ) int contractId,
            @WebParam( name = "entityId" ) int entityId,
            @WebParam( name = "entitySpecId" ) int entitySpecId )
                    throws BGException;

    // Each typed update below takes one EntityAttr subtype, so the kind of value decides which
    // method a client calls. Only the address kind also has a delete and a structured
    // AddressStruct read.
    @WebMethod
    void objectParameterAddressUpdate(
            @WebParam( name = "contractId" ) int contractId,
            @WebParam( name = "entityAttrAddress" ) EntityAttrAddress entityAttrAddress )
                    throws BGException;

    @WebMethod
    void objectParameterAddressDelete(
            @WebParam( name = "contractId" ) int contractId,
            @WebParam( name = "objectId" ) int objectId,
            @WebParam( name = "parameterId" ) int parameterId )
                    throws BGException;

    @WebMethod
    AddressStruct objectParameterAddressStructGet(
            @WebParam( name = "contractId" ) int contractId,
            @WebParam( name = "objectId" ) int objectId,
            @WebParam( name = "parameterId" ) int parameterId )
                    throws BGException;

    @WebMethod
    void objectParameterTextUpdate(
            @WebParam( name = "contractId" ) int contractId,
            @WebParam( name = "parameterId" ) EntityAttrText entityAttrText )
                    throws BGException;

    @WebMethod
    void objectParameterFlagUpdate(
            @WebParam( name = "contractId" ) int contractId,
            @WebParam( name = "entityAttrBoolean" ) EntityAttrBoolean entityAttrBoolean )
                    throws BGException;

    @WebMethod
    void objectParameterDateUpdate(
            @WebParam( name = "contractId" ) int contractId,
            @WebParam( name = "entityAttrDate" ) EntityAttrDate entityAttrDate )
                    throws BGException;

    @WebMethod
    void objectParameterListUpdate(
            @WebParam( name = "contractId" ) int contractId,
            @WebParam( name = "entityAttrList" ) EntityAttrList entityAttrList )
                    throws BGException;

    // History is keyed by the combination of objectId, parameterId and the int parameterType code.
    // The clear call takes the same four arguments as the listing.
    @WebMethod
    List<ParameterHistoryEntry> objectParameterHistoryList(
            @WebParam( name = "contractId" ) int contractId,
            @WebParam( name = "objectId" ) int objectId,
            @WebParam( name = "parameterId" ) int parameterId,
            @WebParam( name = "parameterType" ) int parameterType )
                    throws BGException;

    @WebMethod
    void objectParameterHistoryClear(
            @WebParam( name = "contractId" ) int contractId,
            @WebParam( name = "objectId" ) int objectId,
            @WebParam( name = "parameterId" ) int parameterId,
            @WebParam( name = "parameterType" ) int parameterType )
                    throws BGException;

    // Catalogue search takes no filter and no Page, unlike contractObjectTable.
    @WebMethod
    SearchResult<ObjectParameterGroupAttr> objectParamSearch()
            throws BGException;

    @WebMethod
    ObjectParameterGroupAttr objectParamGet(
            @WebParam( name = "parameterId" ) int parameterId )
                    throws BGException;

    @WebMethod
    void objectParamUpdate(
            @WebParam( name = "contractObjectParam" ) ObjectParameterGroupAttr contractObjectParam )
                    throws BGException;

    @WebMethod
    void objectParamDelete(
            @WebParam( name = "id" ) int id )
                    throws BGException;

    // onlyVisible is passed through as the only filter. objectTypeTitles below takes the same flag
    // but returns just IdTitle pairs instead of full ObjectType beans.
    @WebMethod
    List<ObjectType> objectTypeList( @WebParam( name = "onlyVisible" ) boolean onlyVisible )
            throws BGException;

    List<IdTitle> objectTypeTitles( @WebParam( name = "onlyVisible" ) boolean onlyVisible )
            throws BGException;

    @WebMethod
    int objectTypeUpdate( @WebParam( name = "objectType" ) ObjectType objectType ) throws BGException;

    @WebMethod
    ObjectType objectTypeGet( @WebParam( name = "typeId" ) int typeId ) throws BGException;

    @WebMethod
    void objectTypeDelete( @WebParam( name = "typeId" ) int typeId ) throws BGException;

    @WebMethod
    List<ObjectTypeParameter> objectTypeParameterList( @WebParam( name = "objectTypeId" ) int objectTypeId )
            throws BGException;

    @WebMethod
    List<IdTitle> getAvailableTypeForObjectType( @WebParam( name = "objectTypeId" ) int objectTypeId )
            throws BGException;

    // A single call changes the link between one parameter and one object type. The add flag
    // selects which of the two directions the change takes.
    @WebMethod
    void updateLinkParameterWithObjectType( @WebParam( name = "objectTypeId" ) int objectTypeId,
            @WebParam( name = "parameterId" ) int parameterId, @WebParam( name = "add" ) boolean add )
                    throws BGException;

    // The Java names objectTypeParamaterId and moveParameterId differ from the wire names
    // objectTypeParameterId and parameterId. Clients must send the @WebParam names.
    @WebMethod
    void parameterMoving( @WebParam( name = "objectTypeParameterId" ) int objectTypeParamaterId,
            @WebParam( name = "parameterId" ) int moveParameterId, @WebParam( name = "moveToUp" ) boolean moveToUp )
                    throws BGException;

    List<ListValue> getValuesForListParameter( @WebParam( name = "parameterId" ) int parameterId )
            throws BGException;

    @WebMethod
    List<ObjectParameterGroupAttr> getListParameters()
            throws BGException;

    // A list value is saved as a whole ListValue bean but deleted by its valueId alone.
    @WebMethod
    void updateListParameterValue( @WebParam( name = "listValue" ) ListValue listValue )
            throws BGException;

    @WebMethod
    void deleteListParameterValue( @WebParam( name = "valueId" ) int valueId )
            throws BGException;

}
