/*
 * Lists, reads, updates and deletes notes of a contract through one ContractNoteDao, checking on
 * each read or write by note id that the note belongs to the contract named in the call.
 */
package ru.seltevo.bgbilling.kernel.contract.api.server.service;

import jakarta.annotation.PostConstruct;
import jakarta.jws.WebService;

import java.util.List;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.common.BGIllegalArgumentException;
import ru.seltevo.bgbilling.kernel.container.service.server.AbstractService;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.ContractNote;
import ru.seltevo.bgbilling.kernel.contract.api.common.service.ContractNoteService;
import ru.seltevo.bgbilling.kernel.contract.api.server.bean.ContractNoteDao;

@WebService( endpointInterface="ru.seltevo.bgbilling.kernel.contract.api.common.service.ContractNoteService")
public class ContractNoteServiceImpl
    extends AbstractService
    implements ContractNoteService
{
    /**
     * Created once in init from the connection returned at that moment and shared by every method
     * of this instance.
     */
    private ContractNoteDao contractNoteDao;

    @PostConstruct
    void init()
    {
        contractNoteDao = new ContractNoteDao( getConnection() );
    }

    @Override
    public List<ContractNote> contractNoteList( int contractId, boolean customer )
        throws BGException
    {
        return tryReturn(()-> {
            return contractNoteDao.list( contractId, customer );
        });
    }

    @Override
    public void contractNoteDelete( int contractId, int id )
        throws BGException
    {
        tryCall(()-> {
            final ContractNote cn = contractNoteDao.get( id );
            // A missing note is rejected just like one from another contract, so deletion proceeds
            // only for an existing note of this contract.
            if( cn == null || cn.getContractId() != contractId ){
                throw new BGIllegalArgumentException();
            }
            contractNoteDao.delete( id );
        });
    }

    @Override
    public int contractNoteUpdate( int contractId, ContractNote contractNote )
        throws BGException
    {
        if( contractNote == null ){
            throw new BGIllegalArgumentException("contractNotification");
        }
        // The note must carry a positive contract id equal to the call's; a note for contract 5
        // sent with contractId 7 fails here.
        if( contractNote.getContractId() <= 0 || contractNote.getContractId() != contractId ){
            throw new BGIllegalArgumentException("contractId");
        }
        return tryReturn( ()->{
            // A stored note is edited only within its own contract.
            final ContractNote cn = contractNote.getId() > 0 ? contractNoteDao.get( contractNote.getId() ) : null;
            // An id with no stored note, or an id of zero or less, passes this check and goes on
            // to update.
            if( cn != null && cn.getContractId() != contractId ){
                throw new BGIllegalArgumentException();
            }
            // The caller's user id is stamped on the note before saving, replacing whatever value
            // the client sent.
            contractNote.setUserId( userId );
            contractNoteDao.update( contractNote );
            // Returns the id as it stands on the note once update has run.
            return contractNote.getId();
        });
    }

    @Override
    public ContractNote contractNoteGet( int contractId, int contractNoteId )
        throws BGException
    {
        return tryReturn( ()-> {
            final ContractNote cn = contractNoteDao.get( contractNoteId );
            // A missing note comes back as null rather than an error; only a note from another
            // contract is rejected.
            if( cn != null && cn.getContractId() != contractId ){
                throw new BGIllegalArgumentException();
            }
            return cn;
        });
    }

}
