/*
 * Exercises the contract note service over SOAP: creating and rewriting notes, listing all of a
 * contract's notes or only the customer-visible ones, fetching and deleting them, and refusing
 * access across contracts. Each test starts with contracts 1 and 2 and no notes. The update helper
 * turns a fault into -1, so refusals can be asserted as plain numbers.
 */
package ru.seltevo.bgbilling.kernel.contract.api.server.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

import ru.seltevo.bgbilling.kernel.container.server.ServerTestBase;

public class ContractNoteServiceTest
    extends ServerTestBase
{
    static Element call( String operation, String parameters )
        throws Exception
    {
        return soap( "ContractNoteService", API_NS, operation, parameters );
    }

    static int update( int cid, String note )
        throws Exception
    {
        Element answer = call( "contractNoteUpdate", "<contractId>" + cid + "</contractId>" + note );
        // On success the return text is the note id, whether the note is new or rewritten.
        return isFault( answer ) ? -1 : Integer.parseInt( text( answer, "return" ) );
    }

    @BeforeEach
    void contracts()
        throws Exception
    {
        clear( "contract", "contract_comment" );
        data( "INSERT INTO contract (id, title) VALUES (1, 'D-1'), (2, 'D-2')" );
    }

    @Test
    public void notesAreCreatedListedEditedAndDeleted()
        throws Exception
    {
        int first = update( 1, "<contractNote contractId='1' subject='Звонок' visible='true' userId='99'><comment>перезвонить</comment></contractNote>" );
        int second = update( 1, "<contractNote contractId='1' subject='Долг'><comment>напомнить</comment></contractNote>" );
        // Ids are positive and grow with each new note.
        assertTrue( first > 0 && second > first );

        List<Element> all = children( call( "contractNoteList", "<contractId>1</contractId><customer>false</customer>" ), "return" );
        assertEquals( 2, all.size() );
        // the author is the calling user, whatever the note says
        assertEquals( String.valueOf( USER_ID ), all.get( 0 ).getAttribute( "userId" ) );
        // customer true keeps only visible notes. The first note was sent with visible='true' and
        // the second without, so one remains.
        List<Element> visible = children( call( "contractNoteList", "<contractId>1</contractId><customer>true</customer>" ), "return" );
        assertEquals( 1, visible.size() );
        assertEquals( "Звонок", visible.get( 0 ).getAttribute( "subject" ) );

        // Sending an existing id rewrites that note and returns the same id.
        assertEquals( first, update( 1, "<contractNote id='" + first + "' contractId='1' subject='Звонок 2'><comment>готово</comment></contractNote>" ) );
        Element got = (Element)call( "contractNoteGet", "<contractId>1</contractId><contractNoteId>" + first + "</contractNoteId>" )
            .getElementsByTagName( "return" ).item( 0 );
        assertEquals( "Звонок 2", got.getAttribute( "subject" ) );
        // The comment is a child element of the note, not an attribute, so it is read with text
        // rather than getAttribute.
        assertEquals( "готово", text( got, "comment" ) );

        // A successful delete answers without a fault, and the list drops from two notes to one.
        assertFalse( isFault( call( "contractNoteDelete", "<contractId>1</contractId><id>" + second + "</id>" ) ) );
        assertEquals( 1, children( call( "contractNoteList", "<contractId>1</contractId><customer>false</customer>" ), "return" ).size() );
    }

    @Test
    public void notesOfAnotherContractAreRefused()
        throws Exception
    {
        int id = update( 1, "<contractNote contractId='1' subject='s'><comment>c</comment></contractNote>" );
        // The note belongs to contract 1, so naming contract 2 is a fault on get and on delete.
        assertTrue( isFault( call( "contractNoteGet", "<contractId>2</contractId><contractNoteId>" + id + "</contractNoteId>" ) ) );
        assertTrue( isFault( call( "contractNoteDelete", "<contractId>2</contractId><id>" + id + "</id>" ) ) );
        // a missing note is no error on get, but is on delete
        assertTrue( children( call( "contractNoteGet", "<contractId>1</contractId><contractNoteId>999</contractNoteId>" ), "return" ).isEmpty() );
        assertTrue( isFault( call( "contractNoteDelete", "<contractId>1</contractId><id>999</id>" ) ) );

        // without a contract id, or under another one, a note is not written
        assertEquals( -1, update( 1, "<contractNote subject='s'><comment>c</comment></contractNote>" ) );
        // Here the call names contract 2 while the note names contract 1, which also counts as a
        // mismatch.
        assertEquals( -1, update( 2, "<contractNote contractId='1' subject='s'><comment>c</comment></contractNote>" ) );
        // Both refused updates wrote nothing: contract 1 still has its single note and contract 2
        // has none.
        assertEquals( 1, children( call( "contractNoteList", "<contractId>1</contractId><customer>false</customer>" ), "return" ).size() );
        assertTrue( children( call( "contractNoteList", "<contractId>2</contractId><customer>false</customer>" ), "return" ).isEmpty() );

        // nor is a note of another contract rewritten or moved
        int other = update( 2, "<contractNote contractId='2' subject='s2'><comment>c2</comment></contractNote>" );
        // The id belongs to contract 2's note. Sending it under contract 1 is refused, and the
        // subject read below shows the note unchanged.
        assertEquals( -1, update( 1, "<contractNote id='" + other + "' contractId='1' subject='x'><comment>x</comment></contractNote>" ) );
        Element kept = children( call( "contractNoteList", "<contractId>2</contractId><customer>false</customer>" ), "return" ).get( 0 );
        assertEquals( "s2", kept.getAttribute( "subject" ) );
    }

    @Test
    public void failingCallLeavesNothingWritten()
        throws Exception
    {
        int id = update( 1, "<contractNote contractId='1' subject='old'><comment>c</comment></contractNote>" );
        // the subject is too long for its column
        assertEquals( -1, update( 1, "<contractNote id='" + id + "' contractId='1' subject='" + "x".repeat( 300 ) + "'><comment>new</comment></contractNote>" ) );
        // The comment new was sent together with the overlong subject. Finding the old comment c
        // shows that no part of the update was written, not even the columns that would have fit.
        Element got = call( "contractNoteGet", "<contractId>1</contractId><contractNoteId>" + id + "</contractNoteId>" );
        assertEquals( "c", text( got, "comment" ) );
    }
}
