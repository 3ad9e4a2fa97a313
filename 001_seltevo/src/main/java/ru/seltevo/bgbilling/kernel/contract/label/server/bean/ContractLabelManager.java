package ru.seltevo.bgbilling.kernel.contract.label.server.bean;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Ярлыки договоров: дерево категорий и ярлыков (contract_label) и ярлыки договоров
 * (contract_label_link).
 */
public class ContractLabelManager
{
    private final Connection con;

    public ContractLabelManager( Connection con )
    {
        this.con = con;
    }

    public List<Integer> getContractLabelIds( int cid )
        throws SQLException
    {
        List<Integer> result = new ArrayList<>();
        try( PreparedStatement ps = con.prepareStatement( "SELECT label_id FROM contract_label_link WHERE contract_id=? ORDER BY label_id" ) )
        {
            ps.setInt( 1, cid );
            try( ResultSet rs = ps.executeQuery() )
            {
                while( rs.next() )
                {
                    result.add( rs.getInt( 1 ) );
                }
            }
        }
        return result;
    }
}
