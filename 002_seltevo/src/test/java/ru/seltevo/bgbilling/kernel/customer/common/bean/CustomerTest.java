/*
 * Checks three things. First, a Customer built from JSON data converts into a person view and a
 * firm view. Second, bank details are read from the customer object. Third, Customer.define maps a
 * slash-separated JSON path to a constant of the enum class it is given.
 */
package ru.seltevo.bgbilling.kernel.customer.common.bean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

public class CustomerTest
{
    @Test
    public void personAndFirmAreReadFromData()
    {
        Customer person = Customer.builder().setData( "{\"customer\":{\"inn\":\"123\",\"fio\":{\"first\":\"Иван\",\"last\":\"Петров\"},"
                                                      + "\"contact\":{\"email\":\"a@b.ru\"}}}" ).build();
        CustomerF f = person.toCustomerF();
        assertEquals( "Иван", f.getNameFirst() );
        assertEquals( "Петров", f.getNameLast() );
        // The data has no middle name, and it comes back as an empty string, not null.
        assertEquals( "", f.getNameMiddle() );
        assertEquals( "123", f.getInn() );
        assertEquals( "a@b.ru", f.getContact().getEmail() );

        // The second bank entry has only a bik, yet it is still kept, so the list holds two
        // entries.
        Customer firm = Customer.builder().setData( "{\"customer\":{\"name\":\"ООО Ромашка\",\"kpp\":\"77\",\"post_address\":\"Москва\","
                                                    + "\"director\":{\"fio\":\"Сидоров\",\"post\":\"директор\"},"
                                                    + "\"banks\":[{\"bik\":\"044\",\"accountR\":\"408\"},{\"bik\":\"045\"}]}}" ).build();
        CustomerU u = firm.toCustomerU();
        assertEquals( "ООО Ромашка", u.getName() );
        assertEquals( "Москва", u.getPostAddress() );
        assertEquals( "Сидоров", u.getDirector().getName() );
        assertEquals( "директор", u.getDirector().getPosition() );
        assertEquals( 2, u.getBanks().size() );
        // Banks keep their JSON array order, so index 0 is the entry that carries accountR.
        assertEquals( "408", u.getBanks().get( 0 ).getAccountR() );
    }

    @Test
    public void bankInfoAndDefine()
    {
        // a bare customer object works as well as one wrapped in "customer"
        assertEquals( "1", CustomerBankInfo.forCustomer( new JSONObject( "{\"banks\":[{\"bik\":\"1\"}]}" ) ).get( 0 ).getBik() );
        // A null object gives an empty list instead of an exception.
        assertTrue( CustomerBankInfo.forCustomer( null ).isEmpty() );
        // A wrapped customer with no banks key also gives an empty list.
        assertTrue( CustomerBankInfo.forCustomer( new JSONObject( "{\"customer\":{}}" ) ).isEmpty() );

        assertEquals( Customer.CustomerFizDocument.PASSPORT_RF_NUMBER,
                      Customer.define( "/customer/document/passport_rf/number", Customer.CustomerFizDocument.class ) );
        // An unknown path, blank text, and a path not found in the given enum class all give null.
        assertNull( Customer.define( "/customer/unknown", Customer.CustomerFizDocument.class ) );
        assertNull( Customer.define( " ", Customer.CustomerFizDocument.class ) );
        assertNull( Customer.define( "/customer/inn", Customer.Keys.class ) );
    }
}
