/*
 * SOAP service contract for reading and updating entity specs, their attributes and list items,
 * and for fetching an entity's address attribute. Parameters are named through WebParam.
 * XmlSeeAlso registers EntitySpecDTO with JAXB so that the DTO list can be bound. Every operation
 * declares Exception, so a caller must handle any failure raised by the implementation.
 */
package ru.seltevo.oss.kernel.entity.common.service;

import jakarta.jws.WebParam;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.util.List;

import ru.seltevo.oss.kernel.entity.common.bean.EntityAttrAddress;
import ru.seltevo.oss.kernel.entity.common.bean.EntitySpec;
import ru.seltevo.oss.kernel.entity.common.bean.EntitySpecAttr;
import ru.seltevo.oss.kernel.entity.common.bean.EntitySpecAttrListItem;
import ru.seltevo.oss.kernel.entity.common.bean.dto.EntitySpecDTO;
import ru.seltevo.oss.kernel.entity.common.bean.enums.EntitySpecType;

@WebService
@XmlSeeAlso({EntitySpecDTO.class})
public interface EntityService {

	List<EntitySpec> entitySpecList() throws Exception;

	List<EntitySpecDTO> entitySpecDtoList() throws Exception;

	EntitySpec entitySpecGet(@WebParam(name = "id") int id) throws Exception;

	int entitySpecUpdate(@WebParam(name = "entitySpec") EntitySpec entitySpec) throws Exception;

	List<EntitySpecAttr> entitySpecAttrList() throws Exception;

	// Takes type as a plain int code, while entityAttrAddressGet takes the EntitySpecType enum.
	List<EntitySpecAttr> entitySpecAttrListByType(@WebParam(name = "type") int type) throws Exception;

	EntitySpecAttr entitySpecAttrGet(@WebParam(name = "id") int id) throws Exception;

	int entitySpecAttrUpdate(@WebParam(name = "entitySpecAttr") EntitySpecAttr entitySpecAttr) throws Exception;

	List<EntitySpecAttrListItem> entitySpecAttrListItemList(@WebParam(name = "entitySpecId") int entitySpecId) throws Exception;

	// This is the only operation whose parameters carry no WebParam names, so the SOAP binding
	// falls back to default names such as arg0 and arg1.
	int entitySpecAttrListItemUpdate(int entitySpecId, EntitySpecAttrListItem entitySpecAttrListItem) throws Exception;

	void entitySpecAttrListItemDelete(@WebParam(name = "entitySpecId") int entitySpecId,
			@WebParam(name = "id") int entitySpecAttrListItemId) throws Exception;

	void entitySpecAttrDelete(@WebParam(name = "id") int id) throws Exception;

	// The address is keyed by four values together: entity id, spec id, spec type and module id.
	EntityAttrAddress entityAttrAddressGet(
			@WebParam(name = "entityId") int entityId,
			@WebParam(name = "entitySpecId") int entitySpecId,
			@WebParam(name = "entitySpecType") EntitySpecType entityType,
			@WebParam(name = "moduleId") int moduleId) throws Exception;
}
