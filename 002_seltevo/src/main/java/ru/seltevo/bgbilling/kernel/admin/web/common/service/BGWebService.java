package ru.seltevo.bgbilling.kernel.admin.web.common.service;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.common.model.KeyValue;
import ru.seltevo.bgbilling.kernel.admin.web.common.bean.WebMenuItem;
import ru.seltevo.bgbilling.kernel.admin.web.common.bean.WebMenuModuleItem;
import ru.seltevo.common.model.BGHandlerParameter;
import ru.seltevo.common.xml.XmlAdapters;

/**
 * KeyValue and BGHandlerParameter are registered because they appear only inside returned lists.
 */
@WebService
@XmlSeeAlso( { KeyValue.class, BGHandlerParameter.class } )
public interface BGWebService
{
    /**
     * Получаем список произвольных пунктов веб-меню
     *
     * @param loadCount признак загрузки количества
     * @throws BGException
     */
    @WebMethod
    List<WebMenuItem> webMenuList( @WebParam( name = "loadCount" ) boolean loadCount )
        throws BGException;

    /**
     * Получаем список произвольных пунктов веб-меню для доступных контракту
     *
     * @param contractId идентификатор контракта
     * @throws BGException
     */
    @WebMethod
    List<WebMenuItem> webMenuContractList( @WebParam( name = "contractId" ) int contractId )
        throws BGException;

    /**
     * Устанавливаем для контракта доступ к веб операции webMenuItemId
     *
     * @param webMenuItemId
     * @param contractId
     * @throws BGException
     */
    @WebMethod
    void setWebMenuIdForContract( @WebParam( name = "webMenuItemId" ) int webMenuItemId, @WebParam( name = "contractId" ) int contractId )
        throws BGException;

    /**
     * Устанавливаем для нескольких контрактов доступ к веб операции с webMenuItemId
     *
     * @param webMenuItemId
     * @param contractIds
     * @throws BGException
     */
    @WebMethod
    boolean setWebMenuIdForContracts( @WebParam( name = "webMenuItemId" ) int webMenuItemId, @WebParam( name = "contractIds" ) List<Integer> contractIds )
        throws BGException;

    /**
     * Обновляем произвольный пункт веб-меню
     *
     * @param webMenuItem
     * @throws BGException
     */
    @WebMethod
    WebMenuItem webMenuInfoUpdate( @WebParam( name = "webMenuItem" ) WebMenuItem webMenuItem )
        throws BGException;

    /**
     * Обновляем данные режима работы произвольного пункта меню
     *
     * @param webMenuItemId
     * @param webMenuItemData
     * @throws BGException
     */
    @WebMethod
    void webMenuDataUpdate( @WebParam( name = "webMenuItemId" ) int webMenuItemId, @WebParam( name = "webMenuItemData" ) String webMenuItemData )
        throws BGException;

    // Returns the item description; its mode data is fetched apart through webMenuDataGet.
    @WebMethod
    WebMenuItem webMenuInfoGet( @WebParam( name = "webMenuItemId" ) int webMenuItemId )
        throws BGException;

    // Mode data is a plain string, the same form that webMenuDataUpdate stores.
    @WebMethod
    String webMenuDataGet( @WebParam( name = "webMenuItemId" ) int webMenuItemId )
        throws BGException;

    /**
     * Удаляет произвольный пункт веб-меню webMenuItemId
     *
     * @param webMenuItemId
     * @throws BGException
     */
    @WebMethod
    void webMenuDataDelete( @WebParam( name = "webMenuItemId" ) int webMenuItemId )
        throws BGException;

    /**
     * Получение системных модулей(не плагины), в которых могут быть сгенерированы операции веб-меню
     *
     * @throws BGException
     */

    @WebMethod
    WebMenuModuleItem[] webMenuKernelItems()
        throws BGException;

    /**
     * Список операций биллингового модуля генереуемых модулем, доступных для добавления в веб-меню
     *
     * @throws BGException
     */

    @WebMethod
    WebMenuModuleItem[] webMenuModuleItems()
        throws BGException;

    /**
     * Список операций плагинов
     *
     * @throws BGException
     */

    @WebMethod
    WebMenuModuleItem[] webMenuPluginItems()
        throws BGException;

    // JSONObject has no XML binding of its own, so an adapter converts it on the wire.
    @WebMethod
    @XmlJavaTypeAdapter( type = JSONObject.class, value = XmlAdapters.JSONAdapter.class )
    JSONObject webActionOperations()
        throws BGException;

    @WebMethod
    List<KeyValue> getIconDirs()
        throws BGException;

    @WebMethod
    List<KeyValue> getIconFiles( @WebParam( name = "dirName" ) String dirName )
        throws BGException;

    // As with webActionOperations, the JSONArray result is carried through an adapter.
    @WebMethod
    @XmlJavaTypeAdapter( type = JSONArray.class, value = XmlAdapters.JSONArrayAdapter.class )
    JSONArray getComponentList()
        throws BGException;

    @WebMethod
    @XmlJavaTypeAdapter( type = JSONArray.class, value = XmlAdapters.JSONArrayAdapter.class )
    JSONArray getContractSearchModuleList()
        throws BGException;

    // The params array uses the same JSONArray adapter on input as getContractSearchModuleList
    // uses on output.
    @WebMethod
    public void updateContractSearchModuleParams( @WebParam( name = "className" ) String className, @WebParam( name = "params" ) @XmlJavaTypeAdapter( type = JSONArray.class, value = XmlAdapters.JSONArrayAdapter.class ) JSONArray params )
        throws BGException;

    // The returned keys name handler classes, which are passed as className to the two parameter
    // lookups below.
    @WebMethod
    List<KeyValue> webLimitHandlers()
        throws BGException;

    /**
     * Параметры класса-обработчика className, 
     *  которые используются всегда, не зависимо от значения
     *  специального параметра для выбора группы параметров себестоимости
     * 
     * @throws BGException
     */
    @WebMethod
    List<BGHandlerParameter> webLimitHandlerGeneralParameters( @WebParam( name = "className" ) String className )
        throws BGException;

    /**
     * Параметры класса-обработчика className, 
     *  которые используются только тогда, когда значения специального параметра 
     *  для выбора группы параметров совпадает с groupKey
     * 
     * @throws BGException
     */
    @WebMethod
    List<BGHandlerParameter> webLimitHandlerGroupParameters( @WebParam( name = "className" ) String className, @WebParam( name = "groupKey" ) String groupKey )
        throws BGException;

    // Lists the available web authentication modes.
    @WebMethod
    List<String> webAuthModeList()
        throws BGException;
}
