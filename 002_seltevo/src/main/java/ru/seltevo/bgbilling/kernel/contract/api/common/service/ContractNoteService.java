package ru.seltevo.bgbilling.kernel.contract.api.common.service;

import java.util.List;

import jakarta.jws.WebParam;
import jakarta.jws.WebService;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.ContractNote;

/**
 * Примечания договора.
 */
@WebService
public interface ContractNoteService
{
    // With customer set, only the notes visible to the customer are listed.
    List<ContractNote> contractNoteList( @WebParam( name = "contractId" ) int contractId, @WebParam( name = "customer" ) boolean customer )
        throws BGException;

    /**
     * Takes contractId as well as the note id, so a note is addressed within its contract.
     */
    ContractNote contractNoteGet( @WebParam( name = "contractId" ) int contractId, @WebParam( name = "contractNoteId" ) int contractNoteId )
        throws BGException;

    // Inserts a note with id 0 or less, updates it otherwise; returns its id.
    int contractNoteUpdate( @WebParam( name = "contractId" ) int contractId, @WebParam( name = "contractNote" ) ContractNote contractNote )
        throws BGException;

    /**
     * The note is addressed by contract and note id together, as in contractNoteGet.
     */
    void contractNoteDelete( @WebParam( name = "contractId" ) int contractId, @WebParam( name = "id" ) int id )
        throws BGException;
}
