/*
 * Holds a customer whose details live as JSON text in data, next to an id, a legal-or-physical
 * type and a contract count. toCustomerF and toCustomerU parse that text into the physical-person
 * and legal-entity views, substituting empty objects for missing sections so absent fields come
 * out as empty strings. Nested enums supply the one-letter type codes and the slash-separated JSON
 * paths with their display labels for flat fields and identity documents. The static lists group
 * those paths by customer kind, and define looks a document up by its path. Builder fills a fresh
 * instance and hands it out once.
 */
package ru.seltevo.bgbilling.kernel.customer.common.bean;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import org.json.JSONObject;

import ru.seltevo.common.Utils;

public class Customer
{
    public Customer()
    {
    }

    /**
     * Arrays.asList gives fixed-size lists: set replaces an element, but add or remove throws
     * UnsupportedOperationException. The lists are shared by every caller.
     */
    public static final List<Keys> U_VALUES = Arrays.asList(
            Keys.NAME,
            Keys.INN,
            Keys.KPP,
            Keys.OGRN,
            Keys.U_ADDRESS,
            Keys.P_ADDRESS );

    public static final List<Keys> U_BANK_VALUES = Arrays.asList(
            Keys.BANK_ACCOUNT,
            Keys.BANK_BIK );

    public static final List<Keys> U_DIRECTOR_VALUES = Arrays.asList(
            Keys.DIRECTOR_POSITION,
            Keys.DIRECTOR_NAME,
            Keys.DIRECTOR_REASON );

    /**
     * INN appears both here and in U_VALUES, so the same path is used for physical persons and
     * legal entities.
     */
    public static final List<Keys> F_VALUES = Arrays.asList(
            Keys.FIRST_NAME,
            Keys.LAST_NAME,
            Keys.MIDDLE_NAME,
            Keys.INN,
            Keys.GENDER,
            Keys.BIRTHDAY );

    public static final List<Keys> CONTACT_VALUES = Arrays.asList(
            Keys.PHONE,
            Keys.MOBILE,
            Keys.EMAIL );

    /**
     * A customer created without a type counts as a physical person, because customerType defaults
     * to FIZ_CUSTOMER. data stays null until set.
     */
    private int id = 0;
    private CustomerType customerType = CustomerType.FIZ_CUSTOMER;
    private String data;
    private int contractCount;

    /**
     * JAXB maps id, customerType and contractCount to XML attributes and data to a child element.
     */
    @XmlAttribute
    public int getId()
    {
        return id;
    }

    @XmlAttribute
    public CustomerType getCustomerType()
    {
        return customerType;
    }

    @XmlElement
    public String getData()
    {
        return data;
    }

    @XmlAttribute
    public int getContractCount()
    {
        return contractCount;
    }

    public void setId( int id )
    {
        this.id = id;
    }

    public void setCustomerType( CustomerType customerType )
    {
        this.customerType = customerType;
    }

    public void setData( String data )
    {
        this.data = data;
    }

    public void setContractCount( int contractCount )
    {
        this.contractCount = contractCount;
    }

    /**
     * data must already hold JSON object text; malformed text makes the JSONObject constructor
     * throw JSONException. Example: {"customer":{"fio":{"first":"A"},"inn":"7"}} yields nameFirst
     * "A", inn "7", and an empty string for last, middle, gender and birthday, since optString
     * defaults to "".
     */
    public CustomerF toCustomerF()
    {
        JSONObject json = new JSONObject( data );
        // optJSONObject returns null when the key is absent or not an object. Optional swaps that
        // for an empty object, so the later optString and fromJson calls never see null.
        JSONObject jsonCustomer = Optional.ofNullable( json.optJSONObject( "customer" ) )
                .orElse( new JSONObject() );
        JSONObject fioCustomer = Optional.ofNullable( jsonCustomer.optJSONObject( "fio" ) )
                .orElse( new JSONObject() );
        JSONObject contactCustomer = Optional.ofNullable( jsonCustomer.optJSONObject( "contact" ) )
                .orElse( new JSONObject() );

        return new CustomerF().setNameFirst( fioCustomer.optString( "first" ) )
                .setNameLast( fioCustomer.optString( "last" ) )
                .setNameMiddle( fioCustomer.optString( "middle" ) )
                .setInn( jsonCustomer.optString( "inn" ) )
                .setGender( jsonCustomer.optString( "gender" ) )
                .setBirthday( jsonCustomer.optString( "birthday" ) )
                .setContact( CustomerContact.fromJson( contactCustomer ) );
    }

    /**
     * Reads name, inn, kpp, address and post_address straight from the inner "customer" object.
     * The director and contact sub-objects fall back to empty objects in the same way as in
     * toCustomerF.
     */
    public CustomerU toCustomerU()
    {
        JSONObject json = new JSONObject( data );
        JSONObject jsonCustomer = Optional.ofNullable( json.optJSONObject( "customer" ) )
                .orElse( new JSONObject() );
        JSONObject directorCustomer = Optional.ofNullable( jsonCustomer.optJSONObject( "director" ) )
                .orElse( new JSONObject() );
        JSONObject contactCustomer = Optional.ofNullable( jsonCustomer.optJSONObject( "contact" ) )
                .orElse( new JSONObject() );

        // The inner object is passed here, not the whole document. Because it normally has no
        // "customer" key of its own, forCustomer reads its "banks" array directly and yields an
        // empty list when that array is missing.
        List<CustomerBankInfo> bankInfos = CustomerBankInfo.forCustomer( jsonCustomer );

        return new CustomerU().setName( jsonCustomer.optString( "name" ) )
                .setInn( jsonCustomer.optString( "inn" ) )
                .setKpp( jsonCustomer.optString( "kpp" ) )
                .setAddress( jsonCustomer.optString( "address" ) )
                .setPostAddress( jsonCustomer.optString( "post_address" ) )
                .setDirector( CustomerDirector.fromJson( directorCustomer ) )
                .setBanks( bankInfos )
                .setContact( CustomerContact.fromJson( contactCustomer ) );
    }

    /**
     * Returns null for a key that Utils.isBlankString rejects, for a null class, and for any class
     * other than CustomerFizDocument. Otherwise it matches the key exactly and case-sensitively:
     * define("/customer/document/passport_rf/series", CustomerFizDocument.class) returns
     * PASSPORT_RF_SERIAL. The unchecked cast is only reached after the class check has passed.
     */
    @SuppressWarnings("unchecked")
    public static <T> T define( String key, Class<T> enumWithKey )
    {
        if ( Utils.isBlankString( key ) || enumWithKey == null )
            return null;

        if ( CustomerFizDocument.class.isAssignableFrom( enumWithKey ) )
        {
            for ( CustomerFizDocument document : CustomerFizDocument.values() )
            {
                if ( document.key.equals( key ) )
                    return (T) document;
            }
        }

        return null;
    }

    /**
     * type is the one-letter code ("u" or "f"), and title is the display label.
     */
    public enum CustomerType
    {
        JUR_CUSTOMER( "u", "юр. лицо" ),
        FIZ_CUSTOMER( "f", "физ. лицо" );

        private String type;
        private String title;

        CustomerType( String type, String title )
        {
            this.type = type;
            this.title = title;
        }

        public String getType()
        {
            return type;
        }

        public String getTitle()
        {
            return title;
        }

        /**
         * Matches the code exactly: defineType("f") gives FIZ_CUSTOMER, while "F", an unknown code
         * or null gives null, because equals(null) is false.
         */
        public static CustomerType defineType( String type )
        {
            return Stream.of( CustomerType.values() )
                    .filter( customerType -> customerType.getType().equals( type ) )
                    .findFirst()
                    .orElse( null );
        }
    }

    /**
     * type tells the kind of value ("list", "text" or "date"), and key is the JSON path. Each
     * document family has a "list" entry whose path is the parent of its field paths. Paths differ
     * between families, for example ident_card uses "serial" where passport_rf uses "series", so
     * lookups must use the exact string.
     */
    public enum CustomerFizDocument
    {
        DOCUMENT_TYPE( "list", "/customer/document/type", "Документ" ),
        PASSPORT_RF( "list", "/customer/document/passport_rf", "Паспорт РФ" ),
        PASSPORT_RF_SERIAL( "text", "/customer/document/passport_rf/series", "Серия" ),
        PASSPORT_RF_NUMBER( "text", "/customer/document/passport_rf/number", "Номер" ),
        PASSPORT_RF_CODE( "text", "/customer/document/passport_rf/code", "Код" ),
        PASSPORT_RF_WHO_GIVE( "text", "/customer/document/passport_rf/issued", "Выдан" ),
        PASSPORT_RF_WHEN_GIVE( "date", "/customer/document/passport_rf/date", "Дата выдачи" ),
        PASSPORT_RF_ADDRESS( "text", "/customer/document/passport_rf/address", "Адрес" ),

        PASSPORT_FOREIGN( "list", "/customer/document/passport_foreign", "Заграничный паспорт" ),
        PASSPORT_FOREIGN_COUNTRY( "text", "/customer/document/passport_foreign/country", "Страна" ),
        PASSPORT_FOREIGN_NUMBER( "text", "/customer/document/passport_foreign/number", "Номер" ),
        PASSPORT_FOREIGN_WHO_GIVE( "text", "/customer/document/passport_foreign/issued", "Выдан" ),
        PASSPORT_FOREIGN_WHEN_GIVE( "date", "/customer/document/passport_foreign/date", "Дата выдачи" ),
        PASSPORT_FOREIGN_WHEN_EXPIRE( "date", "/customer/document/passport_foreign/expire", "Действует до" ),

        RESIDENCE_PERMIT( "list", "/customer/document/residence_permit", "Вид на жительство" ),
        RESIDENCE_PERMIT_NUMBER( "text", "/customer/document/residence_permit/number", "Номер" ),
        RESIDENCE_PERMIT_WHO_GIVE( "text", "/customer/document/residence_permit/issued", "Выдан" ),
        RESIDENCE_PERMIT_WHEN_GIVE( "date", "/customer/document/residence_permit/date", "Дата выдачи" ),
        RESIDENCE_PERMIT_WHEN_EXPIRE( "date", "/customer/document/residence_permit/expire", "Действует до" ),

        IDENT_CARD( "list", "/customer/document/ident_card", "Паспорт иностранца" ),
        IDENT_CARD_SERIAL( "text", "/customer/document/ident_card/serial", "Серия" ),
        IDENT_CARD_NUMBER( "text", "/customer/document/ident_card/number", "Номер" ),
        IDENT_CARD_WHO_GIVE( "text", "/customer/document/ident_card/issued", "Выдан" ),
        IDENT_CARD_WHEN_GIVE( "date", "/customer/document/ident_card/date", "Дата выдачи" );

        private String type;
        private String key;
        private String description;

        CustomerFizDocument( String type, String key, String description )
        {
            this.type = type;
            this.key = key;
            this.description = description;
        }

        public String type()
        {
            return type;
        }

        public String key()
        {
            return key;
        }

        public String description()
        {
            return description;
        }
    }

    /**
     * Paths for the flat customer fields; their nesting mirrors the JSON read by toCustomerF and
     * toCustomerU, for example /customer/fio/first matches fio.first inside customer.
     */
    public enum Keys
    {
        INN( "/customer/inn", "ИНН" ),
        NAME( "/customer/name", "Наименование" ),
        KPP( "/customer/kpp", "КПП" ),
        OGRN( "/customer/ogrn", "ОГРН" ),
        OGRNIP( "/customer/ogrnip", "ОГРНИП" ),
        OKPO( "/customer/okpo", "ОКПО" ),
        U_ADDRESS( "/customer/address", "Юридический адрес" ),
        P_ADDRESS( "/customer/post_address", "Почтовый адрес" ),

        /* f */
        FIRST_NAME( "/customer/fio/first", "Имя" ),
        LAST_NAME( "/customer/fio/last", "Фамилия" ),
        MIDDLE_NAME( "/customer/fio/middle", "Отчество" ),
        GENDER( "/customer/gender", "Пол" ),
        BIRTHDAY( "/customer/birthday", "Дата рождения" ),

        BANK_ACCOUNT( "/customer/bank/account", "Р/с" ),
        BANK_BIK( "/customer/bank/bik", "БИК" ),

        DIRECTOR_POSITION( "/customer/director/post", "Должность" ),
        DIRECTOR_NAME( "/customer/director/fio", "ФИО" ),
        DIRECTOR_REASON( "/customer/director/acts", "Действует на основании" ),

        MOBILE( "/customer/contact/mobile", "Мобильный номер" ),
        PHONE( "/customer/contact/phone", "Стационарный номер" ),
        EMAIL( "/customer/contact/email", "E-mail" );

        private String key;
        private String description;

        Keys( String key, String description )
        {
            this.key = key;
            this.description = description;
        }

        public String key()
        {
            return key;
        }

        public String description()
        {
            return description;
        }
    }

    public static Builder builder()
    {
        return new Builder();
    }

    /**
     * The constructor is private, so instances are only made through Customer.builder().
     */
    public static class Builder
    {
        private Customer customer = new Customer();

        private Builder()
        {
        }

        public Builder setId( int id )
        {
            customer.id = id;
            return this;
        }

        public Builder setCustomerType( CustomerType customerType )
        {
            customer.customerType = customerType;
            return this;
        }

        public Builder setData( String data )
        {
            customer.data = data;
            return this;
        }

        public Builder setContractCount( int contractCount )
        {
            customer.contractCount = contractCount;
            return this;
        }

        /**
         * The return value is evaluated before finally clears the field, so the caller gets the
         * built customer. The builder is then spent: any setter throws NullPointerException and a
         * second build returns null.
         */
        public Customer build()
        {
            try
            {
                return customer;
            }
            finally
            {
                customer = null;
            }
        }
    }
}
