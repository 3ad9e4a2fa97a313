/*
 * Declares the SOAP contract for a contract's tariff data: the tariff plans bound to a contract,
 * personal tariffs, tariff groups, plan changes and cancellations, and the variables and counters
 * of each contract tariff. Because this is a JAX-WS @WebService interface, each method is exposed
 * as a web operation, and its parts are named by the @WebParam values rather than by the Java
 * parameter names. @XmlSeeAlso registers IdTitle, ContractTariffVar and KeyValue with JAXB so
 * those types can be marshalled and unmarshalled. Every operation declares the checked
 * BGException.
 */
package ru.seltevo.bgbilling.kernel.contract.api.common.service;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.util.Date;
import java.util.List;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.common.model.KeyValue;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.ContractTariff;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.ContractTariffChangeData;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.ContractTariffCounter;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.ContractTariffEntry;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.ContractTariffGroup;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.ContractTariffMasterData;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.ContractTariffMasterDataParam;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.ContractTariffVar;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.PersonalTariff;
import ru.seltevo.bgbilling.kernel.tariff.common.bean.TariffGroup;
import ru.seltevo.common.model.IdTitle;
import ru.seltevo.common.model.MapHolder;

@WebService
@XmlSeeAlso({IdTitle.class,ContractTariffVar.class,KeyValue.class})
public interface ContractTariffService
{
	// Clients must send the entity module under the part name "entityModuleId" here, but under
	// "entityMid" in contractTariffEntryList, because the two operations name that part
	// differently.
	List<ContractTariff> contractTariffList(
			@WebParam(name = "contractId") int contractId,
			@WebParam(name = "hiddenClosed") boolean hiddenClosed,
			@WebParam(name = "entityModuleId") int entityModuleId,
			@WebParam(name = "entityId") int entityId)
		throws BGException;

	int contractTariffUpdate(
			@WebParam(name = "contractTariff") ContractTariff contractTariff)
		throws BGException;

	void contractTariffDelete(
			@WebParam(name = "id") int id)
		throws BGException;

	// The date is a java.util.Date, which JAXB maps to xs:dateTime, so clients send a full
	// timestamp rather than a bare date.
	List<ContractTariffEntry> contractTariffEntryList(
			@WebParam(name="contractId") int contractId,
			@WebParam(name="date") Date date,
			@WebParam(name="entityMid") int entityMid,
			@WebParam(name="entityId") int entityId )
		throws BGException;

	ContractTariff contractTariffGet(
			@WebParam(name="id") int id )
		throws BGException;

	List<PersonalTariff> personalTariffList(
			@WebParam(name = "contractId") int contractId)
		throws BGException;

	PersonalTariff personalTariffGet(
			@WebParam(name = "id") int id)
		throws BGException;

	// The update and delete operations take contractId alongside the personal tariff, while
	// personalTariffGet needs only the id.
	int personalTariffUpdate(
			@WebParam(name = "contractId") int contractId,
			@WebParam(name = "personalTariff") PersonalTariff personalTariff)
		throws BGException;

	// On the wire this part is named "personalTariffId", not "id", so clients see only the
	// @WebParam name.
	int personalTariffDelete(
			@WebParam(name = "contractId") int contractId,
			@WebParam(name = "personalTariffId") int id) throws BGException;

	List<Date> contractTariffChangeAvailableDateList(
			@WebParam(name = "contractId") int contractId,
			@WebParam(name = "tariffGroupId") int tariffGroupId,
			@WebParam(name = "fromTariffPlanId") int fromTariffPlanId,
			@WebParam(name = "toTariffPlanId") int toTariffPlanId)
		throws BGException;


	String contractTariffChangeByCustomer(
			@WebParam(name = "contractId") int contractId,
			@WebParam(name = "contractTariffChangeData") ContractTariffChangeData contractTariffChangeData)
		throws BGException;

	String contractTariffCancelByCustomer(
			@WebParam(name = "contractId") int contractId,
			@WebParam(name = "contractTariffId") int contractTariffId)
		throws BGException;

	/**
	 * Возвращает map.value, где
	 * 	key, Integer - ID группы тарифных планов,
	 * 	value, List<Integer> - id доступных для смены тарифных планов.
	 */
	MapHolder<Integer, List<Integer>> contractTariffChangeAvailableMap(
			@WebParam(name = "contractId") int contractId )
		throws BGException;

	// Returns only id and title pairs, not full ContractTariff beans. The two boolean flags travel
	// as separate parts next to the plan, module and group ids.
	List<IdTitle> contractTariffListByParam( @WebParam( name = "contractId" )			int contractId,
										   		  @WebParam( name = "tariffPlanId" )		int tariffPlanId,
										   		  @WebParam( name = "moduleId" )			int moduleId,
										   		  @WebParam( name = "showUsed" )			boolean showUsed,
										   		  @WebParam( name = "useFilter" )			boolean useFilter,
										   		  @WebParam( name = "tariffGroupId" )		int tariffGroupId )
		throws BGException;


	// None of these parameters carries @WebParam, so JAX-WS names their parts arg0 to arg3 by
	// default. Renaming the Java parameters does not change the wire names.
	void groupOperationSetTariffGroup( String where,
	        								String params,
	        								int tariffGroupId,
	        								int moduleId )
		throws BGException;

	ContractTariffGroup contractTariffGroupGet( @WebParam( name = "contractId" ) int contractId )
		throws BGException;


	// Write counterpart of contractTariffGroupGet. It takes the group id directly rather than a
	// ContractTariffGroup bean.
	void contractTariffGroupSet( @WebParam( name = "contractId" ) 		int contractId,
			@WebParam( name = "tariffGroupId" )int tariffGroupId )
		throws BGException;

	public List<IdTitle> contractTariffModuleList(
			@WebParam(name = "contractId") int contractId)
		throws BGException;

	// Returns TariffGroup beans from the tariff package, not the ContractTariffGroup type that
	// contractTariffGroupGet returns.
	public List<TariffGroup> contractTariffGroupList( @WebParam( name = "contractId" ) int contractId )
		throws BGException;

	// @WebMethod without attributes changes nothing compared with the unannotated methods above,
	// and the operation name still defaults to the Java method name.
	@WebMethod
	public List<ContractTariffVar> contractTariffVars(
			@WebParam(name = "contractTariffId") int contractTariffId )
		throws BGException;

	@WebMethod
	public void contractTariffVarUpdate(
			@WebParam(name = "contractTariffVar") ContractTariffVar contractTariffVar )
		throws BGException;

	// Delete receives the whole ContractTariffVar bean, just like update, rather than a bare id.
	@WebMethod
	public void contractTariffVarDelete(
			@WebParam(name = "contractTariffVar") ContractTariffVar contractTariffVar )
		throws BGException;

	// The counter operations mirror the variable operations: a list keyed by contractTariffId,
	// then update and delete each taking a full bean.
	@WebMethod
	List<ContractTariffCounter> contractTariffCounters(
			@WebParam(name = "contractTariffId") int contractTariffId )
		throws BGException;

	@WebMethod
	void contractTariffCounterUpdate(
			@WebParam(name = "contractTariffCounter") ContractTariffCounter contractTariffCounter)
		throws BGException;

	@WebMethod
	public void contractTariffCounterDelete(
			@WebParam(name = "contractTariffCounter") ContractTariffCounter contractTariffCounter)
		throws BGException;

	// Takes the same ContractTariffMasterDataParam as contractTariffMasterDataGet. It returns
	// KeyValue pairs, and KeyValue is also listed in @XmlSeeAlso.
	@WebMethod
	public List<KeyValue> contractTariffMasterFilters(
			@WebParam(name = "param") ContractTariffMasterDataParam param)
		throws BGException;

	@WebMethod
	public ContractTariffMasterData contractTariffMasterDataGet(
			@WebParam(name = "param") ContractTariffMasterDataParam param)
		throws BGException;

}
