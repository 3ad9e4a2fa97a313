/*
 * Counts the contract patterns for each parameter group and leaves the query and the building of
 * the map to ContractManager.countMap.
 */
package ru.seltevo.bgbilling.kernel.contract.pattern.server.bean;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;

import seltevo.billing.server.contract.bean.ContractManager;

/**
 * Шаблоны договоров (таблица contract_pattern).
 */
public class ContractPatternDao
{
    private final Connection con;

    public ContractPatternDao( Connection con )
    {
        this.con = con;
    }

    /**
     * Число шаблонов на каждую группу параметров (по коду группы).
     */
    public Map<Integer, Integer> getPatternParameterGroupCountMap()
        throws SQLException
    {
        // This query returns no row for a group that no pattern uses.
        return ContractManager.countMap( con, "SELECT pgid, count(*) FROM contract_pattern GROUP BY pgid" );
    }
}
