package ru.seltevo.bgbilling.kernel.contract.label.server.bean;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.common.dao.AbstractIdDao;
import ru.seltevo.bgbilling.kernel.contract.label.common.bean.ContractLabelItem;
import ru.seltevo.bgbilling.kernel.contract.label.common.bean.ContractLabelType;
import ru.seltevo.common.function.TryServerCall;
import ru.seltevo.common.function.TryServerReturn;

/**
 * Ярлыки договоров: дерево категорий и ярлыков (contract_label; у ярлыка группы договоров gid -
 * код группы) и ярлыки договоров (contract_label_link).
 */
public class ContractLabelManager
    extends AbstractIdDao<ContractLabelItem>
{
    /**
     * Категория ярлыков групп договоров.
     */
    public static final int GROUP_CATEGORY_ID = 100;

    public ContractLabelManager( Connection con )
    {
        super( con, "contract_label" );
    }

    /**
     * Все категории и ярлыки; с calcCount - с числом договоров у каждого.
     */
    public List<ContractLabelItem> getContractLabelItemList( boolean calcCount )
        throws BGException
    {
        return ( (TryServerReturn<List<ContractLabelItem>>)() -> {
            List<ContractLabelItem> result = new ArrayList<>();
            // Without calcCount, the correlated subquery is replaced by the constant 0, so every
            // count is 0.
            String count = calcCount ? "(SELECT count(*) FROM contract_label_link k WHERE k.label_id=l.id)" : "0";
            // Rows are ordered by id; getTree sorts the children itself.
            try( PreparedStatement ps = con.prepareStatement( "SELECT l.*, " + count + " AS cnt FROM contract_label l ORDER BY l.id" );
                 ResultSet rs = ps.executeQuery() )
            {
                while( rs.next() )
                {
                    ContractLabelItem item = getFromRs( rs );
                    item.setContractCount( rs.getInt( "cnt" ) );
                    result.add( item );
                }
            }
            return result;
        } ).call();
    }

    public List<Integer> getContractLabelIds( int cid )
        throws SQLException
    {
        return ids( "SELECT label_id FROM contract_label_link WHERE contract_id=? ORDER BY label_id", cid );
    }

    /**
     * Ярлыки договора cid - ровно labelIds.
     */
    public void setContractLabelIds( int cid, List<Integer> labelIds )
        throws SQLException
    {
        // Deleting first leaves the contract with exactly labelIds, and an empty list removes all
        // its labels. INSERT IGNORE turns key conflicts into warnings, so a repeated id does not
        // abort the loop.
        execute( "DELETE FROM contract_label_link WHERE contract_id=?", cid );
        for( Integer labelId : labelIds )
        {
            execute( "INSERT IGNORE INTO contract_label_link (contract_id, label_id) VALUES (?, ?)", cid, labelId );
        }
    }

    public void updateContractLabelTreeItem( ContractLabelItem item )
        throws SQLException
    {
        update( item );
    }

    /**
     * Удаляет элемент с его потомками и их ярлыки у договоров.
     */
    public void removeContractLabelItem( int id )
        throws SQLException
    {
        // This recurses depth-first, so children are deleted before their parent. Each item's
        // contract links go before its own row.
        for( Integer childId : ids( "SELECT id FROM contract_label WHERE parent_id=?", id ) )
        {
            removeContractLabelItem( childId );
        }
        execute( "DELETE FROM contract_label_link WHERE label_id=?", id );
        delete( id );
    }

    /**
     * Дерево: корень без кода, в нём элементы верхнего уровня, в каждом - его дети.
     */
    public ContractLabelItem getTree()
        throws BGException
    {
        // The root is never stored. It collects every item whose parent_id does not match a loaded
        // id, 0 for example.
        ContractLabelItem root = new ContractLabelItem();
        root.setContractLabelType( ContractLabelType.LABEL );
        Map<Integer, ContractLabelItem> items = new HashMap<>();
        List<ContractLabelItem> list = getContractLabelItemList( false );
        // All items are indexed before linking, so a child listed before its parent still finds
        // it.
        list.forEach( item -> items.put( item.getId(), item ) );
        for( ContractLabelItem item : list )
        {
            items.getOrDefault( item.getParentId(), root ).getChildren().add( item );
        }
        // Sorting happens only after all children are attached, using the items' natural order.
        list.forEach( item -> Collections.sort( item.getChildren() ) );
        Collections.sort( root.getChildren() );
        return root;
    }

    /**
     * Каждой группе договоров - ярлык с её названием в категории {@link #GROUP_CATEGORY_ID};
     * ярлыки удалённых групп удаляются.
     */
    public void syncLabelAndGroupDirectory()
        throws SQLException
    {
        // The category is created with its fixed id so that the UPDATE and INSERT below can point
        // group labels at it.
        if( get( GROUP_CATEGORY_ID ) == null )
        {
            execute( "INSERT INTO contract_label (id, parent_id, title, type) VALUES (?, 0, 'Группы договоров', ?)", GROUP_CATEGORY_ID,
                     ContractLabelType.LABEL.ordinal() );
        }
        // Existing group labels take their group's current title and are moved under the category.
        execute( "UPDATE contract_label l JOIN contract_group g ON g.id=l.gid SET l.title=g.title, l.parent_id=? WHERE l.type=?", GROUP_CATEGORY_ID,
                 ContractLabelType.GROUP_ITEM.ordinal() );
        // Adds a label only for groups that have none. The type is bound twice: once for the new
        // row and once for the NOT EXISTS check.
        execute( "INSERT INTO contract_label (parent_id, title, type, gid) SELECT ?, g.title, ?, g.id FROM contract_group g"
                 + " WHERE NOT EXISTS (SELECT 1 FROM contract_label l WHERE l.type=? AND l.gid=g.id)", GROUP_CATEGORY_ID,
                 ContractLabelType.GROUP_ITEM.ordinal(), ContractLabelType.GROUP_ITEM.ordinal() );
        // Labels whose group no longer exists are removed together with their children and
        // contract links.
        for( Integer id : ids( "SELECT id FROM contract_label l WHERE l.type=? AND NOT EXISTS (SELECT 1 FROM contract_group g WHERE g.id=l.gid)",
                               ContractLabelType.GROUP_ITEM.ordinal() ) )
        {
            removeContractLabelItem( id );
        }
    }

    /**
     * Ярлыки групп у договора cid - ровно ярлыки групп из его маски групп.
     */
    public void syncLabelAndGroupContract( int cid )
        throws BGException
    {
        ( (TryServerCall)() -> {
            // A contract is in group gid when bit gid of c.gr is set; gid 3, for example, tests
            // c.gr & 8.
            int type = ContractLabelType.GROUP_ITEM.ordinal();
            // Links to group labels whose bit is clear go first. Links to labels of other types
            // are untouched.
            execute( "DELETE k FROM contract_label_link k JOIN contract_label l ON l.id=k.label_id JOIN contract c ON c.id=k.contract_id"
                     + " WHERE k.contract_id=? AND l.type=? AND c.gr & (1 << l.gid)=0", cid, type );
            // Then every group label whose bit is set is linked, and INSERT IGNORE keeps links
            // that already exist.
            execute( "INSERT IGNORE INTO contract_label_link (contract_id, label_id) SELECT c.id, l.id FROM contract c JOIN contract_label l"
                     + " ON l.type=? AND c.gr & (1 << l.gid)<>0 WHERE c.id=?", type, cid );
        } ).call();
    }

    public int getContractCountByLabel( int labelId )
        throws SQLException
    {
        // count(*) always returns one row, so get(0) is the count.
        return ids( "SELECT count(*) FROM contract_label_link WHERE label_id=?", labelId ).get( 0 );
    }

    @Override
    protected ContractLabelItem getFromRs( ResultSet rs )
        throws SQLException
    {
        ContractLabelItem item = new ContractLabelItem();
        item.setId( rs.getInt( "id" ) );
        item.setParentId( rs.getInt( "parent_id" ) );
        item.setTitle( rs.getString( "title" ) );
        // type holds the enum ordinal, the same value update writes. Reordering the
        // ContractLabelType constants changes what stored rows mean.
        item.setContractLabelType( ContractLabelType.values()[rs.getInt( "type" )] );
        return item;
    }

    @Override
    public void update( ContractLabelItem item )
        throws SQLException
    {
        try( PreparedStatement ps = prepareStatement( item, "parent_id=?, title=?, type=?" ) )
        {
            ps.setInt( 1, item.getParentId() );
            ps.setString( 2, item.getTitle() );
            ps.setInt( 3, item.getContractLabelType().ordinal() );
            executeUpdate( item, 4, ps );
        }
    }

    /**
     * Binds values to placeholders 1 to n in order; every parameter is an int.
     */
    private void execute( String sql, int... values )
        throws SQLException
    {
        try( PreparedStatement ps = con.prepareStatement( sql ) )
        {
            for( int i = 0; i < values.length; i++ )
            {
                ps.setInt( i + 1, values[i] );
            }
            ps.executeUpdate();
        }
    }

    /**
     * Reads the first column of each row as an int.
     */
    private List<Integer> ids( String sql, int... values )
        throws SQLException
    {
        List<Integer> result = new ArrayList<>();
        try( PreparedStatement ps = con.prepareStatement( sql ) )
        {
            for( int i = 0; i < values.length; i++ )
            {
                ps.setInt( i + 1, values[i] );
            }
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
