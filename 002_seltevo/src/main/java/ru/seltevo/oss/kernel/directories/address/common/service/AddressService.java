/*
 * Declares the SOAP web-service contract for the address directory: countries, cities, areas,
 * streets, quarters and houses, each with get, update and delete operations. Countries, cities,
 * areas, streets and quarters also have a paged search that takes a title, a search mode string
 * and a Page. Child levels are scoped by their parent id: countryId for cities, and cityId for
 * areas, streets and quarters. houseList narrows houses by several ids at once plus a house number
 * and fraction. Further operations format an address attribute, edit extra parameters and generic
 * per-type entity data, import address data and store house coordinates. Every operation declares
 * throws Exception, so callers must handle whatever the implementation raises.
 */
package ru.seltevo.oss.kernel.directories.address.common.service;

import jakarta.jws.WebParam;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.util.List;

import ru.seltevo.bgbilling.common.model.KeyValue;
import ru.seltevo.common.model.IdTitle;
import ru.seltevo.common.model.Page;
import ru.seltevo.common.model.SearchResult;
import ru.seltevo.oss.kernel.directories.address.common.bean.AddressEntityData;
import ru.seltevo.oss.kernel.directories.address.common.bean.AddressEntityType;
import ru.seltevo.oss.kernel.directories.address.common.bean.Area;
import ru.seltevo.oss.kernel.directories.address.common.bean.City;
import ru.seltevo.oss.kernel.directories.address.common.bean.Country;
import ru.seltevo.oss.kernel.directories.address.common.bean.House;
import ru.seltevo.oss.kernel.directories.address.common.bean.HouseCoordinates;
import ru.seltevo.oss.kernel.directories.address.common.bean.HouseData;
import ru.seltevo.oss.kernel.directories.address.common.bean.Quarter;
import ru.seltevo.oss.kernel.directories.address.common.bean.Street;
import ru.seltevo.oss.kernel.entity.common.bean.EntityAttrAddress;
import ru.seltevo.oss.kernel.entity.common.bean.enums.EntityType;

@WebService
@XmlSeeAlso(KeyValue.class)
public interface AddressService
{

    public Country countryGet(
            @WebParam(name = "id") int id) throws Exception;

    /**
     * The same title, searchMode and page triple recurs in the other search*List operations below,
     * which differ only by the parent id that scopes them. The meaning of the searchMode string is
     * left to the implementation.
     */
    public SearchResult<Country> searchCountryList(
            @WebParam(name = "title") String title,
            @WebParam(name = "searchMode") String searchMode,
            @WebParam(name = "page") Page page)
                    throws Exception;

    /**
     * Update operations take the whole bean and return an int. Cities, areas, streets, quarters
     * and houses follow the same shape.
     */
    public int countryUpdate(
            @WebParam(name = "country") Country country) throws Exception;

    public void countryDelete(
            @WebParam(name = "id") int id) throws Exception;


    public City cityGet(
            @WebParam(name = "id") int id) throws Exception;

    public SearchResult<City> searchCityList(
            @WebParam(name = "countryId") int countryId,
            @WebParam(name = "title") String title,
            @WebParam(name = "searchMode") String searchMode,
            @WebParam(name = "page") Page page)
                    throws Exception;

    public int cityUpdate(
            @WebParam(name = "city") City city) throws Exception;

    public void cityDelete(
            @WebParam(name = "id") int id) throws Exception;

    public List<City> cityList(
            @WebParam(name = "countryId") int countryId) throws Exception;

    public Area areaGet(
            @WebParam(name = "id") int id) throws Exception;

    public SearchResult<Area> searchAreaList(
            @WebParam(name = "cityId") int cityId,
            @WebParam(name = "title") String title,
            @WebParam(name = "searchMode") String searchMode,
            @WebParam(name = "page") Page page)
                    throws Exception;

    public int areaUpdate(
            @WebParam(name = "area") Area area) throws Exception;

    public void areaDelete(
            @WebParam(name = "id") int id) throws Exception;

    public List<Area> areaList(
            @WebParam(name = "cityId") int cityId) throws Exception;

    public Street streetGet(
            @WebParam(name = "id") int id) throws Exception;

    public SearchResult<Street> searchStreetList(
            @WebParam(name = "cityId") int cityId,
            @WebParam(name = "title") String title,
            @WebParam(name = "searchMode") String searchMode,
            @WebParam(name = "page") Page page)
                    throws Exception;

    /**
     * Unlike searchStreetList, this takes a city title alongside the city id and returns a plain
     * List rather than a SearchResult.
     */
    public List<Street> streetSearch(
            @WebParam(name = "cityId") int cityId,
            @WebParam(name = "title") String title,
            @WebParam(name = "cityTitle") String cityTitle,
            @WebParam(name = "page") Page page)
                    throws Exception;

    public int streetUpdate(
            @WebParam(name = "street") Street street) throws Exception;

    public void streetDelete(
            @WebParam(name = "id") int id) throws Exception;

    public List<Street> streetList(
            @WebParam(name = "cityId") int cityId) throws Exception;

    public Quarter quarterGet(
            @WebParam(name = "id") int id) throws Exception;

    public SearchResult<Quarter> searchQuarterList(
            @WebParam(name = "cityId") int cityId,
            @WebParam(name = "title") String title,
            @WebParam(name = "searchMode") String searchMode,
            @WebParam(name = "page") Page page)
                    throws Exception;

    public int quarterUpdate(
            @WebParam(name = "quarter") Quarter quarter) throws Exception;

    public void quarterDelete(
            @WebParam(name = "id") int id) throws Exception;

    public List<Quarter> quarterList(
            @WebParam(name = "cityId") int cityId) throws Exception;

    /**
     * The house number arrives in two forms: one combined houseAndFrac string, and separate house
     * and frac values. The third parameter's wire name is house although its Java name is
     * houseInt, so clients must send it as house.
     */
    public String postIndexGet(
            @WebParam(name = "streetId") int streetId,
            @WebParam(name = "houseAndFrac") String houseAndFrac,
            @WebParam(name = "house") int houseInt,
            @WebParam(name = "frac") String frac)
                    throws Exception;

    public House houseGet(
            @WebParam(name = "id") int id) throws Exception;

    /**
     * Declared without the public modifier, but interface methods are implicitly public, so it is
     * exposed like the others. The same holds for searchCoordinatesByHouseId.
     */
    HouseData houseDataGet(@WebParam(name = "id") int id) throws Exception;

    /**
     * Filters by city, area, street and quarter ids together with house number and fraction, and
     * takes a Page for the window returned.
     */
    public List<House> houseList(
            @WebParam(name = "cityId") int cityId,
            @WebParam(name = "areaId") int areaId,
            @WebParam(name = "streetId") int streetId,
            @WebParam(name = "quarterId") int quarterId,
            @WebParam(name = "house") int house,
            @WebParam(name = "frac") String frac,
            @WebParam(name = "page") Page page)
                    throws Exception;

    public int houseUpdate(
            @WebParam(name = "house") House house) throws Exception;

    public void houseDelete(
            @WebParam(name = "id") int id) throws Exception;

    /**
     * Returns the formatted address as a list of KeyValue pairs rather than one string, and takes
     * the EntityType alongside the address attribute.
     */
    public List<KeyValue> addressFormat(
            @WebParam(name = "attrAddress") EntityAttrAddress attrAddress,
            @WebParam(name = "entityType") EntityType entityType) throws Exception;

    /**
     * Same parameter set as postIndexGet, here with the Java name house matching its wire name.
     */
    public String houseIndexGet(
            @WebParam(name = "streetId") int streetId,
            @WebParam(name = "houseAndFrac") String houseAndFrac,
            @WebParam(name = "house") int house,
            @WebParam(name = "frac") String frac) throws Exception;

    /**
     * Extra parameters are addressed by an AddressEntityType and a record id, the same pair that
     * keys addressEntityDataGet and addressEntityDataDelete below. addressEntityDataUpdate instead
     * takes the whole AddressEntityData bean.
     */
    public void extraParamsUpdate(
            @WebParam(name = "addressEntityType") AddressEntityType addressEntityType,
            @WebParam(name = "recordId") int recordId,
            @WebParam(name = "values") List<KeyValue> values) throws Exception;

    public AddressEntityData addressEntityDataGet(
            @WebParam(name = "addressEntityType") AddressEntityType addressEntityType,
            @WebParam(name = "recordId") int recordId) throws Exception;

    public void addressEntityDataUpdate(
            @WebParam(name = "addressEntityData") AddressEntityData addressEntityData) throws Exception;

    public void addressEntityDataDelete(
            @WebParam(name = "addressEntityType") AddressEntityType addressEntityType,
            @WebParam(name = "recordId") int recordId) throws Exception;

    /**
     * Lists id-title pairs of one address entity type under the given parent id.
     */
    public List<IdTitle> addressEntityItems(
            @WebParam(name = "addressEntityType") AddressEntityType addressEntityType,
            @WebParam(name = "parentId") int parentId) throws Exception;

    /**
     * mode and id are plain ints and data is a raw string; how they are interpreted is left to the
     * implementation.
     */
    public void addressImport(
            @WebParam(name = "mode") int mode,
            @WebParam(name = "id") int id,
            @WebParam(name = "data") String data) throws Exception;

    public boolean checkGarPluginInstalled() throws Exception;

    /**
     * One operation stores a HouseCoordinates bean; two separately named operations fetch one by
     * house id.
     */
    public void saveCoordinates(
            @WebParam(name = "coordinates") HouseCoordinates coordinates)
            throws Exception;

    public HouseCoordinates getCoordinatesByHouse(
            @WebParam(name = "houseId") int houseId)
            throws Exception;

    HouseCoordinates searchCoordinatesByHouseId(
            @WebParam(name = "houseId") int houseId)
            throws Exception;
}
