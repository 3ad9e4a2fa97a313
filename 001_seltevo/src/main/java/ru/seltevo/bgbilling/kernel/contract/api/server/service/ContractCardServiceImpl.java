/*
 * Builds the list of contract cards from numbered setup entries and renders a chosen card for a
 * contract as a PDF. contractCardList reads contractcard.1, contractcard.2 and so on, keeps the
 * entries whose group mask matches the contract, and passes the result to
 * GetContractCardsListEvent. contractCardExport calls contractCardList first, so only a card
 * listed for that contract can be exported, then builds contract XML and hands it to the XSL
 * template named by the card id.
 */
package ru.seltevo.bgbilling.kernel.contract.api.server.service;

import seltevo.billing.server.contract.bean.ContractUtils;

import jakarta.jws.WebService;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.common.BGIllegalArgumentException;
import ru.seltevo.bgbilling.common.dto.FileDto;
import ru.seltevo.bgbilling.kernel.container.service.server.AbstractService;
import ru.seltevo.bgbilling.kernel.container.web.action.XSLManager;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.Contract;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.ContractCard;
import ru.seltevo.bgbilling.kernel.contract.api.common.service.ContractCardService;
import ru.seltevo.bgbilling.kernel.event.EventProcessor;
import ru.seltevo.bgbilling.kernel.event.events.GetContractCardsListEvent;
import ru.seltevo.common.FOUtils;
import ru.seltevo.common.Utils;
import ru.seltevo.common.XMLUtils;

@WebService( endpointInterface="ru.seltevo.bgbilling.kernel.contract.api.common.service.ContractCardService")
public class ContractCardServiceImpl
    extends AbstractService
    implements ContractCardService
{
    @Override
    public List<ContractCard> contractCardList( int contractId )
        throws BGException
    {
        List<ContractCard> cards = new ArrayList<>();

        String card = "";
        // A non-positive contractId loads no contract, so the group filter below is skipped and
        // every entry with an id and title is listed.
        Contract contract = contractId > 0 ? getContract( contractId ) : null;
        int i = 1;
        // config entries: contractcard.N=id:title[:groups]
        while( (card = getSetup().get( "contractcard." + i, null )) != null )
        {
            // The limit of 3 keeps any further colons inside the group part, so id and title
            // cannot hold a colon; an entry without a colon yields one piece and is skipped, while
            // the counter still advances.
            final String[] arr = card.split( ":", 3 );
            if( arr.length > 1 )
            {
                // An entry with no group part is shown to every contract; otherwise the contract's
                // group bits must overlap the mask built from that part, so "std:Standard" is
                // always listed and a three-part entry only for matching contracts.
                if( contract == null || arr.length <= 2 || (contract.getGroups() & Utils.enumToMask( arr[2] )) != 0 )
                {
                    final ContractCard contractCard = new ContractCard();
                    contractCard.setId( arr[0].trim() );
                    contractCard.setTitle( arr[1] );

                    cards.add( contractCard );
                }
            }
            i++;
        }
        GetContractCardsListEvent event = new GetContractCardsListEvent( userId, contractId, cards  );
        event = EventProcessor.getInstance().request( event );
        return new ArrayList<>( cards );
    }

    @Override
    public FileDto contractCardExport( int contractId, String contractCardId )
            throws BGException
    {
        return tryReturn(() -> {
                    List<ContractCard> contractCardList = contractCardList(contractId);
                    boolean exists = false;
                    for (ContractCard contractCard : contractCardList) {
                        // The id must appear in this contract's list, so an unknown id or one
                        // hidden by the group filter raises BGIllegalArgumentException before any
                        // XML is built.
                        if (contractCard.getId().equals(contractCardId)) {
                            exists = true;
                            break;
                        }
                    }
                    if (!exists) {
                        throw new BGIllegalArgumentException();
                    }
                    DocumentBuilderFactory dFactory = DocumentBuilderFactory.newInstance();

                    dFactory.setNamespaceAware(true);

                    DocumentBuilder docBuilder = dFactory.newDocumentBuilder();

                    Document document = docBuilder.newDocument();

                    Element card = document.createElement("card");

                    Element user = XMLUtils.createElement(card, "user");
                    user.setAttribute("id", String.valueOf(userId));

                    XMLOutputFactory factory = XMLOutputFactory.newInstance();
                    // The stream writer targets the card element, so everything addContractXML
                    // writes lands after the user child inside card.
                    XMLStreamWriter w = factory.createXMLStreamWriter(new DOMResult(card));

                    new ContractUtils(getConnection()).addContractXML(contractId, w, true);

                    // card becomes the document root only after it has been filled.
                    document.appendChild(card);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream(10000);
                    // contractCardId doubles as the XSL template name, and the transformation is
                    // rendered straight into baos as PDF.
                    XSLManager.getInstance().transform(new DOMSource(document), contractCardId,
                            FOUtils.renderSAXResult(baos, "application/pdf"));
                    baos.flush();
                    FileDto contractCardDto = new FileDto();
                    contractCardDto.setContentType("application/pdf");
                    contractCardDto.setFileName("export.pdf");
                    // The PDF bytes are Base64-encoded under the fixed name export.pdf, whichever
                    // card was chosen.
                    contractCardDto.setData(Base64.getEncoder().encodeToString(baos.toByteArray()));

                    return contractCardDto;
                }
                );
    }

}
