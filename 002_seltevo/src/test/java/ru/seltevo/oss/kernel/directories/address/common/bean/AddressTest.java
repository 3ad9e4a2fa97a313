/*
 * Checks the address beans: parsing a house string into number and fraction, building display
 * titles from prefix or suffix, copying streets, cities and houses so the copies share no nested
 * objects, and carrying entity parameters through a JAXB marshal and unmarshal round trip.
 */
package ru.seltevo.oss.kernel.directories.address.common.bean;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;

import jakarta.xml.bind.JAXB;

import org.junit.jupiter.api.Test;

import ru.seltevo.common.model.IdTitle;

public class AddressTest
{
    @Test
    public void houseNumberAndFraction()
    {
        // "12а" splits into number 12 and letter fraction "а", and the letter is written back with
        // no separator.
        House house = new House().setHouseAndFrac( "12а" );
        assertEquals( 12, house.getHouse() );
        assertEquals( "а", house.getFrac() );
        assertEquals( "12а", house.getHouseFrac() );
        // A digit fraction is joined with a slash: 12 and "3" give "12/3".
        assertEquals( "12/3", house.setFrac( "3" ).getHouseFrac() );
        // A string with no leading digits, "к3", is kept whole as the displayed value.
        assertEquals( "к3", new House().setHouseAndFrac( "к3" ).getHouseFrac() );
        // A bare number gives an empty fraction rather than null: "15" becomes [15, ""].
        assertArrayEquals( new Object[] { 15, "" }, House.getHouseAndFrac( "15" ) );
        assertEquals( 7, House.builder().setHouseAndFrac( "7б" ).build().getHouse() );
    }

    @Test
    public void titlesAndCopies()
    {
        City city = City.builder().setId( 1 ).setTitle( "Уфа" ).setTitlePrefix( "г." ).setCountry( new Country( 2, "Россия" ) ).build();
        // The prefix goes before the title with one space between them; at 219 the suffix goes
        // after it the same way.
        assertEquals( "г. Уфа", city.toTitle() );
        Street street = new Street( city, 5, "Ленина" );
        street.setTitleSuffix( "ул." );
        assertEquals( "Ленина ул.", street.toTitle() );

        // from copies the nested city and its country, as the assertNotSame checks show, while
        // keeping their titles.
        Street copy = Street.from( street );
        assertEquals( "Уфа", copy.getCity().getTitle() );
        assertNotSame( city, copy.getCity() );
        assertNotSame( city.getCountry(), copy.getCity().getCountry() );
        assertEquals( "Россия", copy.getCity().getCountry().getTitle() );
        // A city built without a country copies to a null country instead of failing.
        assertNull( City.from( City.builder().setId( 3 ).build() ).getCountry() );

        House house = House.builder().setId( 9 ).setHouse( 4 ).setCountry( new IdTitle( 2, "Россия" ) ).setCity( new IdTitle( 1, "Уфа" ) )
            .setStreet( new IdTitle( 5, "Ленина" ) ).setArea( new IdTitle() ).setQuarter( new IdTitle() ).build();
        House houseCopy = House.from( house );
        assertEquals( "Ленина", houseCopy.getStreet().getTitle() );
        assertNotSame( house.getStreet(), houseCopy.getStreet() );
    }

    @Test
    public void entityDataParametersThroughXml()
    {
        AddressEntityData data = new AddressEntityData();
        data.setTitle( "Ленина" );
        data.addEntityParameter( "kladr", "0200000100000" );
        // Setting the parameter map to null clears it, so a lookup returns null instead of
        // throwing; the parameter is then added back for the XML part.
        data.setEntityParams( null );
        assertNull( data.getEntityParameter( "kladr" ) );
        data.addEntityParameter( "kladr", "0200000100000" );

        StringWriter xml = new StringWriter();
        JAXB.marshal( data, xml );
        // Each parameter is written with its name in a key attribute, and unmarshalling restores
        // both the parameter and the title.
        assertTrue( xml.toString().contains( "key=\"kladr\"" ) );
        AddressEntityData read = JAXB.unmarshal( new StringReader( xml.toString() ), AddressEntityData.class );
        assertEquals( "0200000100000", read.getEntityParameter( "kladr" ) );
        assertEquals( "Ленина", read.getTitle() );
    }
}
