/*
 * Runs the common and the billing AbstractIdDao against a live database connection from Setup.
 * Each DAO goes through insert, getAndUpdate (which returns the row as it was before the change)
 * and getAndDelete. Tables are recreated once before all tests. Both DAOs share one static
 * connection, which is rolled back and closed after the last test.
 */
package ru.seltevo.common.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.common.BGRuntimeException;
import ru.seltevo.bgbilling.server.util.Setup;
import ru.seltevo.common.model.IdTitle;

/**
 * Both id DAOs on the MariaDB of the settings (README: bin/mariadb.sh).
 */
public class AbstractIdDaoTest
{
    /**
     * Opened in connect and closed in close, so individual tests must not close it.
     */
    static Connection con;

    static class CommonDao
        extends AbstractIdDao<IdTitle>
    {
        CommonDao( Connection con, String table )
        {
            super( con, table, 0 );
        }

        @Override
        protected IdTitle getFromRs( ResultSet rs )
            throws SQLException
        {
            return new IdTitle( rs.getInt( "id" ), rs.getString( "title" ) );
        }

        @Override
        public void update( IdTitle b )
            throws SQLException
        {
            // A positive id means an existing row, which is updated. An id of 0 or below inserts.
            // Generated keys are requested so that executeUpdate can give the bean its new id,
            // which the first test then checks is above 0.
            String sql = b.getId() > 0 ? "UPDATE " + tableName + " SET title=? WHERE id=?" : "INSERT INTO " + tableName + " SET title=?";
            try( PreparedStatement ps = con.prepareStatement( sql, Statement.RETURN_GENERATED_KEYS ) )
            {
                ps.setString( 1, b.getTitle() );
                // 2 is the parameter position after title, which in the UPDATE form is the id
                // placeholder.
                executeUpdate( b, 2, ps );
            }
        }
    }

    static class BillingDao
        extends ru.seltevo.bgbilling.common.dao.AbstractIdDao<IdTitle>
    {
        BillingDao( Connection con, int moduleId )
        {
            // The table name is dao_test. connect also creates dao_test_3, matching module id 3
            // used below.
            super( con, "dao_test", moduleId );
        }

        @Override
        protected IdTitle getFromRs( ResultSet rs )
            throws SQLException
        {
            return new IdTitle( rs.getInt( "id" ), rs.getString( "title" ) );
        }

        @Override
        public void update( IdTitle b )
            throws SQLException
        {
            // The base class prepareStatement builds the statement from the bean and the column
            // assignment text. title is then bound as parameter 1.
            try( PreparedStatement ps = prepareStatement( b, "title=?" ) )
            {
                ps.setString( 1, b.getTitle() );
                executeUpdate( b, 2, ps );
            }
        }
    }

    @BeforeAll
    static void connect()
        throws SQLException
    {
        con = Setup.getSetup().getDBConnection();
        try( Statement st = con.createStatement() )
        {
            for( String table : new String[] { "dao_test", "dao_test_3" } )
            {
                // Dropping first gives every run empty tables whose AUTO_INCREMENT starts over, so
                // rows from earlier runs cannot interfere.
                st.execute( "DROP TABLE IF EXISTS " + table );
                st.execute( "CREATE TABLE " + table + " (id INT AUTO_INCREMENT PRIMARY KEY, title VARCHAR(100))" );
            }
        }
    }

    @AfterAll
    static void close()
        throws SQLException
    {
        // Discards whatever the connection has not committed, then releases it.
        con.rollback();
        con.close();
    }

    @Test
    public void commonDaoInsertsUpdatesAndDeletes()
        throws Exception
    {
        CommonDao dao = new CommonDao( con, "dao_test" );
        IdTitle row = new IdTitle( 0, "first" );
        // Insert path: no earlier row exists, so the result is null and the bean receives the
        // generated id.
        assertNull( dao.getAndUpdate( row ) );
        assertTrue( row.getId() > 0 );

        row.setTitle( "second" );
        // Update path: returns the row as it stood before, with title first.
        assertEquals( "first", dao.getAndUpdate( row ).getTitle() );
        assertEquals( "second", dao.get( row.getId() ).getTitle() );

        assertEquals( "second", dao.getAndDelete( row.getId() ).getTitle() );
        assertFalse( dao.opt( row.getId() ).isPresent() );
        // Deleting a row that is already gone reports 0 affected rows instead of failing.
        assertEquals( 0, dao.delete( row.getId() ) );

        // a failing query reaches get as BGException, while opt reports it as empty
        CommonDao missing = new CommonDao( con, "no_such_table" );
        assertThrows( BGException.class, () -> missing.get( 1 ) );
        assertFalse( missing.opt( 1 ).isPresent() );
    }

    @Test
    public void billingDaoUsesModuleTableAndRuntimeErrors()
        throws Exception
    {
        BillingDao dao = new BillingDao( con, 3 );
        IdTitle row = new IdTitle( 0, "one" );
        dao.update( row );
        row.setTitle( "two" );
        assertEquals( "one", dao.getAndUpdate( row ).getTitle() );
        assertEquals( "two", dao.opt( row.getId() ).get().getTitle() );

        assertEquals( "two", dao.getAndDelete( row.getId() ).getTitle() );
        assertNull( dao.get( row.getId() ) );
        // connect creates no table for module 99, and here opt throws BGRuntimeException.
        assertThrows( BGRuntimeException.class, () -> new BillingDao( con, 99 ).opt( 1 ) );
    }
}
