/*
 * Declares a SOAP web service contract for working with tables; @XmlSeeAlso makes JAXB bind
 * TableDto into the generated schema even though no method signature returns it directly. Clients
 * can list table components, list tables for a component code, fetch a table's data source, and
 * read, write or reset a stored user table.
 */
package ru.seltevo.bgbilling.kernel.table.common.service;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.util.List;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.kernel.table.common.bean.BGUTableDataSource;
import ru.seltevo.bgbilling.kernel.table.common.bean.BGUTableParams;
import ru.seltevo.bgbilling.kernel.table.common.bean.BGUserTable;
import ru.seltevo.bgbilling.kernel.table.common.dto.TableComponentDto;
import ru.seltevo.bgbilling.kernel.table.common.dto.TableDto;

/**
 * Предоставление услуг для работы с таблицами.
 */
@WebService
@XmlSeeAlso(TableDto.class)
public interface TableService {

    /**
     * Picks one table by component code, componentId and tableKey, with tableParams sent alongside
     * as an XML-bound bean.
     */
    @WebMethod
    BGUTableDataSource tableDataSourceGet(
        @WebParam(name = "component") String component,
        @WebParam(name = "componentId") int componentId,
        @WebParam(name = "tableKey") String tableKey,
        @WebParam(name = "tableParams") BGUTableParams tableParams
    ) throws BGException;

    /**
     * Возвращает список таблиц по фильтру.
     * @param component код категории таблицы.
     * @return список таблиц.
     * @exception BGException
     */
    @WebMethod
    List<TableDto> tableList(@WebParam(name = "component") String component) throws BGException;

    @WebMethod
    List<TableComponentDto> tableComponentList() throws BGException;

    /**
     * The same defaultUserTable flag is taken by userTableGet and userTableReset, which name the
     * stored table by module and tableId instead of sending a whole BGUserTable.
     */
    @WebMethod
    void userTableSet(
        @WebParam(name = "defaultUserTable") boolean defaultUserTable,
        @WebParam(name = "userTable") BGUserTable userTable
    ) throws BGException;

    @WebMethod
    BGUserTable userTableGet(
        @WebParam(name = "defaultUserTable") boolean defaultUserTable,
        @WebParam(name = "module") String module,
        @WebParam(name = "tableId") String tableId
    ) throws BGException;

    @WebMethod
    boolean userTableReset(
        @WebParam(name = "defaultUserTable") boolean defaultUserTable,
        @WebParam(name = "module") String module,
        @WebParam(name = "tableId") String tableId
    ) throws BGException;
}
