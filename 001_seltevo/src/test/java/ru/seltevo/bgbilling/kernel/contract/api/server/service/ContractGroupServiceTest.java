/*
 * Drives list, get, update and delete of contract groups over SOAP against three seeded groups,
 * two of which are used by contracts.
 */
package ru.seltevo.bgbilling.kernel.contract.api.server.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

import ru.seltevo.bgbilling.kernel.container.server.ServerTestBase;

public class ContractGroupServiceTest
    extends ServerTestBase
{
    static Element call( String operation, String parameters )
        throws Exception
    {
        return soap( "ContractGroupService", API_NS, operation, parameters );
    }

    static List<String> groups( boolean all, String order )
        throws Exception
    {
        // Each return element becomes id:title, in answer order.
        return children( call( "contractGroupList", "<all>" + all + "</all><order>" + order + "</order>" ), "return" ).stream()
            .map( g -> g.getAttribute( "id" ) + ":" + g.getAttribute( "title" ) ).collect( Collectors.toList() );
    }

    @BeforeEach
    void groupsAndContracts()
        throws Exception
    {
        clear( "contract", "contract_group" );
        // gr is a group bit mask: 2 is 1<<1 for group 1 and 8 is 1<<3 for group 3, which leaves
        // group 2 unused.
        data( "INSERT INTO contract_group (id, title) VALUES (1, 'Юг'), (2, 'Агенты'), (3, 'Бюджет')",
              // groups 1 and 3 are used by contracts
              "INSERT INTO contract (id, title, gr) VALUES (1, 'D-1', 2), (2, 'D-2', 8)" );
    }

    @Test
    public void groupsAreListedUpdatedAndDeleted()
        throws Exception
    {
        // the directory answers for all groups, in id order whatever the order asked
        assertEquals( List.of( "1:Юг", "2:Агенты", "3:Бюджет" ), groups( true, "title" ) );
        // With all false only used groups come back, and by title Бюджет sorts before Юг.
        assertEquals( List.of( "3:Бюджет", "1:Юг" ), groups( false, "title" ) );
        assertEquals( List.of( "1:Юг", "3:Бюджет" ), groups( false, "id" ) );

        call( "contractGroupUpdate", "<contractGroup id='2' title='Партнёры'/>" );
        // Without an id the update creates a group, which gets the next id, 4.
        call( "contractGroupUpdate", "<contractGroup title='Новая'/>" );
        assertEquals( List.of( "1:Юг", "2:Партнёры", "3:Бюджет", "4:Новая" ), groups( true, "id" ) );
        assertEquals( "Юг", ( (Element)call( "contractGroupGet", "<id>1</id>" ).getElementsByTagName( "return" ).item( 0 ) ).getAttribute( "title" ) );

        // Repeated ids elements delete several groups in one call.
        call( "contractGroupDelete", "<ids>2</ids><ids>4</ids>" );
        assertEquals( List.of( "1:Юг", "3:Бюджет" ), groups( true, "id" ) );
        // An empty id list is a fault, and the size check after it shows that nothing was deleted.
        assertTrue( isFault( call( "contractGroupDelete", "" ) ) );
        assertEquals( 2, groups( true, "id" ).size() );
    }
}
