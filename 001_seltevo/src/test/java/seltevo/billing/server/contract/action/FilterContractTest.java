/*
 * Tests the contract list returned by the FilterContract action: text masks, group, firm and type
 * filters, handling of closed, deleted and sub-contracts, paging, and the limits set by the
 * current user. Each test sends a query to contracts, which asserts ok status with the answer text
 * as the failure message and returns the contracts element. ids then reads the item ids in answer
 * order. The setup seeds five contracts that differ in group, firm, person type, closing date,
 * deleted flag, parent and domain.
 */
package seltevo.billing.server.contract.action;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

import ru.seltevo.bgbilling.kernel.container.server.ServerTestBase;

public class FilterContractTest
    extends ServerTestBase
{
    static Element contracts( String query )
        throws Exception
    {
        Element answer = action( "FilterContract", query );
        assertEquals( "ok", answer.getAttribute( "status" ), answer.getTextContent() );
        return children( answer, "contracts" ).get( 0 );
    }

    static List<String> ids( Element contracts )
    {
        return children( contracts, "item" ).stream().map( item -> item.getAttribute( "id" ) ).collect( Collectors.toList() );
    }

    @BeforeEach
    void contractsAndUsers()
        throws Exception
    {
        clear( "contract", "contract_label_link", "contract_parameter_type_8", "users", "role", "permission_kit", "permission_kit_label" );
        data( "INSERT INTO contract (id, title, comment, gr, pfid, fc, date2, del, scid, domain_id) VALUES"
              + " (1, 'A-1', 'Иванов', 1, 1, 0, NULL, 0, 0, 1), (2, 'A-2', 'Петров', 2, 1, 1, NULL, 0, -1, 2),"
              + " (3, 'B-3', 'Сидоров', 3, 2, 0, '2020-01-01', 0, 0, 1), (4, 'B-4', 'Козлов', 1, 2, 0, NULL, 1, 0, 1),"
              + " (5, 'C-5', 'Орлов', 5, 1, 0, NULL, 0, 2, 1)",
              // contract 1 has two labels
              "INSERT INTO contract_label_link (contract_id, label_id) VALUES (1, 10), (1, 11), (2, 11), (5, 12)" );
    }

    @Test
    public void maskAndGroupFilter()
        throws Exception
    {
        // a contract with two labels is listed once, and allRecord counts contracts
        Element byMask = contracts( "contractMask=a-&filter=1" );
        assertEquals( List.of( "1" ), ids( byMask ) );
        assertEquals( "1", byMask.getAttribute( "allRecord" ) );
        assertEquals( "A-1 [ Иванов ]", children( byMask, "item" ).get( 0 ).getAttribute( "title" ) );

        // filter=1 keeps contracts 1 and 5, with gr 1 and 5, and drops contract 2 with gr 2;
        // contracts 3 and 4 are out as closed and deleted.
        assertEquals( List.of( "1", "5" ), ids( contracts( "filter=1" ) ) );
        // A lower-case part of the comment still matches 'Петров', and URLEncoder sends the
        // Cyrillic text as UTF-8 percent escapes.
        assertEquals( List.of( "2" ), ids( contracts( "contractComment=" + URLEncoder.encode( "петр", StandardCharsets.UTF_8 ) ) ) );
        // firm=1 selects the contracts with pfid 1.
        assertEquals( List.of( "1", "2", "5" ), ids( contracts( "firm=1" ) ) );
        // type=1 selects fc 1, which only contract 2 has.
        assertEquals( List.of( "2" ), ids( contracts( "type=1" ) ) );
        // show_sub=0 drops contract 5, whose scid of 2 makes it a sub-contract of contract 2.
        assertEquals( List.of( "1", "2" ), ids( contracts( "firm=1&show_sub=0" ) ) );
        // An unbalanced '(' mask answers with a message, not an error status.
        assertEquals( "message", action( "FilterContract", "contractMask=(" ).getAttribute( "status" ) );
    }

    @Test
    public void closedDeletedAndPaged()
        throws Exception
    {
        // By default the closed contract 3 and the deleted contract 4 are hidden.
        assertEquals( List.of( "1", "2", "5" ), ids( contracts( "contractMask=." ) ) );
        assertEquals( List.of( "1", "2", "3", "5" ), ids( contracts( "contractMask=.&show_closed=1" ) ) );
        assertEquals( List.of( "1", "2", "3", "4", "5" ), ids( contracts( "contractMask=.&show_closed=1&del=1" ) ) );

        // pageIndex counts from 1: page 2 of size 2 holds the third and fourth contracts, and 5
        // records give ceil(5/2) = 3 pages.
        Element page = contracts( "contractMask=.&show_closed=1&del=1&pageIndex=2&pageSize=2" );
        assertEquals( List.of( "3", "4" ), ids( page ) );
        assertEquals( "5", page.getAttribute( "allRecord" ) );
        assertEquals( "3", page.getAttribute( "pageCount" ) );
        assertEquals( "2", page.getAttribute( "pageIndex" ) );
        assertEquals( "5", page.getAttribute( "recordCount" ) );
    }

    @Test
    public void agentLabelsAndDomainOfTheUser()
        throws Exception
    {
        // The user is bound to parameter 9 with value 100, so only contracts whose type-8
        // parameter 9 equals '100' are eligible. These are 2 and 3, and the closed contract 3 is
        // hidden; contract 5, with '101', is out.
        data( "INSERT INTO users (id, title, contract_pid, contract_cid) VALUES (" + USER_ID + ", 'agent', 9, 100)",
              "INSERT INTO contract_parameter_type_8 (cid, pid, val) VALUES (2, 9, '100'), (3, 9, '100'), (5, 9, '101')" );
        Element agent = contracts( "contractMask=." );
        assertEquals( List.of( "2" ), ids( agent ) );
        assertEquals( "1", agent.getAttribute( "allRecord" ) );

        // With the parameter binding removed, the user's role grants label 11 through a permission
        // kit, so the contracts linked to label 11, 1 and 2, are listed.
        data( "UPDATE users SET contract_pid=0, contract_cid=0, role_id=1 WHERE id=" + USER_ID, "INSERT INTO role (id, title) VALUES (1, 'r')",
              "INSERT INTO permission_kit (id, role_id, title) VALUES (1, 1, 'k')", "INSERT INTO permission_kit_label (kit_id, label_id) VALUES (1, 11)" );
        Element labelled = contracts( "contractMask=." );
        assertEquals( List.of( "1", "2" ), ids( labelled ) );
        assertEquals( "2", labelled.getAttribute( "allRecord" ) );

        // Domain 2 narrows the labelled set to contract 2, the only contract in that domain.
        data( "UPDATE users SET domain_id=2 WHERE id=" + USER_ID );
        assertEquals( List.of( "2" ), ids( contracts( "contractMask=." ) ) );
    }
}
