/*
 * Represents one building in the address directory. It holds references to its country, city,
 * street, area and quarter as id-title pairs, a house number split into an integer part and a
 * fraction string, and a post index, amount, comment and parameter map. The setXxxId methods
 * create or update those references from an id alone. Text such as "12A" is split into number and
 * fraction by setHouseAndFrac, by the static getHouseAndFrac and by the builder, and getHouseFrac
 * joins the two parts back for XML output. Copies are made through from and a single-use Builder.
 */
package ru.seltevo.oss.kernel.directories.address.common.bean;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

import java.util.Map;
import java.util.Optional;

import ru.seltevo.bgbilling.kernel.directory.api.common.DirectoryItem;
import ru.seltevo.common.Utils;
import ru.seltevo.common.model.Id;
import ru.seltevo.common.model.IdTitle;
import ru.seltevo.oss.kernel.directories.address.common.event.HouseModifiedEvent;
import ru.seltevo.oss.kernel.directories.address.common.service.AddressService;

@DirectoryItem(eventClass = HouseModifiedEvent.class, serviceClass = AddressService.class)
public class House extends Id {
    /**
     * Each reference may be null. The optXxx accessors wrap it in an Optional, and toString writes
     * 0 for a missing area, street or quarter.
     */
    private IdTitle country;
    private IdTitle city;
    private IdTitle street;
    private IdTitle area;
    private IdTitle quarter;
    /**
     * Integer part of the house number; a value of 0 or below means there is none, and
     * getHouseFrac leaves it out.
     */
    private int                house;
    /**
     * The rest of the house number after the leading digits, such as a letter or "/3"; it may be
     * null or empty.
     */
    private String frac;
    private String comment;
    private String postIndex;
    private int amount;
    private Map<String, String> params;


    @XmlElement
    public IdTitle getCountry() {
        return country;
    }

    public Optional<IdTitle> optCountry() {
        return Optional.ofNullable(country);
    }
    public House setCountry(IdTitle country) {
        this.country = country;
        return this;
    }
    @XmlElement
    public IdTitle getCity() {
        return city;
    }

    public Optional<IdTitle> optCity() {
        return Optional.ofNullable(city);
    }

    public House setCity(IdTitle city) {
        this.city = city;
        return this;
    }

    @XmlElement
    public IdTitle getArea() {
        return area;
    }

    public Optional<IdTitle> optArea() {
        return Optional.ofNullable(area);
    }

    public House setArea(IdTitle area) {
        this.area = area;
        return this;
    }

    @XmlElement
    public IdTitle getStreet() {
        return street;
    }

    public Optional<IdTitle> optStreet() {
        return Optional.ofNullable(street);
    }

    public House setStreet(IdTitle street) {
        this.street = street;
        return this;
    }

    @XmlElement
    public IdTitle getQuarter() {
        return quarter;
    }

    public Optional<IdTitle> optQuarter() {
        return Optional.ofNullable(quarter);
    }

    public House setQuarter(IdTitle quarter) {
        this.quarter = quarter;
        return this;
    }

    /**
     * Changes only the id of an existing reference and keeps its title; if there is no reference,
     * creates an empty IdTitle that carries just this id. The area, street and quarter setters
     * follow the same rule.
     */
    public House setCityId(int cityId) {
        if (this.city != null) {
            this.city.setId(cityId);
        } else {
            this.city = new IdTitle();
            this.city.setId(cityId);
        }
        return this;
    }
    public House setStreetId(int streetId) {
        if (this.street != null) {
            this.street.setId(streetId);
        } else {
            this.street = new IdTitle();
            this.street.setId(streetId);
        }
        return this;
    }

    public House setAreaId(int areaId) {
        if (this.area != null) {
            this.area.setId(areaId);
        } else {
            this.area = new IdTitle();
            this.area.setId(areaId);
        }
        return this;
    }

    public House setQuarterId(int quarterId) {
        if (this.quarter != null) {
            this.quarter.setId(quarterId);
        } else {
            this.quarter = new IdTitle();
            this.quarter.setId(quarterId);
        }
        return this;
    }

    @XmlAttribute
    public int getHouse() {
        return house;
    }

    public House setHouse(int house) {
        this.house = house;
        return this;
    }

    @XmlAttribute
    public String getFrac() {
        return frac;
    }

    public House setFrac(String frac) {
        this.frac = frac;
        return this;
    }

    /**
     * houseAndFrac must not be null, because length() is called on it. Digits are collected up to
     * the first non-digit, which starts frac and ends the loop: "12A" gives house 12 and frac "A",
     * "12/3" gives 12 and "/3", and "A5" leaves the number part empty and gives frac "A5".
     */
    public House setHouseAndFrac(String houseAndFrac) {
        // Reset first, so that an all-digit input such as "15" leaves frac empty instead of
        // keeping an earlier value.
        frac = "";
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < houseAndFrac.length(); i++) {
            char ch = houseAndFrac.charAt(i);
            if (!Character.isDigit(ch)) {
                frac = houseAndFrac.substring(i);
                break;
            }
            str.append(ch);
        }
        house = Utils.parseInt(str.toString(), 0);
        return this;
    }

    /**
     * Performs the same split as setHouseAndFrac without touching any House. Element 0 holds the
     * parsed number and element 1 the fraction string, so "7B" gives 7 and "B".
     */
    public static Object[] getHouseAndFrac(String houseAndFrac) {
        String frac = "";
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < houseAndFrac.length(); i++) {
            char ch = houseAndFrac.charAt(i);
            if (!Character.isDigit(ch)) {
                frac = houseAndFrac.substring(i);
                break;
            }
            str.append(ch);
        }
        return new Object[]{Utils.parseInt(str.toString(), 0), frac};
    }

    /**
     * Rebuilds the displayed number. House 12 with frac "A" gives "12A". With frac "3" a slash is
     * inserted, because the fraction starts with a digit, giving "12/3". Frac "/3" already
     * contains the slash and also gives "12/3". House 0 with frac "B" gives just "B".
     */
    @XmlAttribute
    public String getHouseFrac() {
        StringBuilder buf = new StringBuilder();
        if(house>0)
            buf.append(house);
        if(frac!=null && !frac.isEmpty()) {
            if(Character.isDigit(frac.charAt(0)))
                buf.append('/');
            buf.append(frac);
        }
        return buf.toString();
    }

    public String getComment() {
        return comment;
    }

    public House setComment(String comment) {
        this.comment = comment;
        return this;
    }

    @XmlAttribute
    public String getPostIndex() {
        return postIndex;
    }

    public House setPostIndex(String postIndex) {
        this.postIndex = postIndex;
        return this;
    }

    @XmlAttribute
    public int getAmount() {
        return amount;
    }

    public House setAmount(int amount) {
        this.amount = amount;
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public House setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    /**
     * Lists the id, the area, street and quarter ids and the scalar fields; country, city and
     * params are not written.
     */
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("id=").append(id);
        buf.append("; areaId=").append(area != null ? area.getId() : 0);
        buf.append("; streetId=").append(street != null ? street.getId() : 0);
        buf.append("; quarterId=").append(quarter != null ? quarter.getId() : 0);
        buf.append("; house=").append(house);
        buf.append("; frac=").append(frac);
        buf.append("; postIndex=").append(postIndex);
        buf.append("; amount=").append(amount);
        buf.append("; comment=").append(comment);

        return buf.toString();
    }

    /**
     * Copies the scalar fields and converts each reference with toIdTitle, so all five references
     * must be non-null or a NullPointerException follows. params is not carried into the copy.
     */
    public static House from(House house) {
        return House.builder()
                .setId(house.getId())
                .setHouse(house.getHouse())
                .setFrac(house.getFrac())
                .setComment(house.getComment())
                .setPostIndex(house.getPostIndex())
                .setAmount(house.getAmount())
                .setCountry(house.getCountry().toIdTitle())
                .setCity(house.getCity().toIdTitle())
                .setStreet(house.getStreet().toIdTitle())
                .setArea(house.getArea().toIdTitle())
                .setQuarter(house.getQuarter().toIdTitle())
                .build();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private House house = new House();

        @SuppressWarnings("unused")
        private Builder() {
        }

        public Builder setId(int id) {
            house.id = id;
            return this;
        }

        public Builder setCountry(IdTitle country) {
            house.country = country;
            return this;
        }

        public Builder setCity(IdTitle city) {
            house.city = city;
            return this;
        }

        public Builder setArea(IdTitle area) {
            house.area = area;
            return this;
        }

        /**
         * Delegates to House.setAreaId, so an area set earlier through setArea keeps its title and
         * only its id changes. The street and quarter variants below work the same way.
         */
        public Builder setAreaId(int areaId) {
            house.setAreaId(areaId);
            return this;
        }

        public Builder setStreet(IdTitle street) {
            house.street = street;
            return this;
        }

        public Builder setStreetId(int streetId) {
            house.setStreetId(streetId);
            return this;
        }

        public Builder setQuarter(IdTitle quarter) {
            house.quarter = quarter;
            return this;
        }

        public Builder setQuarterId(int quarterId) {
            house.setQuarterId(quarterId);
            return this;
        }

        public Builder setHouse(int house) {
            this.house.house = house;
            return this;
        }

        public Builder setFrac(String frac) {
            house.frac = frac;
            return this;
        }

        /**
         * Разделяет строку numbers на house и frac.
         * Если в начале строки целое число, то оно становится house.
         * Оставшаяся часть строки помещается в frac.
         * Если в начале строки не целое число, то house=0, а строка помещается в frac.
         */
        public Builder setHouseAndFrac(String numbers) {
            // Cleared before parsing, so an all-digit string leaves frac empty rather than keeping
            // a value from an earlier setFrac call.
            house.frac = "";
            StringBuilder str = new StringBuilder();
            for (int i = 0; i < numbers.length(); i++) {
                char ch = numbers.charAt(i);
                if (!Character.isDigit(ch)) {
                    house.frac = numbers.substring(i);
                    break;
                }
                str.append(ch);
            }
            house.house = Utils.parseInt(str.toString(), 0);
            return this;
        }

        public Builder setComment(String comment) {
            house.comment = comment;
            return this;
        }

        public Builder setPostIndex(String postIndex) {
            house.postIndex = postIndex;
            return this;
        }

        public Builder setAmount(int amount) {
            house.amount = amount;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            house.params = params;
            return this;
        }

        /**
         * Returns the house and clears the field, so one Builder yields one House. Later calls to
         * build return null, and setters throw NullPointerException.
         */
        public House build() {
            try {
                return house;
            } finally {
                house = null;
            }
        }
    }

}
