/*
 * Describes a quarter as a CityItem, with a copy method and a builder that yields one object. Its
 * DirectoryItem annotation names QuarterModifiedEvent and AddressService.
 */
package ru.seltevo.oss.kernel.directories.address.common.bean;

import ru.seltevo.bgbilling.kernel.directory.api.common.DirectoryItem;
import ru.seltevo.oss.kernel.directories.address.common.event.QuarterModifiedEvent;
import ru.seltevo.oss.kernel.directories.address.common.service.AddressService;

/**
 * Квартал.
 */

@DirectoryItem(eventClass = QuarterModifiedEvent.class, serviceClass = AddressService.class)
public class Quarter extends CityItem {

    public Quarter() {
    }

    /**
     * The city is stored through CityItem.setCity after the parent constructor has set the id and
     * title.
     */
    public Quarter(City city, int id, String title) {
        super(id, title);
        setCity(city);
    }

    /**
     * Unlike Area.from, this duplicates the city through City.from, which reads the city's fields,
     * so the source quarter must have a city set. cityId is copied separately, before the city.
     */
    public static Quarter from(Quarter quarter) {
        return Quarter.builder()
                .setId(quarter.getId())
                .setTitle(quarter.getTitle())
                .setTitlePrefix(quarter.getTitlePrefix())
                .setTitleSuffix(quarter.getTitleSuffix())
                .setCityId(quarter.getCityId())
                .setCity(City.from(quarter.getCity()))
                .build();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Quarter quarter = new Quarter();

        @SuppressWarnings("unused")
        private Builder() {
        }

        public Builder setId(int id) {
            quarter.id = id;
            return this;
        }

        public Builder setCityId(int cityId) {
            quarter.cityId = cityId;
            return this;
        }

        public Builder setCity(City city) {
            quarter.setCity(city);
            return this;
        }

        public Builder setTitle(String title) {
            quarter.title = title;
            return this;
        }

        public Builder setTitlePrefix(String titlePrefix) {
            quarter.setTitlePrefix(titlePrefix);
            return this;
        }

        public Builder setTitleSuffix(String titleSuffix) {
            quarter.setTitleSuffix(titleSuffix);
            return this;
        }

        /**
         * Returns the quarter and nulls the field, so a Builder serves for one build only.
         * Afterwards build returns null and setters throw NullPointerException.
         */
        public Quarter build() {
            try {
                return quarter;
            } finally {
                quarter = null;
            }
        }
    }
}
