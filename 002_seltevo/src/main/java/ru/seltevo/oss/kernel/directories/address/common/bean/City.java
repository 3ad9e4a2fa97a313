/*
 * Models a settlement that belongs to a country, with a position in a list, an optional Country
 * object and the prefixed and suffixed title from AddressPrefixSuffix. Setters return this so
 * calls can be chained. from builds a copy through a single-use Builder that writes the fields
 * directly.
 */
package ru.seltevo.oss.kernel.directories.address.common.bean;

import jakarta.xml.bind.annotation.XmlAttribute;

import ru.seltevo.bgbilling.kernel.directory.api.common.DirectoryItem;
import ru.seltevo.oss.kernel.directories.address.common.event.CityModifiedEvent;
import ru.seltevo.oss.kernel.directories.address.common.service.AddressService;

/**
 * Населённый пункт.
 */

@DirectoryItem(eventClass = CityModifiedEvent.class, serviceClass = AddressService.class)
public class City extends AddressPrefixSuffix {

    /**
     * Country id, kept apart from the country object; neither setter updates the other, so the two
     * can disagree.
     */
    private int countryId;

    /**
     * Позиция в списке
     */
    private int positionIndex;
    /**
     * Starts as null and is filled only by setCountry or the builder.
     */
    private Country country = null;


    @XmlAttribute
    public int getCountryId() {
        return countryId;
    }

    /**
     * Returns this for chaining, as setPositionIndex and setCountry also do.
     */
    public City setCountryId(int countryId) {
        this.countryId = countryId;
        return this;
    }

    @XmlAttribute
    public int getPositionIndex() {
        return positionIndex;
    }

    public City setPositionIndex(int positionIndex) {
        this.positionIndex = positionIndex;
        return this;
    }

    public Country getCountry() {
        return country;
    }

    public City setCountry(Country country) {
        this.country = country;
        return this;
    }

    /**
     * Copies every field. The country is copied through Country.from rather than shared, while
     * setCountryId carries the id independently of that copy.
     */
    public static City from(City city) {
        return City.builder()
                .setId(city.getId())
                .setTitle(city.getTitle())
                .setTitlePrefix(city.getTitlePrefix())
                .setTitleSuffix(city.getTitleSuffix())
                .setCountryId(city.getCountryId())
                .setPositionIndex(city.getPositionIndex())
                .setCountry(Country.from(city.getCountry()))
                .build();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private City city = new City();

        @SuppressWarnings("unused")
        private Builder() {
        }

        public Builder setId(int id) {
            city.id = id;
            return this;
        }

        public Builder setCountryId(int countryId) {
            city.countryId = countryId;
            return this;
        }

        public Builder setCountry( Country country) {
            this.city.setCountry(country);
            return this;
        }

        public Builder setPositionIndex(int positionIndex) {
            city.positionIndex = positionIndex;
            return this;
        }

        public Builder setTitlePrefix(String titlePrefix) {
            city.setTitlePrefix(titlePrefix);
            return this;
        }

        public Builder setTitle(String title) {
            city.title = title;
            return this;
        }

        public Builder setTitleSuffix(String titleSuffix) {
            city.setTitleSuffix(titleSuffix);
            return this;
        }

        /**
         * Hands out the city and clears the field, so one Builder builds one City. Using the
         * builder after build gives null from build or a NullPointerException from a setter.
         */
        public City build() {
            try {
                return city;
            } finally {
                city = null;
            }
        }
    }

}
