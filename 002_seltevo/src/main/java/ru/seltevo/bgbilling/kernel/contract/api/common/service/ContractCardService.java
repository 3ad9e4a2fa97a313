package ru.seltevo.bgbilling.kernel.contract.api.common.service;

import java.util.List;

import jakarta.jws.WebParam;
import jakarta.jws.WebService;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.common.dto.FileDto;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.ContractCard;

/**
 * Карточки договора.
 */
@WebService
public interface ContractCardService
{
    // Cards of the settings contractcard.N=id:title[:groups] that the contract's groups allow.
    List<ContractCard> contractCardList( @WebParam( name = "contractId" ) int contractId )
        throws BGException;

    // The card of the contract as a PDF file.
    FileDto contractCardExport( @WebParam( name = "contractId" ) int contractId, @WebParam( name = "contractCardId" ) String contractCardId )
        throws BGException;
}
