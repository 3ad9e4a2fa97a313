/*
 * Tests the contract server actions against a seeded database: each test calls action with an
 * action name and query string, then reads the status attribute and child elements of the answer.
 * The @BeforeEach method empties the contract tables and reloads the same three contracts with
 * their payments, charges and account rows, so every test starts from one known state. Contract 3
 * has scid 1, which makes it a sub-contract of contract 1. Dates are computed from the current
 * day, so the expected sums hold on whatever day the suite runs.
 */
package seltevo.billing.server.contract.action;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

import ru.seltevo.bgbilling.kernel.container.server.ServerTestBase;

public class ContractActionsTest
    extends ServerTestBase
{
    /**
     * First of the current month less three days always lands in the previous month, on its
     * third-to-last day; the quotes make the value usable as a SQL literal.
     */
    static final String LAST_MONTH = "'" + LocalDate.now().withDayOfMonth( 1 ).minusDays( 3 ) + "'";
    static final String TODAY = "'" + LocalDate.now() + "'";

    @BeforeEach
    void contracts()
        throws Exception
    {
        // Every table the tests read is emptied first, so rows left by other tests cannot change
        // the sums checked below.
        clear( "contract", "contract_comment", "contract_payment", "contract_charge", "contract_account", "contract_parameter_type_1",
               "contract_parameter_type_5" );
        // 1: credit (mode 0) with sub-contract 3, 2: debit (mode 1)
        data( "INSERT INTO contract (id, title, comment, mode, scid) VALUES (1, 'D-1', 'Иванов', 0, -1), (2, 'D-2', 'Петров', 1, 0), (3, 'D-3', 'Сидоров', 1, 1)",
              "INSERT INTO contract_payment (cid, dt, summa) VALUES (1, " + LAST_MONTH + ", 100), (1, " + TODAY + ", 50), (2, " + TODAY + ", 30), (3, "
                                                                                                                                  + TODAY + ", 5)",
              "INSERT INTO contract_charge (cid, dt, summa) VALUES (1, " + LAST_MONTH + ", 10.5), (2, " + TODAY + ", 1)",
              "INSERT INTO contract_account (cid, dt, summa) VALUES (2, " + TODAY + ", 4.25)" );
    }

    @Test
    public void titleAndComment()
        throws Exception
    {
        Element answer = action( "ContractTitleAndComment", "cid=2" );
        assertEquals( "ok", answer.getAttribute( "status" ) );
        Element contract = children( answer, "contract" ).get( 0 );
        assertEquals( "D-2", contract.getAttribute( "title" ) );
        assertEquals( "Петров", contract.getAttribute( "comment" ) );

        // An unknown id answers with status message and the text as element content, not with an
        // error status.
        Element missing = action( "ContractTitleAndComment", "cid=99" );
        assertEquals( "message", missing.getAttribute( "status" ) );
        assertEquals( "Contract not found!", missing.getTextContent() );
    }

    @Test
    public void findContractByMemo()
        throws Exception
    {
        data( "INSERT INTO contract_comment (cid, dt, subject, comment) VALUES (1, NOW(), 'Звонок', 'просит перезвонить'),"
              + " (1, NOW(), 'перезвонить', 'ещё'), (2, NOW(), 'Оплата', 'обещал')" );
        // The search string is sent percent-encoded as a query value; only contract 1 is expected
        // back, and allRecord is 1.
        Element contracts = children( action( "FindContractByMemo", "searchString=%D0%BF%D0%B5%D1%80%D0%B5%D0%B7%D0%B2" ), "contracts" ).get( 0 );
        assertEquals( "1", contracts.getAttribute( "allRecord" ) );
        assertEquals( "1", children( contracts, "item" ).get( 0 ).getAttribute( "id" ) );
        // A string matching no memo still yields a contracts element, with allRecord 0.
        assertEquals( "0", children( action( "FindContractByMemo", "searchString=none" ), "contracts" ).get( 0 ).getAttribute( "allRecord" ) );
    }

    @Test
    public void freeSummaIsSaldoForCreditAndBalanceOtherwise()
        throws Exception
    {
        // credit: last month's payments less charges; this month's payment is left out
        assertEquals( "89.50", children( action( "GetContractFreeSumma", "cid=1" ), "free" ).get( 0 ).getAttribute( "amount" ) );
        // Contract 2 is debit, so every row counts: payment 30 less charge 1 less account 4.25
        // gives 24.75. Contract 1 by contrast gives last month's 100 less 10.5, which is 89.50.
        assertEquals( "24.75", children( action( "GetContractFreeSumma", "cid=2" ), "free" ).get( 0 ).getAttribute( "amount" ) );

        // Missing and zero ids answer with status message, while an unknown action name answers
        // with status error.
        assertEquals( "message", action( "GetContractFreeSumma", "cid=99" ).getAttribute( "status" ) );
        assertEquals( "message", action( "GetContractFreeSumma", "cid=0" ).getAttribute( "status" ) );
        assertEquals( "error", action( "NoSuchAction", "cid=1" ).getAttribute( "status" ) );
    }

    @Test
    public void debtSumsOfContractAndSubContracts()
        throws Exception
    {
        // Rows are flattened to cid:debt strings, so order and values are checked in one
        // comparison.
        List<String> rows = children( action( "GetContractDebtSums", "cid=1" ), "row" ).stream()
            .map( row -> row.getAttribute( "cid" ) + ":" + row.getAttribute( "debt" ) ).collect( Collectors.toList() );
        // Contract 3 follows contract 1 because its scid is 1; its 5.00 matches its single payment
        // of 5, and contract 1 shows the same 89.50 as its free sum.
        assertEquals( List.of( "1:89.50", "3:5.00" ), rows );
        // withsuper=0 leaves out the sub-contract, so only the row of contract 1 remains.
        assertEquals( 1, children( action( "GetContractDebtSums", "cid=1&withsuper=0" ), "row" ).size() );
        assertEquals( "message", action( "GetContractDebtSums", "cid=0" ).getAttribute( "status" ) );
        assertEquals( "message", action( "GetContractDebtSums", "cid=99" ).getAttribute( "status" ) );
    }

    @Test
    public void parametersToCopyByPattern()
        throws Exception
    {
        // Contract 1 gets pids 1 and 3 as text parameters and pid 2 in the second table; the pid 1
        // row of contract 2 must not show up.
        data( "INSERT INTO contract_parameter_type_1 (cid, pid, val) VALUES (1, 1, 'Ленина 5'), (1, 3, 'не копируется'), (2, 1, 'чужой')",
              "INSERT INTO contract_parameter_type_5 (cid, pid, val) VALUES (1, 2, '7')" );
        List<Element> items = children( action( "GetContractParameters", "cid=1&patternId=1" ), "item" );
        // Pattern 1 yields pids 1 and 2 in that order, drawn from both tables, while pid 3 is left
        // out.
        assertEquals( List.of( "1:Ленина 5", "2:7" ),
                      items.stream().map( i -> i.getAttribute( "id" ) + ":" + i.getAttribute( "title" ) ).collect( Collectors.toList() ) );
        // an unknown pattern copies nothing, a missing one answers nothing
        assertTrue( children( action( "GetContractParameters", "cid=1&patternId=5" ), "item" ).isEmpty() );
        assertTrue( children( action( "GetContractParameters", "cid=1" ), "params" ).isEmpty() );
    }
}
