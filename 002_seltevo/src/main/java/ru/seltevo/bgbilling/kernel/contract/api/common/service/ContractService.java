/*
 * Main web service contract for contracts. It covers fetching and searching contracts and changing
 * their administrative fields, domain, mode, face, passwords, modules and end date. It also reads
 * and writes typed contract parameters and their history, module config strings, comment patterns
 * and history records. Searches come in two styles: a ContractSearchParam bean, or positional
 * filter arguments with a Page. Several reads return org.json JSONObject values through an XML
 * adapter, and one search hands paging state back through a JAX-WS Holder. Most operations declare
 * BGException; contractCardList declares Exception, and contractsDomainUpdate declares nothing.
 */
package ru.seltevo.bgbilling.kernel.contract.api.common.service;

import jakarta.jws.WebParam;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import jakarta.xml.ws.Holder;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.common.model.ConfigParameter;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.Contract;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.ContractCard;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.ContractCreateData;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.ContractFilters;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.ContractPasswordLogItem;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.ContractPattern;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.ContractSearchParam;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.customer.CustomerContract;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.enums.ContractFace;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.enums.ContractMode;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.parameter.ContractParameterGroup;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.parameter.ContractParameterHistoryData;
import ru.seltevo.bgbilling.kernel.contract.api.common.dto.ContractSearchDto;
import ru.seltevo.bgbilling.kernel.contract.search.common.ContractHistoryRecord;
import ru.seltevo.common.model.IdTitleValue;
import ru.seltevo.common.model.MapHolder;
import ru.seltevo.common.model.Page;
import ru.seltevo.common.model.SearchResult;
import ru.seltevo.common.xml.XmlAdapters;
import ru.seltevo.oss.kernel.entity.common.bean.EntityAttr;
import ru.seltevo.oss.kernel.entity.common.bean.EntityAttrAddress;
import ru.seltevo.oss.kernel.entity.common.bean.EntityAttrBoolean;
import ru.seltevo.oss.kernel.entity.common.bean.EntityAttrContract;
import ru.seltevo.oss.kernel.entity.common.bean.EntityAttrDate;
import ru.seltevo.oss.kernel.entity.common.bean.EntityAttrEmail;
import ru.seltevo.oss.kernel.entity.common.bean.EntityAttrInt;
import ru.seltevo.oss.kernel.entity.common.bean.EntityAttrList;
import ru.seltevo.oss.kernel.entity.common.bean.EntityAttrMultiList;
import ru.seltevo.oss.kernel.entity.common.bean.EntityAttrPhone;
import ru.seltevo.oss.kernel.entity.common.bean.EntityAttrText;
import ru.seltevo.oss.kernel.entity.common.bean.filter.FilterEntityAttr;

@WebService
@XmlSeeAlso({
        // Adds these classes to the JAXB context, so values that travel inside generic wrappers
        // such as SearchResult, MapHolder and List, or as the EntityAttr base type, can be
        // marshalled.
        EntityAttr.class, ContractHistoryRecord.class, FilterEntityAttr.class,
        ConfigParameter.class, ContractParameterHistoryData.class, CustomerContract.class, IdTitleValue.class, ContractPasswordLogItem.class,
        ContractSearchDto.class
})
public interface ContractService
{
    /**
     * Возвращает контракт.
     *
     * @param contractId - id-контракта
     *
     */
    Contract contractGet(@WebParam(name = "contractId") int contractId)
            throws BGException;

    /**
     * Возвращает контракт по title.
     *
     * @param contractTitle - title-контракта
     *
     */
    Contract contractByTitle(@WebParam(name = "contractTitle") String contractTitle)
            throws BGException;

    /**
     * Изменить административные параметры контракта
     */
    void contractUpdate(@WebParam(name = "contractId") int contractId, @WebParam(name = "contract") Contract contract)
            throws BGException;

    /**
     * Возвращает список подчиненных контрактов
     *
     * @param contractId контракт
     * @param subMode тип подчинения
     * @param onDate на дату
     */
    public List<Contract> contractSubList(@WebParam(name = "contractId") int contractId, @WebParam(name = "subMode") int subMode,
            @WebParam(name = "withSuperCid") boolean withSuperCid, @WebParam(name = "onDate") Date onDate)
            throws BGException;

    /**
     * Поиск договоров с возможностью сортировки.
     */

    SearchResult<ContractSearchDto> searchContractByParameter(
                                            @WebParam(name = "contractSearchParam") ContractSearchParam contractSearchParam)
            throws BGException;

    /**
     * Отдельный метод для поиска договоров по объектам. Подробности см. у searchContractByParameter().
     */
    SearchResult<ContractSearchDto> searchContractByObjectParameter(
            @WebParam(name = "contractSearchParam") ContractSearchParam contractSearchParam)
                    throws BGException;

    // Takes the same ContractSearchParam as searchContractByParameter and answers with the same
    // SearchResult of ContractSearchDto.
    SearchResult<ContractSearchDto> searchContractList( @WebParam(name = "contractSearchParam") ContractSearchParam contractSearchParam)
            throws BGException;

    // Positional form of the search, with one argument per filter. groupMask travels as a long,
    // entityFilter as a list of FilterEntityAttr, and page bounds the slice returned inside the
    // SearchResult.
    SearchResult<ContractSearchDto> contractList(
                                            @WebParam(name = "contractId") int contractId,
                                            @WebParam(name = "title") String title,
                                            @WebParam(name = "comment") String comment,
                                            @WebParam(name = "fc") int fc,
                                            @WebParam(name = "groupMask") long groupMask,
                                            @WebParam(name = "entityFilter") List<FilterEntityAttr> entityFilter,
                                            @WebParam(name = "subContracts") boolean subContracts,
                                            @WebParam(name = "closed") boolean closed,
                                            @WebParam(name = "hidden") boolean hidden,
                                            @WebParam(name = "page") Page page)
            throws BGException;

    // The page argument is an INOUT Holder: the caller sets holder.value before the call and reads
    // the Page the service writes back into the same holder afterwards. The result itself comes
    // back as the returned String.
    String contractListByFilter(@WebParam(name = "contractFilters") ContractFilters filters,
                                @WebParam(name = "entityFilter") List<FilterEntityAttr> entityFilter,
                                @WebParam(name = "page", mode = WebParam.Mode.INOUT) Holder<Page> holder)
            throws BGException;

    /**
     * Метод для проверки наличия экземпляра модуля по его id
     */
    boolean hasModuleInstance(int contractId, int moduleId)
            throws BGException;

    // Takes an email next to the contract id; sendWebPasswordOfContractToEmail takes the same two
    // values in the reverse order (email first).
    void contractPasswordReset(
            @WebParam(name = "contractId") int contractId,
            @WebParam(name = "email") String email)
            throws BGException;

    // Called with the one-time password value alone, with no contract id, and answers with an int.
    int contractPasswordOnceCheck(
            @WebParam(name = "passwordOnce") String passwordOnce)
                    throws BGException ;

    /**
     * Копирует параметры из одного контракта в другой контракт.
     *
     * @param fromContractId - контракт откуда копируем параметры.
     * @param toContractId - контракт куда копируем параметры.
     * @param parameterIds - параметры которые необходимо скопировать.
     * @param mode - режим копирования.
     */
    void contractParametersCopy(
            @WebParam(name = "fromContractId") int fromContractId,
            @WebParam(name = "toContractId") int toContractId,
            @WebParam(name = "parameterIds") List<Integer> parameterIds,
            @WebParam(name = "mode") String mode)
            throws BGException;

    /**
     * Возвращает список параметров контракта, относящихся к контракту contractId и привязанных к его параметрической группе paramGroupId.
     */
    MapHolder<Integer, EntityAttr> contractParameterMap(@WebParam(name = "contractId") int contractId, @WebParam(name = "paramGroupId") int paramGroupId)
            throws BGException;

    /**
     * Возвращает список всех параметров контракта.
     */
    List<IdTitleValue> contractParameterList( @WebParam(name = "contractId") int contractId )
            throws BGException;

    /**
     * Устанавливает параметрическую группу для контракта.
     */
     void contractParameterGroupSet(@WebParam(name = "contractId") int contractId, @WebParam(name = "paramGroupId") int paramGroupId)
            throws BGException;

    /**
     * Возвращает параметрическую группу по id.
     * @param id - id параметрической группы
     */
    @Deprecated
    ContractParameterGroup contractParameterGroupGet( @WebParam( name = "id" ) int id )
            throws BGException;

    // Has the same signature as the non-deprecated
    // ContractParameterService.contractParameterGroupList.
    @Deprecated
    List<ContractParameterGroup> contractParameterGroupList()
            throws BGException;

    // Takes only a Page, so the caller controls slicing but passes no filter.
    SearchResult<ContractHistoryRecord> searchContractHistoryRecord( @WebParam(name = "page") Page page )
            throws BGException;

    /**
     * Пересоздать запись истории контракта.
     */
    void updateContractHistoryRecord(@WebParam(name = "contractId") int contractId)
            throws BGException;

    // Config values are plain strings addressed by contract id, module id and key.
    String contractModuleConfigGet(
            @WebParam(name = "contractId") int contractId,
            @WebParam(name = "moduleId") int moduleId,
            @WebParam(name = "key") String key)
            throws BGException;


    // Writes under the same contract, module and key triple that contractModuleConfigGet reads.
    void contractModuleConfigSet(
            @WebParam(name = "contractId") int contractId,
            @WebParam(name = "moduleId") int moduleId,
            @WebParam(name = "key") String key,
            @WebParam(name = "value") String value)
            throws BGException;

    // Single-contract form. contractsDomainUpdate applies one domainId to a list of contract ids
    // and, unlike this method, declares no checked exception.
    void contractDomainUpdate(
            @WebParam(name = "contractId") int contractId,
            @WebParam(name = "domainId") int domainId)
            throws BGException;

    /**
     * Смена домена для контрактов из списка.
     */
    void contractsDomainUpdate(
            @WebParam(name = "contractIds") List<Integer> contractIds,
            @WebParam(name = "domainId") int domainId);
    /**
     * Изменение универсальных параметров
     */
    void contractParameterUpdate(@WebParam(name = "contractId") int contractId, @WebParam(name = "parameter") EntityAttr parameter)
            throws BGException;

    // Typed variants of contractParameterUpdate: each takes a concrete EntityAttr subclass, so the
    // SOAP schema names the exact value type. contractParameterUpdate accepts the EntityAttr base
    // and relies on JAXB knowing the concrete subtype, which these signatures also bring into the
    // context.
    void contractParameterTextUpdate(@WebParam(name = "contractId") int contractId, @WebParam(name = "parameter") EntityAttrText parameter)
                    throws BGException;

    void contractParameterDateUpdate(@WebParam(name = "contractId") int contractId, @WebParam(name = "parameter") EntityAttrDate parameter)
            throws BGException;

    void contractParameterBooleanUpdate(@WebParam(name = "contractId") int contractId, @WebParam(name = "parameter") EntityAttrBoolean parameter)
            throws BGException;

    void contractParameterPhoneUpdate(@WebParam(name = "contractId") int contractId, @WebParam(name = "parameter") EntityAttrPhone parameter)
            throws BGException;

    void contractParameterListUpdate(@WebParam(name = "contractId") int contractId, @WebParam(name = "parameter") EntityAttrList parameter)
            throws BGException;

    void contractParameterIntUpdate(@WebParam(name = "contractId") int contractId, @WebParam(name = "parameter") EntityAttrInt parameter)
            throws BGException;

    void contractParameterAddressUpdate(@WebParam(name = "contractId") int contractId, @WebParam(name = "parameter") EntityAttrAddress parameter)
            throws BGException;

    void contractParameterEmailUpdate(@WebParam(name = "contractId") int contractId, @WebParam(name = "parameter") EntityAttrEmail parameter)
            throws BGException;

	void contractParameterContractUpdate(@WebParam(name = "contractId") int contractId, @WebParam(name = "parameter") EntityAttrContract parameter)
			throws BGException;

	void contractParameterMultiListUpdate(@WebParam(name = "contractId") int contractId, @WebParam(name = "parameter") EntityAttrMultiList parameter)
			throws BGException;

    // Declared to return the EntityAttr base type, so a caller that needs a typed value checks the
    // runtime subclass, e.g. EntityAttrDate, before casting.
    EntityAttr contractParameterGet(@WebParam(name = "contractId") int contractId, @WebParam(name = "parameterId") int parameterId)
            throws BGException;

    // Map keys are Integer. parameterType is an int code that this interface does not enumerate,
    // and contractParameterHistoryList takes the same kind of code.
    MapHolder<Integer, EntityAttr> contractParameterMapByType(@WebParam(name = "contractId") int contractId, @WebParam(name = "parameterType") int parameterType)
            throws BGException;

    void sendWebPasswordOfContractToEmail (@WebParam(name = "email") String email
            , @WebParam(name = "contractId") int contractId)
            throws BGException;

    // The save flag and folder string travel with the contract id; this interface puts no
    // constraint on folder when save is false.
    void contractDelete (
            @WebParam(name = "contractId") int contractId
            , @WebParam(name = "save") boolean save
            , @WebParam(name = "folder") String folder)
            throws BGException;

    /**
     *
     * @param contractId - id-контракта
     */
    @XmlJavaTypeAdapter(type = JSONObject.class, value = XmlAdapters.JSONAdapter.class)
    JSONObject contractInfoGet (@WebParam(name = "contractId") int contractId)
        throws BGException;

    // The adapter converts the org.json JSONObject result to and from a form JAXB can bind, so it
    // can cross the SOAP layer. The same adapter is declared on each JSONObject-returning method.
    @XmlJavaTypeAdapter(type = JSONObject.class, value = XmlAdapters.JSONAdapter.class)
    JSONObject contractTitleAndCommentGet (@WebParam(name = "contractId") int contractId)
            throws BGException;

    // Takes only the contract id; contractCommentPatternValue also takes a patternId and returns a
    // plain String.
    @XmlJavaTypeAdapter(type = JSONObject.class, value = XmlAdapters.JSONAdapter.class)
    JSONObject contractCommentPatternList (@WebParam(name = "contractId") int contractId)
            throws BGException;

    // The SOAP parts are named title and comment, while the Java parameters are contractTitle and
    // contractComment. patternId travels alongside them as an int.
    public void contractTitleAndCommentUpdate (@WebParam(name = "contractId") int contractId
            , @WebParam(name = "title") String contractTitle
            , @WebParam(name = "comment") String contractComment
            , @WebParam(name="patternId") int patternId) throws BGException;

    String contractCommentPatternValue (@WebParam(name = "contractId") int contractId
            , @WebParam(name = "patternId") int patternId)
            throws BGException;

    // Declares plain Exception rather than BGException, so callers must catch the broader type.
    List<ContractCard> contractCardList( @WebParam(name = "contractId") int contractId )
            throws Exception;

    /**
     * Возвращает модель списка конфигурационных параметров
     *
     * @param className класс, к объекту которого параметр привязан
     * @return модель списка конфигурационных параметров
     */
    List<ConfigParameter> configParameterList( @WebParam(name = "className") String className )
            throws BGException;

    // Get and delete address a pattern by id alone, with no contract id.
    ContractPattern contractPatternGet( @WebParam(name = "id") int id )
            throws BGException;

    void contractPatternDelete( @WebParam(name = "id") int id )
            throws BGException;

    // Takes the parameter type code as well as the contract id and parameter id.
    List<ContractParameterHistoryData> contractParameterHistoryList( @WebParam(name = "contractId") int contractId, @WebParam(name = "parameterId") int parameterId, @WebParam(name = "parameterType") int parameterType )
            throws BGException;

    /**
     * Создаёт контракт
     *
     * @param contractCreateData
     *            Данные для создания контракта
     *
     * @return Id созданного контракта
     */
    int contractCreate( @WebParam(name = "contractCreateData") ContractCreateData contractCreateData )
            throws BGException;

    // Both validation calls return void, so a failed check can be reported only by throwing
    // BGException. They take the same ContractCreateData as contractCreate, so a caller can
    // validate before creating.
    void contractCreateValidateParameters( @WebParam(name = "contractCreateData") ContractCreateData contractCreateData )
            throws BGException;

    void contractCreateValidateTariffs( @WebParam(name = "contractCreateData") ContractCreateData contractCreateData )
            throws BGException;

    // Module ids come as a List, so add and delete each handle several modules in one call.
    void contractModuleAdd( @WebParam(name = "contractId") int contractId, @WebParam(name = "moduleIds") List<Integer> moduleIds ) throws BGException;

    void contractModuleDelete( @WebParam(name = "contractId") int contractId, @WebParam(name = "moduleIds") List<Integer> moduleIds ) throws BGException;

    // dateTo is a java.util.Date, which JAXB maps to an XML date-time by default.
    void contractDateToUpdate(
            @WebParam(name = "contractId") int contractId,
            @WebParam(name = "dateTo") Date dateTo)
                    throws BGException;

    // sort is a String array whose format this interface leaves open, and page bounds the slice
    // returned in the SearchResult.
    SearchResult<ContractPasswordLogItem> contractPasswordLogs(@WebParam(name = "contractId") int contractId, @WebParam( name = "sort" ) String[] sort, @WebParam( name = "page" ) Page page)
            throws BGException;

    // Takes both an explicit password and a generate flag in one call.
    void contractPasswordUpdate(@WebParam(name = "contractId") int contractId, @WebParam(name = "password") String password, @WebParam(name = "generate") boolean generate)
            throws BGException;

    // Mode here, and face in contractFaceUpdate, are passed as enums, so only their declared
    // constants can be sent.
    void contractModeUpdate(@WebParam(name = "contractId") int contractId, @WebParam(name = "contractMode") ContractMode contractMode)
            throws BGException;

    void contractFaceUpdate(@WebParam(name = "contractId") int contractId, @WebParam(name = "contractFace") ContractFace contractFace)
            throws BGException;
}
