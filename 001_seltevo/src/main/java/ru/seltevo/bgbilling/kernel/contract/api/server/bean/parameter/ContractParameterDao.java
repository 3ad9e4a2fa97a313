/*
 * Reads contract parameter values for one contract from a per-type table that the caller names,
 * and returns pairs of parameter code and value text.
 */
package ru.seltevo.bgbilling.kernel.contract.api.server.bean.parameter;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.seltevo.common.model.IdTitle;

/**
 * Значения параметров договора; у каждого типа параметра своя таблица (cid, pid, val).
 */
public class ContractParameterDao
{
    private final Connection con;

    public ContractParameterDao( Connection con )
    {
        this.con = con;
    }

    /**
     * Значения параметров pids договора cid из таблицы tableName: код параметра и значение
     * текстом, по возрастанию кода.
     */
    public List<IdTitle> getParameterTitles( int cid, String tableName, List<Integer> pids )
        throws SQLException
    {
        List<IdTitle> result = new ArrayList<>();
        // A null or empty pids list returns an empty list without running a query, because IN ()
        // is not valid SQL.
        if( pids == null || pids.isEmpty() )
        {
            return result;
        }
        // Builds one placeholder per requested code. For three codes this gives ?,?,?; cid takes
        // index 1, so the codes take indexes 2 to 4.
        String in = String.join( ",", Collections.nCopies( pids.size(), "?" ) );
        // tableName goes into the SQL text as given and must name a table that has cid, pid and
        // val columns.
        try( PreparedStatement ps = con.prepareStatement( "SELECT pid, val FROM " + tableName + " WHERE cid=? AND pid IN (" + in + ") ORDER BY pid" ) )
        {
            ps.setInt( 1, cid );
            for( int i = 0; i < pids.size(); i++ )
            {
                ps.setInt( i + 2, pids.get( i ) );
            }
            try( ResultSet rs = ps.executeQuery() )
            {
                while( rs.next() )
                {
                    result.add( new IdTitle( rs.getInt( 1 ), rs.getString( 2 ) ) );
                }
            }
        }
        return result;
    }
}
