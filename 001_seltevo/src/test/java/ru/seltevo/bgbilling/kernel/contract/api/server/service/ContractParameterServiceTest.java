/*
 * Covers the contract parameter service over SOAP. It tests parameter groups with their contract
 * and pattern counts and linked parameters, the parameters themselves and their order, list and
 * multi-list values per parameter, and phone formats read from a system property. Two listeners
 * added once at class load append every group and attr modification event to a shared list. Each
 * test empties that list first, along with the tables it uses, and some tests assert how many
 * events their calls produced.
 */
package ru.seltevo.bgbilling.kernel.contract.api.server.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

import ru.seltevo.bgbilling.kernel.container.server.ServerTestBase;
import ru.seltevo.bgbilling.kernel.contract.api.common.event.ContractParameterGroupAttrModifiedEvent;
import ru.seltevo.bgbilling.kernel.contract.api.common.event.ContractParameterGroupModifiedEvent;
import ru.seltevo.bgbilling.kernel.event.EventProcessor;

public class ContractParameterServiceTest
    extends ServerTestBase
{
    /**
     * Shared by all tests of the class and filled from the server's calls. Entries read group by
     * or attr by, followed by the event's user id.
     */
    static final List<String> events = new ArrayList<>();

    static
    {
        EventProcessor.getInstance().addListener( ContractParameterGroupModifiedEvent.class, e -> events.add( "group by " + e.getUserId() ) );
        EventProcessor.getInstance().addListener( ContractParameterGroupAttrModifiedEvent.class, e -> events.add( "attr by " + e.getUserId() ) );
    }

    static Element call( String operation, String parameters )
        throws Exception
    {
        return soap( "ContractParameterService", API_NS, operation, parameters );
    }

    static int update( String operation, String parameters )
        throws Exception
    {
        // On a fault, text finds no return and gives null, so parseInt throws; a call through
        // update therefore also asserts that no fault came back.
        return Integer.parseInt( text( call( operation, parameters ), "return" ) );
    }

    static List<String> titles( String operation, String parameters )
        throws Exception
    {
        return children( call( operation, parameters ), "return" ).stream().map( e -> e.getAttribute( "title" ) ).collect( Collectors.toList() );
    }

    @BeforeEach
    void clean()
        throws Exception
    {
        events.clear();
        clear( "contract", "contract_pattern", "contract_parameter_pref", "contract_parameter_group_name", "contract_parameter_group",
               "contract_parameter_list_value", "contract_parameter_multilist_value" );
    }

    @AfterEach
    void noPhoneFormats()
    {
        // The server reads this property in the same JVM, so it is cleared after each test to keep
        // later tests from seeing it.
        System.clearProperty( "phones.formats" );
    }

    @Test
    public void groupsWithTheirCountsAndParameters()
        throws Exception
    {
        int group = update( "contractParameterGroupUpdate", "<group title='Физ. лица' entityTitleMacros='${title}'><comment>для всех</comment></group>" );
        int other = update( "contractParameterGroupUpdate", "<group title='Юр. лица'/>" );
        // Each of the two group creations sent one group event carrying the calling user's id.
        assertEquals( List.of( "group by " + USER_ID, "group by " + USER_ID ), events );
        Element got = (Element)call( "contractParameterGroupGet", "<id>" + group + "</id>" ).getElementsByTagName( "return" ).item( 0 );
        assertEquals( "${title}", got.getAttribute( "entityTitleMacros" ) );
        assertEquals( "для всех", text( got, "comment" ) );
        assertEquals( List.of( "Физ. лица", "Юр. лица" ), titles( "contractParameterGroupList", "" ) );

        // Two contracts and one pattern point at group, and one contract at other; parameter prefs
        // 1 and 2 exist, but 3 does not.
        data( "INSERT INTO contract (title, pgid) VALUES ('D-1', " + group + "), ('D-2', " + group + "), ('D-3', " + other + ")",
              "INSERT INTO contract_pattern (title, pgid) VALUES ('P-1', " + group + ")",
              "INSERT INTO contract_parameter_pref (id, title, type) VALUES (1, 'Адрес', 4), (2, 'Телефон', 10)" );
        call( "contractParameterGroupUpdateLink", "<contractParameterGroupId>" + group + "</contractParameterGroupId><parameterIds>3</parameterIds>" );
        // After these two link calls parameterIds reads 1,2, so the earlier link to 3 does not
        // survive.
        call( "contractParameterGroupUpdateLink",
              "<contractParameterGroupId>" + group + "</contractParameterGroupId><parameterIds>1</parameterIds><parameterIds>2</parameterIds>" );
        JSONArray json = new JSONArray( text( call( "contractParameterGroupJson", "" ), "return" ) );
        JSONObject first = json.getJSONObject( 0 );
        assertEquals( group, first.getInt( "id" ) );
        // contracts and patterns count the rows whose pgid is the group: 2 and 1 here, and 1 and 0
        // for other.
        assertEquals( 2, first.getInt( "contracts" ) );
        assertEquals( 1, first.getInt( "patterns" ) );
        assertEquals( "1,2", first.getString( "parameterIds" ) );
        JSONObject second = json.getJSONObject( 1 );
        assertEquals( "Юр. лица", second.getString( "title" ) );
        assertEquals( 1, second.getInt( "contracts" ) );
        assertEquals( 0, second.getInt( "patterns" ) );
        // A group with no linked parameters has an empty string, not a missing key.
        assertEquals( "", second.getString( "parameterIds" ) );
        // a deleted parameter leaves its groups
        call( "contractParameterGroupAttrDelete", "<id>2</id>" );
        assertEquals( "1", new JSONArray( text( call( "contractParameterGroupJson", "" ), "return" ) ).getJSONObject( 0 ).getString( "parameterIds" ) );

        call( "contractParameterGroupDelete", "<id>" + other + "</id>" );
        assertEquals( List.of( "Физ. лица" ), titles( "contractParameterGroupList", "" ) );
        assertEquals( 1, new JSONArray( text( call( "contractParameterGroupJson", "" ), "return" ) ).length() );
    }

    @Test
    public void parametersAndTheirOrder()
        throws Exception
    {
        int address = update( "contractParameterGroupAttrUpdate", "<parameter title='Адрес' type='4' history='true'><comment>дом</comment></parameter>" );
        int phone = update( "contractParameterGroupAttrUpdate", "<parameter title='Телефон' type='10'/>" );
        Element got = (Element)call( "contractParameterGroupAttrGet", "<id>" + address + "</id>" ).getElementsByTagName( "return" ).item( 0 );
        assertEquals( "4", got.getAttribute( "type" ) );
        assertEquals( "true", got.getAttribute( "history" ) );
        assertEquals( "дом", text( got, "comment" ) );

        update( "contractParameterGroupAttrUpdate", "<parameter id='" + phone + "' title='Мобильный' type='10'/>" );
        // The order set takes the order of the elements, phone first. The list below follows it
        // rather than creation order.
        call( "contractParameterGroupAttrOrderSet", "<arg0 id='" + phone + "'/><arg0 id='" + address + "'/>" );
        assertEquals( List.of( "Мобильный", "Адрес" ), titles( "contractParameterGroupAttrList", "" ) );

        call( "contractParameterGroupAttrDelete", "<id>" + phone + "</id>" );
        assertEquals( List.of( "Адрес" ), titles( "contractParameterGroupAttrList", "" ) );
        // The five writing calls above give four events: three group ones, then one attr one.
        assertEquals( List.of( "group by " + USER_ID, "group by " + USER_ID, "group by " + USER_ID, "attr by " + USER_ID ), events );
    }

    @Test
    public void listValuesOfOneParameter()
        throws Exception
    {
        int flat = update( "contractParameterListItemUpdate", "<parameterTypeId>5</parameterTypeId><item title='Квартира'/>" );
        update( "contractParameterListItemUpdate", "<parameterTypeId>5</parameterTypeId><item title='Дом'/>" );
        int office = update( "contractParameterListItemUpdate", "<parameterTypeId>6</parameterTypeId><item title='Офис'/>" );
        update( "contractParameterMultiListItemUpdate", "<parameterTypeId>5</parameterTypeId><item title='ТВ'/>" );
        // Квартира was created before Дом yet lists after it, so the list is by title. The
        // multi-list value of the same parameter type stays in its own list.
        assertEquals( List.of( "Дом", "Квартира" ), titles( "contractParameterListItemList", "<parameterTypeId>5</parameterTypeId>" ) );
        assertEquals( List.of( "ТВ" ), titles( "contractParameterMultiListItemList", "<parameterTypeId>5</parameterTypeId>" ) );

        update( "contractParameterListItemUpdate", "<parameterTypeId>5</parameterTypeId><item id='" + flat + "' title='Квартира 2'/>" );
        // Renaming and deleting within parameter type 5 work as usual. The next two calls try the
        // same under type 5 with the id of a type-6 value.
        call( "contractParameterListItemDelete", "<parameterTypeId>5</parameterTypeId><id>" + flat + "</id>" );
        assertEquals( List.of( "Дом" ), titles( "contractParameterListItemList", "<parameterTypeId>5</parameterTypeId>" ) );
        // a value of another parameter is neither changed nor deleted
        update( "contractParameterListItemUpdate", "<parameterTypeId>5</parameterTypeId><item id='" + office + "' title='Склад'/>" );
        // Because update succeeded just above, the mismatched update answered without a fault and
        // simply had no effect; this delete is ignored in the same way.
        call( "contractParameterListItemDelete", "<parameterTypeId>5</parameterTypeId><id>" + office + "</id>" );
        // Counting the two ignored calls, eight writing calls at two events each make the 16
        // asserted below.
        assertEquals( List.of( "Офис" ), titles( "contractParameterListItemList", "<parameterTypeId>6</parameterTypeId>" ) );
        // each change tells of both the parameters and their groups
        assertEquals( 16, events.size() );
    }

    @Test
    public void phoneFormatsFromTheSettings()
        throws Exception
    {
        System.setProperty( "phones.formats", "+7 (XXX) XXX-XX-XX" );
        // The answer gives the property value back unchanged.
        assertEquals( "+7 (XXX) XXX-XX-XX", text( call( "paramPhoneFormats", "" ), "return" ) );
    }
}
