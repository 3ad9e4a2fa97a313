/*
 * Tests the DeleteContractService action: the row it removes, the events fired around the removal,
 * and the cases that keep the row. Listeners on the singleton EventProcessor append to the shared
 * events list, which each test starts empty. The closed.period.date system property is set inside
 * a test and cleared after it. services counts the rows left in contract_service.
 */
package seltevo.billing.server.contract.action;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ru.seltevo.bgbilling.kernel.container.server.ServerTestBase;
import ru.seltevo.bgbilling.kernel.event.EventProcessor;
import ru.seltevo.bgbilling.kernel.event.events.BeforeServiceDeleteEvent;
import ru.seltevo.bgbilling.kernel.event.events.ContractServicesChangedEvent;

public class DeleteContractServiceTest
    extends ServerTestBase
{
    /**
     * Static because the listeners registered once in the static block outlive each test instance;
     * each entry records the event kind and its ids.
     */
    static final List<String> events = new ArrayList<>();

    static
    {
        EventProcessor.getInstance().addListener( BeforeServiceDeleteEvent.class,
                                                  e -> events.add( "before " + e.getContractService().getId() + " by " + e.getUserId() ) );
        EventProcessor.getInstance().addListener( ContractServicesChangedEvent.class, e -> events.add( "changed " + e.getContractId() ) );
    }

    static int services()
        throws Exception
    {
        try( ResultSet rs = con.createStatement().executeQuery( "SELECT count(*) FROM contract_service" ) )
        {
            // count(*) returns exactly one row, so next is called once without checking its
            // result.
            rs.next();
            con.commit();
            return rs.getInt( 1 );
        }
    }

    @BeforeEach
    void service()
        throws Exception
    {
        // The list is static, so entries from the previous test are dropped here.
        events.clear();
        clear( "contract_service" );
        data( "INSERT INTO contract_service (id, cid, sid, date1) VALUES (1, 1, 3, '2026-05-01')" );
    }

    @AfterEach
    void openPeriod()
    {
        // Clearing the closed date keeps a test that sets it from blocking deletions in the next
        // test.
        System.clearProperty( "closed.period.date" );
    }

    @Test
    public void serviceIsDeletedWithEvents()
        throws Exception
    {
        assertEquals( "ok", action( "DeleteContractService", "cid=1&id=1" ).getAttribute( "status" ) );
        assertEquals( 0, services() );
        // The before event carries the service id and the acting user, and the changed event
        // carries the contract id, in that order.
        assertEquals( List.of( "before 1 by " + USER_ID, "changed 1" ), events );

        // an unknown or missing id does nothing
        assertEquals( "ok", action( "DeleteContractService", "cid=1&id=1" ).getAttribute( "status" ) );
        // A repeat on the already deleted id and a call without id both answer ok and fire no
        // event, so the list stays at 2 entries.
        assertEquals( "ok", action( "DeleteContractService", "cid=1" ).getAttribute( "status" ) );
        assertEquals( 2, events.size() );
    }

    @Test
    public void closedPeriodKeepsTheService()
        throws Exception
    {
        // The closed date equals the service's date1, so the service falls in the closed period
        // and the action answers with a message.
        System.setProperty( "closed.period.date", "2026-05-01" );
        assertEquals( "message", action( "DeleteContractService", "cid=1&id=1" ).getAttribute( "status" ) );
        assertEquals( 1, services() );
        assertTrue( events.isEmpty() );

        // One day earlier, the service's date1 lies after the closed date and the deletion goes
        // through.
        System.setProperty( "closed.period.date", "2026-04-30" );
        assertEquals( "ok", action( "DeleteContractService", "cid=1&id=1" ).getAttribute( "status" ) );
        assertEquals( 0, services() );
    }

    @Test
    public void refusedBeforeEventKeepsTheService()
        throws Exception
    {
        // This listener stays on the singleton after the test ends; it refuses only services with
        // sid 4, which only this test inserts.
        EventProcessor.getInstance().addListener( BeforeServiceDeleteEvent.class, e -> {
            if( e.getContractService().getServiceId() == 4 )
            {
                throw new ru.seltevo.bgbilling.common.BGMessageException( "нельзя" );
            }
        } );
        data( "INSERT INTO contract_service (id, cid, sid, date1) VALUES (2, 1, 4, '2026-05-01')" );
        assertEquals( "message", action( "DeleteContractService", "cid=1&id=2" ).getAttribute( "status" ) );
        // Both rows remain, because the refusal in the before event stops the deletion of service
        // 2.
        assertEquals( 2, services() );
        // the change event is handed on after a commit only
        assertEquals( List.of( "before 2 by " + USER_ID ), events );
    }
}
