package ru.seltevo.bgbilling.kernel.tariff.common.service;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.util.List;
import java.util.Set;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.kernel.tariff.common.bean.TariffGroup;
import ru.seltevo.bgbilling.kernel.tariff.common.bean.TariffLabelItem;
import ru.seltevo.bgbilling.kernel.tariff.common.bean.TariffPlan;
import ru.seltevo.bgbilling.kernel.tariff.common.bean.TariffPlanSearchParameters;
import ru.seltevo.bgbilling.kernel.tariff.common.bean.TariffVar;
import ru.seltevo.bgbilling.kernel.tariff.common.bean.TariffVarType;
import ru.seltevo.bgbilling.kernel.tariff.common.bean.TariffVarValue;
import ru.seltevo.common.model.IdTitle;
import ru.seltevo.common.model.Page;
import ru.seltevo.common.model.SearchResult;

/**
 * Сервис, предоставляющий стандартные операции с тарифными планами.
 */
@WebService
@XmlSeeAlso(IdTitle.class)
public interface TariffService
{
    /**
     * Поиск тарифных планов с параметрами
     * @param searchParameters - используемые при поиске параметры
     * @param sort - сортировка результатов
     * @param page - используемая страница результатов
     * @return искомые тарифные планы.
     * @exception BGException
     */
    @WebMethod
    SearchResult<TariffPlan> searchTariffPlans( @WebParam(name = "searchParameters") TariffPlanSearchParameters searchParameters,
                                                @WebParam(name = "sort") String[] sort,
                                                @WebParam(name = "page") Page page )
            throws BGException;

    /**
     * Возвращает описание тарифного плана
     * @param id - идентификатор тарифного плана
     * @return TariffPlan
     * @exception BGException
     */
    @WebMethod
    TariffPlan tariffPlanGet( @WebParam(name = "id") int id )
            throws BGException;

    /**
     * Удаление тарифного плана
     * @param id - идентификатор тарифного плана
     * @exception BGException
     */
    @WebMethod
    void tariffPlanDelete( @WebParam(name = "id") int id )
            throws BGException;

    /**
     * Обновление тарифного плана
     * @return id сохраненного элемента
     * @exception BGException
     */
    @WebMethod
    int tariffPlanUpdate( @WebParam(name = "tariffPlan") TariffPlan tariffPlan )
            throws BGException;

    /**
     * Возвращает список тарифных планов, которые удовлетворяют требованиям, перечисленным в параметрах
     * @param contractLabelIds - используемые в требованиях лейблы
     * @param personType - тип плательщика
     * @param title - название искомого тарифного плана
     * @return список тарифных планов, удовлетворящих критериям
     * @exception BGException
     */
    @WebMethod
    List<TariffPlan> tariffPlanList( @WebParam(name = "contractLabelIds") List<Integer> contractLabelIds,
                                     @WebParam(name = "personType") Integer personType,
                                     @WebParam(name = "title") String title )
            throws BGException;

    /**
     * Получение списка тарифов
     * @return список тарифов
     * @exception BGException
     */
    @WebMethod
    List<IdTitle> tariffPlanTitles()
        throws BGException;

    /**
     * Возвращает список групп тарифных планов
     * @return список групп тарифных планов
     * @exception BGException
     */
    @WebMethod
    List<TariffGroup> tariffGroupList() throws BGException;

    /**
     * ID и название группы тарифных планов
     * @param id - идентификатор тарифной группы
     * @return TariffGroup
     * @exception BGException
     */
    @WebMethod
    TariffGroup tariffGroupGet( @WebParam(name = "id") int id )
            throws BGException;

    /**
     * Удаление тарифной группы
     * @param id - идентификатор тарифной группы
     * @exception BGException
     */
    @WebMethod
    void tariffGroupDelete( @WebParam(name = "id") int id )
            throws BGException;

    /**
     * Обновление тарифной группы
     * @return id сохраненного элемента
     * @exception BGException
     */
    @WebMethod
    int tariffGroupUpdate( @WebParam(name = "tariffGroup") TariffGroup tariffGroup )
            throws BGException;

    /**
     * Возвращает список тарифных переменных, соответствующих фильтру
     * @param tariffVarType - тип используемых тарифных переменных
     * @param tariffPlanIds - идентификаторы требуемых тарифных планов
     * @return список найденных тарифных переменных
     * @exception BGException
     */
    @WebMethod
    List<TariffVar> tariffVars( @WebParam(name = "tariffVarType") TariffVarType tariffVarType,
                                @WebParam(name = "tariffPlanIds") List<Integer> tariffPlanIds )
            throws BGException;

    /**
     * Возвращает тарифную переменную по ID.
     * @param tariffVarId - идентификатор тарифной переменной
     * @return тарифная переменная с указанным идентификатором
     * @exception BGException
     */
    @WebMethod
    TariffVar tariffVarGet( @WebParam(name = "tariffVarId") int tariffVarId )
            throws BGException;

    /**
     * Обновляет запись указанной тарифной перемнной (или создает новую)
     * @return id сохраненного элемента
     * @exception BGException
     */
    @WebMethod
    int tariffVarUpdate( @WebParam(name = "tariffVar") TariffVar tariffVar )
            throws BGException;

    /**
     * Удаляет запись тарифной переменной
     * @param tariffVarId - идентификатор тарифной переменной
     * @return id удаленного элемента
     * @exception BGException
     */
    @WebMethod
        int tariffVarDelete(@WebParam(name = "tariffVarId" ) int tariffVarId )
            throws BGException;

    /**
     * Возвращает все сущности  в соответствии с фильтром
     * @param moduleId - идентификатор модуля
     * @param varTypeCode - код типа тарифной переменной
     * @return коллекция сущностей, подходящих под указанные выше требования
     * @exception BGException
     */
    @WebMethod
    List<IdTitle> tariffVarListItems(@WebParam(name = "moduleId") int moduleId,
                                     @WebParam(name = "varTypeCode") String varTypeCode)
            throws BGException;

    /**
     * Возвращает значения тарифной переменной
     * @param tariffVarId - идентификатор тарифной переменной
     * @param page - используемая страница результатов
     * @return значения тарифной переменной, соответствующие указанному ID
     * @exception BGException
     */
    @WebMethod
    SearchResult<TariffVarValue> tariffVarValues( @WebParam(name = "tariffVarId") int tariffVarId,
                                                  @WebParam(name = "page") Page page )
            throws BGException;

    /**
     * Обновляет запись указанного значения тарифной перемнной (или создает новую)
     * @exception BGException
     */
    @WebMethod
    void tariffVarValueSet( @WebParam(name = "tariffVarValue") TariffVarValue tariffVarValue )
            throws BGException;

    /**
     * Удаляет запись указанного значения тарифной перемнной
     * @return id удаленного элемента
     * @exception BGException
     */
    @WebMethod
    int tariffVarValueDelete( @WebParam(name = "tariffVarValue") TariffVarValue tariffVarValue )
            throws BGException;

    /**
     * Возвращает текущее дерево лейблов тарифа
     * @param tariffPlanId - идентификатор тарифного плана
     * @return текущее дерево лейблов тарифного плана
     * @exception BGException
     */
    @WebMethod
    List<TariffLabelItem> getTariffLabelTreeItemList( @WebParam(name = "tariffPlanId") int tariffPlanId )
            throws BGException;

    /**
     * Записывает переданное дерево лейблов
     * @param tariffPlanId - идентификатор тарифного плана
     * @param items - дерево лейблов тарифного плана
     * @exception BGException
     */
    @WebMethod
    void setTariffLabelTreeItemList( @WebParam(name = "tariffPlanId") int tariffPlanId,
                                     @WebParam(name = "items") List<TariffLabelItem> items )
            throws BGException;

    /**
     * Возвращает ID лейбла для обновленной ноды дерева тарифного плана
     * @param item - обновляемая нода дерева лейблов тарифного плана
     * @return ID лейбла ноды дерева тарифного плана
     * @exception BGException
     */
    @WebMethod
    int updateTariffLabelTreeItem( @WebParam(name = "tariffLabelItem") TariffLabelItem item )
            throws BGException;

    /**
     * Возвращает список id лейблов данного тарифа
     * @param tariffPlanId - идентификатор тарифного плана
     * @return список id лейблов данного тарифа
     * @exception Exception
     */
    @WebMethod
    Set<Integer> getTariffLabelIds( @WebParam(name = "tariffPlanId") int tariffPlanId )
            throws Exception;

    /**
     * Удаляет заданную ноду дерева лейбла тарифного плана
     * @param tariffLabelItemId - идентификатор удаляемого тарифного лейбла ноды дерева тарифного плана
     * @exception BGException
     */
    @WebMethod
    void removeTariffLabelTreeItem( @WebParam(name = "tariffLabelItemId") int tariffLabelItemId )
            throws BGException;

    /**
     * Возвращает список тарифных планов, содержащих в себе лейбл с данным id
     * @param labelId - идентификатор тарифного лейбла ноды дерева тарифного плана
     * @return список тарифных планов, соответствующих указанному лейблу
     * @exception BGException
     */
    @WebMethod
    List<TariffPlan> getTariffListByLabelId( @WebParam(name = "labelId") int labelId )
            throws BGException;

    /**
     * Lists the modules that can hold tariffs, as id and title pairs.
     */
    @WebMethod
    List<IdTitle> tariffModulesList() throws BGException;
}
