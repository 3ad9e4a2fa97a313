package ru.seltevo.bgbilling.kernel.admin.common.service;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.util.Date;
import java.util.List;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.kernel.admin.apps.common.bean.AppInfo;
import ru.seltevo.bgbilling.kernel.admin.common.bean.FieldNameSQL;
import ru.seltevo.bgbilling.kernel.admin.errorlog.common.bean.PeriodicProcessErrorMessage;
import ru.seltevo.bgbilling.kernel.module.common.bean.BGModule;
import ru.seltevo.common.model.IdTitle;
import ru.seltevo.common.model.Page;
import ru.seltevo.common.model.Period;
import ru.seltevo.common.model.SearchResult;

/**
 * The listed types are registered for the binding because they appear only inside generic lists or
 * result wrappers.
 */
@WebService
@XmlSeeAlso( { IdTitle.class, BGModule.class, PeriodicProcessErrorMessage.class, AppInfo.AppInfoItem.class } )
public interface AdminService
{
    /**
     * Возвращает список контрактов найденных по совпадению значений.
     *
     * @param values Искомые значение. Разделители ';' ',' CR.
     * @param byTitle Признак поиска по начальным буквам зачения или в любом месте.
     * @return список {@link IdTitle}.
     * @throws BGException
     */
    @WebMethod
    public List<IdTitle> getContractEntries( @WebParam( name = "values" ) String values, @WebParam( name = "byTitle" ) boolean byTitle )
        throws BGException;

    /**
     * Сведения о установленных модулях.
     *
     * @return список {@link BGModule}
     * @throws BGException
     */
    @WebMethod
    public List<BGModule> getModules()
        throws BGException;

    /**
     * Возвращает список значений поля две колонки: lsKey и поля поиска.
     *
     * @param query - запрос.
     * @param fieldNameSQL - поле поиска.
     * @return List.
     * @throws BGException
     */
    @WebMethod
    List<String> getContractEntriesFromSqlQuery( @WebParam( name = "query" ) final String query, @WebParam( name = "fieldNameSQL" ) final FieldNameSQL fieldNameSQL )
        throws BGException;

    /**
     * Удаляет запись об ошибке при выполнении периодической операции.
     *
     * @param periodicErrorIds идентификаторы записей для удаления.
     * @throws BGException
     */
    @WebMethod
    void periodicErrorDelete( @WebParam( name = "periodicErrorIds" ) List<Integer> periodicErrorIds )
        throws BGException;

    /**
     * Выдает список периодик завершившихся с ошибками.
     *
     * @param contains Строка содержимого фильтра.
     * @param month Месяц, к которому привязана ошибка.
     * @param period Диапазон дат.
     * @param page Паджинатор.
     * @return список периодик завершившихся с ошибками.
     * @throws BGException
     */
    @WebMethod
    SearchResult<PeriodicProcessErrorMessage> periodicProcessErrorMessageSearch( @WebParam( name = "contains" ) String contains,
        @WebParam( name = "month" ) Date month, @WebParam( name = "period" ) Period period, @WebParam( name = "page" ) Page page )
        throws BGException;

    // Lists the items from which an AppInfo is chosen by id in appInfoGet.
    @WebMethod
    public List<AppInfo.AppInfoItem> appInfoItemList()
        throws BGException;

    // The single-application lookup by appId is not annotated with @WebMethod, unlike the list
    // call above.
    public AppInfo appInfoGet( @WebParam( name = "appId" ) int appId )
        throws BGException;
}
