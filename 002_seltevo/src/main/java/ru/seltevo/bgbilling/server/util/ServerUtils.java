package ru.seltevo.bgbilling.server.util;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Серверные утилиты работы с БД.
 */
public class ServerUtils
{
    /**
     * Ключ, сгенерированный последним INSERT выражения; 0, если ключа нет.
     */
    public static int lastInsertId( PreparedStatement ps )
        throws SQLException
    {
        // The statement must be prepared with Statement.RETURN_GENERATED_KEYS, or no keys may be
        // available.
        try( ResultSet rs = ps.getGeneratedKeys() )
        {
            // Only the first column of the first key row is read. getInt also returns 0 for SQL
            // NULL.
            return rs.next() ? rs.getInt( 1 ) : 0;
        }
    }
}
