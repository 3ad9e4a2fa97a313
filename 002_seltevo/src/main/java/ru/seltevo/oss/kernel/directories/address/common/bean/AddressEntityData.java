/*
 * Holds the ids, title parts and type of an address entity together with two kinds of parameters:
 * a list of AddressEntityParam configuration entries and a free string-to-string map. The JAXB
 * annotations sit on the getters, so the scalar fields and the type are written as XML attributes,
 * while the map is converted through MapAdapters.MapAdapter. The map can be replaced, or set to
 * null, from outside, and the two entity-parameter helpers cope with a null map.
 */
package ru.seltevo.oss.kernel.directories.address.common.bean;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import ru.seltevo.common.xml.MapAdapters;

public class AddressEntityData {

    private int parentId;
    private int recordId;
    private String titlePrefix;
    private String title;
    private String titleSuffix;
    private AddressEntityType addressEntityType;
    private List<AddressEntityParam> configParams = new ArrayList<>();
    /**
     * Can become null through setEntityParams; addEntityParameter creates a new map when it finds
     * null.
     */
    private Map<String,String> entityParams = new HashMap<>();

    @XmlAttribute
    public AddressEntityType getAddressEntityType() {
        return addressEntityType;
    }

    public List<AddressEntityParam> getConfigParams() {
        return configParams;
    }

    @XmlJavaTypeAdapter(MapAdapters.MapAdapter.class)
    public Map<String,String> getEntityParams() {
        return entityParams;
    }

    public void setEntityParams(Map<String, String> entityParams) {
        this.entityParams = entityParams;
    }

    /**
     * Returns null both when the map itself is null and when the key is absent, so a caller cannot
     * tell the two cases apart.
     */
    public String getEntityParameter(String key){
        return Optional.ofNullable(entityParams).map(p->p.get(key)).orElse(null);
    }

    /**
     * A null map is replaced by a fresh HashMap before the put, so the first call after
     * setEntityParams(null) starts an empty map that then holds only this entry.
     */
    public void addEntityParameter(String key, String value){
        entityParams = Optional.ofNullable(entityParams).orElse(new HashMap<>());
        entityParams.put(key,value);
    }


    @XmlAttribute
    public int getParentId() {
        return parentId;
    }

    @XmlAttribute
    public int getRecordId() {
        return recordId;
    }

    @XmlAttribute
    public String getTitlePrefix() {
        return titlePrefix;
    }

    @XmlAttribute
    public String getTitle() {
        return title;
    }

    @XmlAttribute
    public String getTitleSuffix() {
        return titleSuffix;
    }

    public void setAddressEntityType(AddressEntityType addressEntityType) {
        this.addressEntityType = addressEntityType;
    }

    public void setConfigParams(List<AddressEntityParam> params) {
        this.configParams = params;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setTitlePrefix(String titlePrefix) {
        this.titlePrefix = titlePrefix;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSuffix(String titleSuffix) {
        this.titleSuffix = titleSuffix;
    }
}
