package ru.seltevo.bgbilling.kernel.contract.config.common.service;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.util.List;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.kernel.contract.config.common.bean.ContractModuleConfig;
import ru.seltevo.common.model.Page;
import ru.seltevo.common.model.SearchResult;

/**
 * Сервис, управляющий настройками объекта Договор для модулей
 *
 */
@WebService
@XmlSeeAlso({ContractModuleConfig.class})
public interface ContractModuleConfigService
{
    /**
     * Получение списка ключей
     * @param mid id модуля, для которого запрашиваем
     * @return все тэги объекта Договор для заданного модуля
     * @throws BGException
     */
    @WebMethod
    List<String> getKeyList(@WebParam(name = "moduleId") int mid) throws BGException;
    // Paged search over contract settings of one module; contractTitle, keys, sort and page arrive
    // as the web parameters named here, so renaming them changes the service contract seen by
    // clients.
    @WebMethod
    SearchResult<ContractModuleConfig> searchContractModuleConfig(@WebParam(name = "moduleId") int moduleId,
                                                                  @WebParam(name = "contractTitle") String contractTitle,
                                                                  @WebParam(name = "keys") List<String> keys,
                                                                  @WebParam(name = "sort") String[] sort,
                                                                  @WebParam(name = "page") Page page) throws BGException;
}
