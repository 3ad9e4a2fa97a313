/*
 * Reads and writes contract notes in contract_comment through AbstractIdDao, mapping columns to
 * ContractNote and back. list returns one contract's notes, optionally only those marked visible.
 * update fills in a missing date before binding the six value columns.
 */
package ru.seltevo.bgbilling.kernel.contract.api.server.bean;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import ru.seltevo.bgbilling.common.dao.AbstractIdDao;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.ContractNote;

/**
 * Примечания договоров (таблица contract_comment).
 */
public class ContractNoteDao
    extends AbstractIdDao<ContractNote>
{
    public ContractNoteDao( Connection con )
    {
        super( con, "contract_comment" );
    }

    /**
     * Примечания договора, новые первыми; customer - только видимые клиенту.
     */
    public List<ContractNote> list( int contractId, boolean customer )
        throws SQLException
    {
        // Ties on dt are broken by id descending, so notes with equal timestamps still come back
        // in a fixed order.
        try( PreparedStatement ps = con.prepareStatement( "SELECT * FROM contract_comment WHERE cid=?" + ( customer ? " AND visible=1" : "" )
                                                          + " ORDER BY dt DESC, id DESC" ) )
        {
            ps.setInt( 1, contractId );
            return getList( ps );
        }
    }

    @Override
    protected ContractNote getFromRs( ResultSet rs )
        throws SQLException
    {
        ContractNote note = new ContractNote();
        note.setId( rs.getInt( "id" ) );
        note.setContractId( rs.getInt( "cid" ) );
        note.setUserId( rs.getInt( "uid" ) );
        // Read as a timestamp, so the time of day is kept along with the date.
        note.setDate( rs.getTimestamp( "dt" ) );
        note.setSubject( rs.getString( "subject" ) );
        note.setComment( rs.getString( "comment" ) );
        note.setVisible( rs.getBoolean( "visible" ) );
        return note;
    }

    /**
     * Новое примечание получает текущую дату, если её нет.
     */
    @Override
    public void update( ContractNote note )
        throws SQLException
    {
        // Any note without a date, new or existing, gets the current time. The default is set on
        // the bean itself, so the caller sees the date that was stored.
        if( note.getDate() == null )
        {
            note.setDate( new Date() );
        }
        try( PreparedStatement ps = prepareStatement( note, "cid=?, uid=?, dt=?, subject=?, comment=?, visible=?" ) )
        {
            ps.setInt( 1, note.getContractId() );
            ps.setInt( 2, note.getUserId() );
            // getDate cannot be null here because of the default set above.
            ps.setTimestamp( 3, new Timestamp( note.getDate().getTime() ) );
            ps.setString( 4, note.getSubject() );
            ps.setString( 5, note.getComment() );
            ps.setBoolean( 6, note.isVisible() );
            // 7 is the first index after the six bound values.
            executeUpdate( note, 7, ps );
        }
    }
}
