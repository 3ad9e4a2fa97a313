/*
 * Declares a SOAP web service (JAX-WS @WebService) for a contract's debt limit. It covers reading
 * the current limit and its parameters, setting the limit outright or with an int period, and
 * setting it for many contracts in one call whose ids arrive packed in one String. It also covers
 * moving an amount for a number of days and choosing the balance-based service control mode.
 * History and panel lists come back as SearchResult pages, each taking a Page and a String[] sort,
 * and log searches are also filtered by a Period. checkContractLimitUpdate returns a boolean and
 * also hands back an Integer through an OUT Holder, which the caller reads after the call.
 */
package ru.seltevo.bgbilling.kernel.contract.limit.common.service;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.ws.Holder;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.kernel.contract.limit.common.bean.ContractLimitAvto;
import ru.seltevo.bgbilling.kernel.contract.limit.common.bean.ContractLimitLog;
import ru.seltevo.bgbilling.kernel.contract.limit.common.bean.ContractLimitMovement;
import ru.seltevo.bgbilling.kernel.contract.limit.common.bean.ContractLimitParameters;
import ru.seltevo.bgbilling.kernel.contract.limit.common.bean.ContractSubPanelLog;
import ru.seltevo.bgbilling.kernel.contract.limit.common.bean.ContractSubPanelManage;
import ru.seltevo.common.model.Page;
import ru.seltevo.common.model.Period;
import ru.seltevo.common.model.SearchResult;

/**
 * Сервис базовых действий с данными историй лимитов и лимитов на доп счет
 */
@WebService
@XmlSeeAlso( { ContractLimitLog.class, ContractLimitAvto.class, ContractSubPanelManage.class, ContractSubPanelLog.class } )
public interface ContractLimitService
{

    /**
     * Получить список изменение лимитов задолженности договора за промежуток
     */
    @WebMethod
    SearchResult<ContractLimitLog> searchContractLimitLogList(
            @WebParam( name = "contractId" ) int contractId,
            @WebParam( name = "period" ) Period period,
            @WebParam( name = "sort" ) String[] sort,
            @WebParam( name = "page" ) Page page
    )
    throws BGException;

    /**
     * Получить список панелей лимитов в автоматическом режиме
     */
    @WebMethod
    SearchResult<ContractLimitAvto> searchContractLimitAvtoList(
            @WebParam( name = "contractId" ) int contractId,
            @WebParam( name = "status" ) String status,
            @WebParam( name = "sort" ) String[] sort,
            @WebParam( name = "page" ) Page page
    )
    throws BGException;

    /**
     * Сохранить лимит
     */
    @WebMethod
    void updateContractLimitPeriod(
            @WebParam( name = "contractId" ) int contractId,
            @WebParam( name = "limit" ) BigDecimal limit,
            @WebParam( name = "period" ) int period,
            @WebParam( name = "comment" ) String comment
    )
    throws BGException;

    /**
     * Групповые операции по управлению лимитом
     */
    @WebMethod
    void updateContractLimitPeriodGroupOperation(
            @WebParam( name = "contractsId" ) String contractsId,
            @WebParam( name = "limit" ) BigDecimal limit,
            @WebParam( name = "period" ) int period
    )
    throws BGException;

    /**
     * Получение лимита задолженности договора
     */
    @WebMethod
    BigDecimal contractLimitGet( @WebParam( name = "contractId" ) int contractId ) throws BGException;

    /**
     * Перемещение лимита задолженности договора
     */
    @WebMethod
    void contractLimitMove(
            @WebParam( name = "contractId" ) int contractId,
            @WebParam( name = "amount" ) BigDecimal amount,
            @WebParam( name = "days" ) int days
    )
    throws BGException;

    /**
     * Получение списка перемещений
     */
    @WebMethod
    List<ContractLimitMovement> contractLimitMovementList(
            @WebParam( name = "contractId" ) int contractId,
            @WebParam( name = "dateFrom" ) Date dateFrom,
            @WebParam( name = "dateTo" ) Date dateTo
    )
    throws BGException;

    /**
     * Получение основной информации о лимите задолженности заказчика
     */
    @WebMethod
    ContractLimitParameters contractLimitParametersGet( @WebParam( name = "contractId" ) int contractId )
    throws BGException;

    // One call names a single contract and a list of task ids, so several limit change tasks of
    // that contract are cancelled together. Both arguments are bound by their @WebParam names,
    // contractId and taskIds, in the SOAP message. As with every other method in this interface,
    // failures surface as BGException.
    @WebMethod
    void cancelLimitChangeTask(
            @WebParam( name = "contractId" ) int contractId,
            @WebParam( name = "taskIds" ) List<Integer> taskIds
    )
    throws BGException;

    /**
     * Установка лимита задолженности договора
     */
    @WebMethod
    void updateContractLimit(
            @WebParam( name = "contractId" ) int contractId,
            @WebParam( name = "limit" ) BigDecimal limit,
            @WebParam( name = "comment" ) String comment
    )
    throws BGException;

    /**
     * Проверка договора на возможности смены лимита
     */
    @WebMethod
    boolean checkContractLimitUpdate(
            @WebParam( name = "contractId" ) int contractId,
            @WebParam( name = "amount", mode = WebParam.Mode.OUT ) Holder<Integer> amount
    )
    throws BGException;

    /**
     * Получение текущего лимита задолженности договора по ИД
     */
    @WebMethod
    BigDecimal getCurrentContractLimit( @WebParam( name = "contractId" ) int contractId ) throws BGException;

    /**
     * Получить список записей изменения лимита
     */
    @WebMethod
    SearchResult<ContractSubPanelLog> searchContractLimitLog(
            @WebParam( name = "contractId" ) int contractId,
            @WebParam( name = "page" ) Page page,
            @WebParam( name = "period" ) Period period,
            @WebParam( name = "sort" ) String[] sort
    )
    throws BGException;

    /**
     * Получить список панелей лимитов
     */
    @WebMethod
    SearchResult<ContractSubPanelManage> searchContractLimitManage(
            @WebParam( name = "contractId" ) int contractId,
            @WebParam( name = "page" ) Page page,
            @WebParam( name = "sort" ) String[] sort
    )
    throws BGException;

    /**
     * Установка режима управления услугами по балансу
     */
    @WebMethod
    void setContractLimitMode(
            @WebParam( name = "contractId" ) int contractId,
            @WebParam( name = "mode" ) int mode
    )
    throws BGException;

}
