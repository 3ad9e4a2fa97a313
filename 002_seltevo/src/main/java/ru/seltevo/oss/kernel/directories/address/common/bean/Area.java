/*
 * Describes a geographic area as a CityItem, with a copy method and a builder that yields one
 * object. Its DirectoryItem annotation names AreaModifiedEvent and AddressService.
 */
package ru.seltevo.oss.kernel.directories.address.common.bean;

import ru.seltevo.bgbilling.kernel.directory.api.common.DirectoryItem;
import ru.seltevo.oss.kernel.directories.address.common.event.AreaModifiedEvent;
import ru.seltevo.oss.kernel.directories.address.common.service.AddressService;

/**
 * Географический участок.
 */

@DirectoryItem(eventClass = AreaModifiedEvent.class, serviceClass = AddressService.class)
public class Area extends CityItem {

    public Area() {
    }

    /**
     * The city object is stored through CityItem.setCity rather than being passed to the parent
     * constructor.
     */
    public Area(City city, int id, String title) {
        super(id, title);
        setCity(city);
    }

    /**
     * Copies the source field by field into a new Area. cityId is set first, and the same City
     * reference is then handed to setCity as is, unlike Quarter.from and Street.from, which copy
     * the city through City.from.
     */
    public static Area from(Area area) {
        return Area.builder()
                .setId(area.getId())
                .setTitle(area.getTitle())
                .setTitlePrefix(area.getTitlePrefix())
                .setTitleSuffix(area.getTitleSuffix())
                .setCityId(area.getCityId())
                .setCity(area.getCity())
                .build();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Area area = new Area();

        @SuppressWarnings("unused")
        private Builder() {
        }

        public Builder setId(int id) {
            area.id = id;
            return this;
        }

        public Builder setCityId(int cityId) {
            area.cityId = cityId;
            return this;
        }

        public Builder setCity(City city) {
            area.setCity(city);
            return this;
        }

        public Builder setTitle(String title) {
            area.title = title;
            return this;
        }

        public Builder setTitlePrefix(String titlePrefix) {
            area.setTitlePrefix(titlePrefix);
            return this;
        }

        public Builder setTitleSuffix(String titleSuffix) {
            area.setTitleSuffix(titleSuffix);
            return this;
        }

        /**
         * Returns the area and then nulls the field in the finally block, so each Builder yields a
         * single Area. A second build returns null, and any later setter call throws
         * NullPointerException.
         */
        public Area build() {
            try {
                return area;
            } finally {
                area = null;
            }
        }
    }
}
