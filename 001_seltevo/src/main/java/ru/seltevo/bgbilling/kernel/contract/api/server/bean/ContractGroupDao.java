package ru.seltevo.bgbilling.kernel.contract.api.server.bean;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import ru.seltevo.bgbilling.common.dao.IdTitleDao;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.ContractGroup;

/**
 * Группы договоров (таблица contract_group); код группы - номер бита в contract.gr.
 */
public class ContractGroupDao
    extends IdTitleDao<ContractGroup>
    implements AutoCloseable
{
    public ContractGroupDao( Connection con )
    {
        super( con, "contract_group", ContractGroup::new );
    }

    /**
     * Все группы или только те, что есть у договоров; по названию при order "title", иначе по
     * коду.
     */
    public List<ContractGroup> list( boolean all, String order )
        throws SQLException
    {
        // With all false, only groups whose bit is set in some contract.gr are kept: group 3
        // matches when gr & 8 is not zero. Any order other than "title", including null, sorts by
        // code.
        try( PreparedStatement ps = con.prepareStatement( "SELECT * FROM contract_group g"
                                                          + ( all ? "" : " WHERE EXISTS (SELECT 1 FROM contract WHERE contract.gr & (1 << g.id))" )
                                                          + ( "title".equals( order ) ? " ORDER BY g.title" : " ORDER BY g.id" ) ) )
        {
            return getList( ps );
        }
    }

    @Override
    public void close()
    {
    }
}
