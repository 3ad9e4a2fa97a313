/*
 * Tests the ContractTariffPlan action, which answers with one contract tariff entry and the list
 * of plans offered for it. The setup loads a contract of person type 0 with label 5 and six plans
 * that each differ in one attribute, so each filter can be seen to drop exactly the plans it
 * targets. Plan A, referenced by entry 10, stays in the list under every filter whenever id is
 * given.
 */
package seltevo.billing.server.contract.action;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

import ru.seltevo.bgbilling.kernel.container.server.ServerTestBase;

public class ContractTariffPlanTest
    extends ServerTestBase
{
    /**
     * Asserts the answer is ok before reading it, so a failed action shows as a status mismatch
     * rather than an empty list; returns plan titles in answer order.
     */
    static List<String> plans( String query )
        throws Exception
    {
        Element answer = action( "ContractTariffPlan", query );
        assertEquals( "ok", answer.getAttribute( "status" ) );
        return children( children( answer, "tariffPlans" ).get( 0 ), "item" ).stream().map( item -> item.getAttribute( "title" ) )
            .collect( Collectors.toList() );
    }

    @BeforeEach
    void plansAndContract()
        throws Exception
    {
        clear( "contract", "tariff_plan", "tariff_plan_module", "tariff_plan_label", "contract_tariff", "tariff_group", "tariff_group_tariff",
               "contract_tariff_group", "contract_label_link" );
        data( "INSERT INTO contract (id, title, fc) VALUES (1, 'INET-001', 0)",
              "INSERT INTO contract_label_link (contract_id, label_id) VALUES (1, 5)",
              // A current; B unused; C firms only; D for label 5; E for label 6; F for titles TV-*
              "INSERT INTO tariff_plan (id, title, used, fc, title_pattern) VALUES (1, 'A', 0, 1, NULL), (2, 'B', 0, NULL, NULL), (3, 'C', 1, 1, NULL),"
                                                                                                   + " (4, 'D', 1, NULL, NULL), (5, 'E', 1, NULL, NULL), (6, 'F', 1, NULL, '^TV-')",
              "INSERT INTO tariff_plan_label (tpid, label_id) VALUES (4, 5), (5, 6)",
              "INSERT INTO tariff_plan_module (tpid, mid) VALUES (2, 3), (4, 3)",
              "INSERT INTO contract_tariff (id, cid, tpid, date1, date2, comment, pos) VALUES (10, 1, 1, '2026-01-01', NULL, 'основной', 2)" );
    }

    @Test
    public void currentPlanAndReplacements()
        throws Exception
    {
        Element plan = children( action( "ContractTariffPlan", "cid=1&id=10" ), "tariffPlan" ).get( 0 );
        assertEquals( "1", plan.getAttribute( "tpid" ) );
        // Dates come back as day.month.year, and a NULL date2 comes back as an empty attribute.
        assertEquals( "01.01.2026", plan.getAttribute( "date1" ) );
        assertEquals( "", plan.getAttribute( "date2" ) );
        assertEquals( "основной", plan.getAttribute( "comment" ) );
        assertEquals( "2", plan.getAttribute( "pos" ) );
        // Without filters every plan is offered, the unused B included.
        assertEquals( List.of( "A", "B", "C", "D", "E", "F" ), plans( "cid=1&id=10" ) );
        // A negative entry id answers with status message.
        assertEquals( "message", action( "ContractTariffPlan", "cid=1&id=-2" ).getAttribute( "status" ) );
    }

    @Test
    public void filtersKeepTheCurrentPlan()
        throws Exception
    {
        // showUsed=1 drops B, whose used flag is 0, yet A stays although its flag is also 0, since
        // it is the current plan.
        assertEquals( List.of( "A", "C", "D", "E", "F" ), plans( "cid=1&id=10&showUsed=1" ) );
        // mid=3 keeps only the plans linked to module 3, B and D, plus the current A.
        assertEquals( List.of( "A", "B", "D" ), plans( "cid=1&id=10&mid=3" ) );
        // person type 0 drops C, label 5 keeps D and drops E, the title drops F
        assertEquals( List.of( "A", "B", "D" ), plans( "cid=1&id=10&useFilter=1" ) );
        // Without id no plan is current, so A, with fc 1, now fails the person type check just
        // like C.
        assertEquals( List.of( "B", "D" ), plans( "cid=1&useFilter=1" ) );
        // Without cid no plan passes the filter.
        assertEquals( List.of(), plans( "useFilter=1" ) );
    }

    @Test
    public void tariffGroupOfToday()
        throws Exception
    {
        // no tariff group: only the current plan stays
        assertEquals( List.of( "A" ), plans( "cid=1&id=10&tariffGroupFilter=1" ) );
        // Plan 2 has open dates, plan 3's period ended in 2020, and plan 4's period starts and
        // ends today, so only 2 and 4 are in force today.
        data( "INSERT INTO tariff_group (id, title) VALUES (1, 'Группа')",
              "INSERT INTO contract_tariff_group (cid, tgid, date1, date2) VALUES (1, 1, '2020-01-01', NULL)",
              "INSERT INTO tariff_group_tariff (tgid, tpid, date1, date2) VALUES (1, 2, NULL, NULL), (1, 3, '2020-01-01', '2020-12-31'),"
                                                                                            + " (1, 4, CURDATE(), CURDATE())" );
        // C drops out because its group period is over, while D's one-day period covering today
        // counts.
        assertEquals( List.of( "A", "B", "D" ), plans( "cid=1&id=10&tariffGroupFilter=1" ) );
    }
}
