/*
 * A country as an IdTitle pair, plus a copy helper that accepts null.
 */
package ru.seltevo.oss.kernel.directories.address.common.bean;

import ru.seltevo.common.model.IdTitle;

/**
 * Страна.
 */
public class Country extends IdTitle {
    public Country() {
    }

    public Country(int id, String title) {
        super(id, title);
    }

    /**
     * Копия страны; null для null.
     */
    public static Country from(Country country) {
        // Builds a new instance from the getters; for example, id 7 and title X give a separate
        // Country(7, X).
        return country == null ? null : new Country(country.getId(), country.getTitle());
    }
}
