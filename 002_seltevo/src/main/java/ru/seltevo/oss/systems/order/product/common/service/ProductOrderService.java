package ru.seltevo.oss.systems.order.product.common.service;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebService;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

import java.util.Date;
import java.util.List;

import ru.seltevo.oss.systems.inventory.product.common.bean.Product;
import ru.seltevo.oss.systems.inventory.product.common.bean.ProductOffering;
import ru.seltevo.oss.systems.inventory.product.common.bean.ProductSpecActivationMode;

/**
 * JAX-WS interface for product offerings and for activating and deactivating products on a
 * contract.
 */
@WebService
public interface ProductOrderService {

    /**
     * Получение предложений на указанную дату
     *
     * @param moduleId id модуля
     * @param contractId id договора
     * @param accountId id лицевого счета, является необязательным параметром, если отсутствует, то передаем 0.
     * Этот параметр используется для определения возможности активации услуги на данном лицевом счету
     * @param productSpecId ИД спецификации продукта для которого необходимо получить дерево предложений
     * @param time время на которое необходимо получить дерево предложений
     * @param availableOnly дополнительный фильтр, если true, возвращает только активные предложения, если false или отсутствует возвращает все
     * @param customer если true, получаем только клиентские продукты
     * @return ProductOffering дерево доступных для активации продуктов на указанную дату для указанного договора
     */
    List<ProductOffering> productOfferingList (@WebParam(name="moduleId") Integer moduleId, @WebParam(name="contractId") int contractId, @WebParam(name="accountId") int accountId, @WebParam(name="productSpecId") int productSpecId, @WebParam(name="time") Date time, @WebParam(name="availableOnly") boolean availableOnly, @WebParam(name="customer") boolean customer) throws Exception;

    /**
     * Получение списка тарифных опций, относящихся к тарифу
     * @param moduleId id модуля
     * @param tariffId id тарифа
     * @param time время на которое необходимо получить дерево предложений
     * @param availableOnly дополнительный фильтр, если true, возвращает только активные предложения, если false или отсутствует возвращает все
     * @return List(ProductOffering) список тарифных опций, относящихся к указанному тарифу
     */
    List<ProductOffering> productTariffOfferingList(@WebParam(name="moduleId") Integer moduleId, @WebParam(name="tariffId") int tariffId, @WebParam(name="time") Date time, @WebParam(name="availableOnly") boolean availableOnly) throws Exception;

    /**
     * Активация сервиса (добавление сервиса на договора)
     *
     * @deprecated
     * @param customer значение true указывает на необходимость получения дочерних клиентских услуг (TARIFF, TARIFF_OPTION)
     * @return возвращает id продукта
     */
    @Deprecated
    @WebMethod(operationName = "productActivateOld")
    @RequestWrapper(className = "ru.seltevo.oss.systems.order.product.common.jaxws.ProductActivateOldRequest")
    @ResponseWrapper(className = "ru.seltevo.oss.systems.order.product.common.jaxws.ProductActivateOldResponse")
    int productActivate (@WebParam(name="product") Product product, @WebParam(name="customer") boolean customer, @WebParam(name="sync") boolean sync) throws Exception;

    /**
     * Активация сервиса (добавление сервиса на договора)
     *
     * @param time - если null то от текущего времени
     * @param customer значение true указывает на необходимость получения дочерних клиентских услуг (TARIFF, TARIFF_OPTION)
     * @return возвращает id продукта
     */
    int productActivate (@WebParam(name="product") Product product, @WebParam(name="time") Date time, @WebParam(name="customer") boolean customer, @WebParam(name="sync") boolean sync) throws Exception;

    /**
     * Метод для деактивации сервиса на договоре.
     *
     * @deprecated
     * @param customer - значение true указывает на необходимость получения дочерних клиентских услуг (TARIFF, TARIFF_OPTION)
     */
    @WebMethod(operationName = "productDeactivateOld")
    @RequestWrapper(className = "ru.seltevo.oss.systems.order.product.common.jaxws.ProductDeactivateOldRequest")
    @ResponseWrapper(className = "ru.seltevo.oss.systems.order.product.common.jaxws.ProductDeactivateOldResponse")
    @Deprecated
    void productDeactivate (@WebParam(name="contractId") int contractId, @WebParam(name="productId") int productId, @WebParam(name="time") Date time, @WebParam(name="customer") boolean customer, @WebParam(name="sync") boolean sync) throws Exception;

    /**
     * Метод для деактивации сервиса на договоре.
     *
     * @param time - время для которого необходимо произвести деактивацию
     * @param customer - значение true указывает на необходимость получения дочерних клиентских услуг (TARIFF, TARIFF_OPTION)
     * @param now - если сервис не активный, то это флаг будет запрещать его деактивировать
     */
    void productDeactivate (@WebParam(name="contractId") int contractId, @WebParam(name="productId") int productId, @WebParam(name="time") Date time, @WebParam(name="customer") boolean customer, @WebParam(name="sync") boolean sync, @WebParam(name="now") boolean now) throws Exception;

    /**
     * Метод для реактивации сервиса на договоре.
     */

    void productReactivate (@WebParam(name="contractId") int contractId, @WebParam(name="productId") int productId, @WebParam(name="sync") boolean sync) throws Exception;


    /**
     * Получение ProductOffering с указанием mode
     *
     * @param contractId id договора
     * @param accountId id лицевого счета
     * @param productSpecId спецификация продукта
     * @param activationModeId режим активации продукта @see ProductSpecActivationMode без указания mode metaInfo не получаем
     * @param time время активации
     * @param customer если true, получаем только клиентские продукты
     * @return ProductOffering
     */
    ProductOffering productOfferingGet (@WebParam(name="moduleId") Integer moduleId, @WebParam(name="contractId") int contractId, @WebParam(name="accountId") int accountId, @WebParam(name="productSpecId") int productSpecId, @WebParam(name="activationModeId") int activationModeId, @WebParam(name="time") Date time, @WebParam(name="availableOnly") boolean availableOnly, @WebParam(name="customer") boolean customer) throws Exception;

    /**
     * No WebParam names here, so the parameters take default names on the wire.
     */
    List<Product> activeProductList(int contractId, int accountId, Date date) throws Exception;

    /**
     * Declares no checked exception, unlike the other methods, and its parameters have no WebParam
     * names.
     */
    void adjustProductPeriod(final Product product, final ProductSpecActivationMode activationMode, final boolean sync);

    /**
     * Returns void and throws Exception; callers can only learn of a refusal through a thrown
     * exception.
     */
    void isAllowProductActivate(@WebParam(name="moduleId") int moduleId, @WebParam(name="contractId") int contractId) throws Exception;

    /**
     * Возвращает продукты, которые можно заказать на указанный контракт
     *
     * @param moduleId id модуля для определения доступности
     * @param contractId id контракта для определения доступности
     * @param date на указанную дату, по умолчанию текущая дата
     * @return список продуктов
     */
    List<ProductOffering> productAvailableList(@WebParam(name="moduleId") int moduleId, @WebParam(name="contractId") int contractId, @WebParam(name="date") Date date) throws Exception;
}
