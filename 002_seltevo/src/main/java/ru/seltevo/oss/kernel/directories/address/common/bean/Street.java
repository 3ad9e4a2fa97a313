/*
 * Describes a street as a CityItem that also carries its own post index, exposed as an XML
 * attribute. from makes a copy through a single-use Builder, and the DirectoryItem annotation
 * names StreetModifiedEvent and AddressService.
 */
package ru.seltevo.oss.kernel.directories.address.common.bean;

import jakarta.xml.bind.annotation.XmlAttribute;

import ru.seltevo.bgbilling.kernel.directory.api.common.DirectoryItem;
import ru.seltevo.oss.kernel.directories.address.common.event.StreetModifiedEvent;
import ru.seltevo.oss.kernel.directories.address.common.service.AddressService;

/**
 * Улица.
 */

@DirectoryItem(eventClass = StreetModifiedEvent.class, serviceClass = AddressService.class)
public class Street extends CityItem {

    /**
     * Post index for the whole street; House keeps its own postIndex, and nothing here links the
     * two values.
     */
    private String postIndex;

    public Street() {
    }

    /**
     * The city goes through CityItem.setCity after the parent constructor has stored the id and
     * title.
     */
    public Street(City city, int id, String title) {
        super(id, title);
        setCity(city);
    }

    @XmlAttribute
    public String getPostIndex() {
        return postIndex;
    }

    public void setPostIndex(String postIndex) {
        this.postIndex = postIndex;
    }

    /**
     * Duplicates the city with City.from, which reads the city's fields, so the source street
     * needs a city. setCityId runs after setCity, so the copy ends with the source's cityId in
     * that field.
     */
    public static Street from(Street street) {
        return Street.builder()
                .setId(street.getId())
                .setTitle(street.getTitle())
                .setTitlePrefix(street.getTitlePrefix())
                .setTitleSuffix(street.getTitleSuffix())
                .setPostIndex(street.getPostIndex())
                .setCity(City.from(street.getCity()))
                .setCityId(street.getCityId())
                .build();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Street street = new Street();

        @SuppressWarnings("unused")
        private Builder() {
        }

        public Builder setId(int id) {
            street.id = id;
            return this;
        }

        public Builder setCityId(int cityId) {
            street.cityId = cityId;
            return this;
        }

        public Builder setTitle(String title) {
            street.title = title;
            return this;
        }

        public Builder setTitlePrefix(String titlePrefix) {
            street.setTitlePrefix(titlePrefix);
            return this;
        }

        public Builder setTitleSuffix(String titleSuffix) {
            street.setTitleSuffix(titleSuffix);
            return this;
        }

        public Builder setPostIndex(String postIndex) {
            street.postIndex = postIndex;
            return this;
        }

        public Builder setCity(City city) {
            street.setCity(city);
            return this;
        }

        /**
         * Returns the street and clears the field, so one Builder builds one Street. Any later use
         * returns null from build or throws NullPointerException from a setter.
         */
        public Street build() {
            try {
                return street;
            } finally {
                street = null;
            }
        }
    }

}
