/*
 * Address element tied to a city twice: by a numeric id, written as an XML attribute, and by a
 * separate City object. Neither setter updates the other, so callers must keep the two in step.
 */
package ru.seltevo.oss.kernel.directories.address.common.bean;

import jakarta.xml.bind.annotation.XmlAttribute;

/**
 * Элемент адреса внутри города: улица, район, квартал.
 */
public class CityItem extends AddressPrefixSuffix {
    protected int cityId;
    private City city;

    public CityItem() {
        super();
    }

    public CityItem(int id, String title) {
        super(id, title);
    }

    @XmlAttribute
    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }
}
