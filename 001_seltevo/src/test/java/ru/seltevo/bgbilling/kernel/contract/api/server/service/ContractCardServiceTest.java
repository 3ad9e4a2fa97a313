/*
 * Checks over SOAP which contract cards each contract is offered, and that exporting a card yields
 * a PDF carrying the contract's data. Every test starts from three contracts, one parameter title
 * and one parameter value. A listener added once for the class takes all cards away from contract
 * 3.
 */
package ru.seltevo.bgbilling.kernel.contract.api.server.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

import ru.seltevo.bgbilling.kernel.container.server.ServerTestBase;
import ru.seltevo.bgbilling.kernel.event.EventProcessor;
import ru.seltevo.bgbilling.kernel.event.events.GetContractCardsListEvent;

public class ContractCardServiceTest
    extends ServerTestBase
{
    /**
     * The listener is added to the shared EventProcessor when the class loads and stays for the
     * rest of the JVM run.
     */
    static
    {
        // a listener may take cards away: contract 3 gets none
        EventProcessor.getInstance().addListener( GetContractCardsListEvent.class, e -> {
            if( e.getContractId() == 3 )
            {
                e.getCards().clear();
            }
        } );
    }

    static List<String> cards( int cid )
        throws Exception
    {
        // Each return element becomes id:title, in answer order.
        return children( soap( "ContractCardService", API_NS, "contractCardList", "<contractId>" + cid + "</contractId>" ), "return" ).stream()
            .map( card -> card.getAttribute( "id" ) + ":" + card.getAttribute( "title" ) ).collect( Collectors.toList() );
    }

    @BeforeEach
    void contracts()
        throws Exception
    {
        // gr holds one bit per group. 8 is 1<<3, so contracts 1 and 3 are in group 3; 4 is 1<<2,
        // so contract 2 is in group 2.
        clear( "contract", "contract_parameter_type_1", "contract_parameter_pref" );
        // contract 1 is in group 3, contract 2 in group 2 only
        data( "INSERT INTO contract (id, title, comment, gr, date1) VALUES (1, 'D-001', 'Иванов Иван', 8, '2026-02-01'), (2, 'D-002', '', 4, NULL),"
              + " (3, 'D-003', '', 8, NULL)",
              "INSERT INTO contract_parameter_pref (id, title, type) VALUES (1, 'Адрес', 1)",
              "INSERT INTO contract_parameter_type_1 (cid, pid, val) VALUES (1, 1, 'Ленина 5')" );
    }

    @Test
    public void cardsThatTheGroupsAllow()
        throws Exception
    {
        // Card 2 is set for groups 1 and 3. Contract 1 matches; contract 2 gets only card 1;
        // contract id 0 gets both; contract 3 would match, but the listener empties its list.
        assertEquals( List.of( "1:Карточка договора", "2:Для групп 1 и 3" ), cards( 1 ) );
        assertEquals( List.of( "1:Карточка договора" ), cards( 2 ) );
        assertEquals( List.of( "1:Карточка договора", "2:Для групп 1 и 3" ), cards( 0 ) );
        assertEquals( List.of(), cards( 3 ) );
    }

    @Test
    public void exportIsAPdfOfTheContract()
        throws Exception
    {
        Element file = (Element)soap( "ContractCardService", API_NS, "contractCardExport", "<contractId>1</contractId><contractCardId>1</contractCardId>" )
            .getElementsByTagName( "return" ).item( 0 );
        assertEquals( "application/pdf", text( file, "contentType" ) );
        assertTrue( text( file, "fileName" ).endsWith( ".pdf" ) );
        // The data element carries the PDF as Base64. The stripped text must hold the title, the
        // comment, date1 in day.month.year form, and the parameter as title: value.
        try( PDDocument pdf = PDDocument.load( Base64.getDecoder().decode( text( file, "data" ) ) ) )
        {
            String content = new PDFTextStripper().getText( pdf );
            assertTrue( content.contains( "Договор D-001" ), content );
            assertTrue( content.contains( "Иванов Иван" ) );
            assertTrue( content.contains( "01.02.2026" ) );
            assertTrue( content.contains( "Адрес: Ленина 5" ) );
        }

        // a card that the contract's groups do not allow is refused
        assertTrue( isFault( soap( "ContractCardService", API_NS, "contractCardExport", "<contractId>2</contractId><contractCardId>2</contractCardId>" ) ) );
    }
}
