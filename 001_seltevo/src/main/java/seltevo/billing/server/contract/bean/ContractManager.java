/*
 * Counts contracts per parameter group with one grouped SQL query and turns each result row into a
 * map entry. The static helper does that step for any query whose first two columns are integers,
 * and it leaves the connection open for its owner.
 */
package seltevo.billing.server.contract.bean;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Сводки по договорам.
 */
public class ContractManager {
    private final Connection con;

    public ContractManager(Connection con) {
        this.con = con;
    }

    /**
     * Число договоров на каждую группу параметров (по коду группы).
     */
    public Map<Integer, Integer> getContractParameterGroupCountMap() throws SQLException {
        return countMap(con, "SELECT pgid, count(*) FROM contract GROUP BY pgid");
    }

    /**
     * Первый столбец выборки - ключ, второй - значение.
     */
    public static Map<Integer, Integer> countMap(Connection con, String query) throws SQLException {
        Map<Integer, Integer> result = new HashMap<>();
        try (PreparedStatement ps = con.prepareStatement(query); ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                // getInt reads a NULL pgid as 0, and a repeated key keeps the later row.
                result.put(rs.getInt(1), rs.getInt(2));
            }
        }
        return result;
    }
}
