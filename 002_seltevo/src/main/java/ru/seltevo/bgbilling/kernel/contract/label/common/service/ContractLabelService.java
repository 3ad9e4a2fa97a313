package ru.seltevo.bgbilling.kernel.contract.label.common.service;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.util.List;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.kernel.contract.label.common.bean.ContractLabelItem;

/**
 * Сервис для работы с метками договоров
 */
@WebService
@XmlSeeAlso(ContractLabelItem.class)
public interface ContractLabelService
{
    /**
     * Получить метки, доступные пользователю
     *
     * @param userId - функциональный пользователь
     * @return              Список меток
     * @throws BGException
     */
    @WebMethod
    List<ContractLabelItem> getContractLabelTreeItemListForUser(@WebParam(name = "userId") int userId) throws BGException;

    /**
     * Получить метки договоров
     *
     * @param contractId    ID договора
     * @param lazy          Если истина, то будет выгружено только дерево, без меток договора
     * @return              Список меток
     * @throws BGException  Ошибка действия
     */
    @WebMethod
    List<ContractLabelItem> getContractLabelTreeItemList(@WebParam(name = "contractId") int contractId, boolean lazy) throws BGException;

    /**
     * Получить идентификаторы меток договоров
     *
     * @param contractId    ID договора
     * @return              Список идентификаторов меток договоров
     * @throws BGException  Ошибка получения
     */
    @WebMethod
    List<Integer> getContractLabelIds(@WebParam(name = "contractId") int contractId) throws BGException;

    /**
     * Установить метки договорам
     *
     * @param contractId    ID договора, для которого устанавливаются метки
     * @param contractLabelsIds Список ID меток для установки
     * @throws BGException  Ошибка установки
     */
    @WebMethod
    void setContractLabelIds(@WebParam(name = "contractId") int contractId, @WebParam(name = "contractLabelsIds") List<Integer> contractLabelsIds) throws BGException;

    /**
     * Установить метки договорам
     *
     * @param contractId    ID договора, для которого устанавливаются метки
     * @param item          Список меток для установки
     * @throws BGException  Ошибка установки
     */
    @WebMethod
    void setContractLabelTreeItemList(@WebParam(name = "contractId") int contractId, @WebParam(name = "contractLabelItems") List<ContractLabelItem> item) throws BGException;

    /**
     * Обновить метку договора
     *
     * @param item          Метка договора, которую требуется обновить
     * @return              Идентификатор обновленной метки
     * @throws BGException  Ошибка обновления
     */
    @WebMethod
    int updateContractLabelTreeItem(ContractLabelItem item) throws BGException;

    /**
     * Обновить метки договоров
     *
     * @param label         Список меток договоров, который требуется обновить
     * @throws BGException  Ошибка обновления
     */
    @WebMethod
    void updateContractLabelTreeItems(List<ContractLabelItem> label) throws BGException;

    /**
     * Удалить метку договора
     *
     * @param id            Идентификатор удаляемой метки
     * @throws BGException  Ошибка удаления
     */
    @WebMethod
    void removeContractLabelTreeItem(int id) throws BGException;

    /**
     * Просмотр списка меток с иерархической структурой
     *
     * @return                Дерево меток договоров
     * @throws BGException    Ошибка получения
     */
    @WebMethod
    ContractLabelItem getContractLabelTree() throws BGException ;

    /**
     * Синхронизация меток и групп договоров
     *
     * @throws BGException    Ошибка синхронизации
     */
    @WebMethod
    void syncLabelAndGroupDirectory() throws BGException;

    /**
     * Синхронизация меток и групп договора
     *
     * @param contractId        ID договора, метки и группы которого требуется синхронизировать
     * @throws BGException      Ошибка синхронизации
     */
    @WebMethod
    void syncLabelAndGroupContract(@WebParam(name = "contractId") int contractId) throws BGException;

    /**
     * Вернуть количество договоров с метками
     *
     * @param labelId           ID метки, для которой будет вернуто количество договоров
     * @return                  Количество договоров с указанной меткой
     * @throws BGException      Ошибка получения
     */
    @WebMethod
    int getContractCountByLabel(@WebParam(name = "labelId") int labelId) throws BGException;

}
