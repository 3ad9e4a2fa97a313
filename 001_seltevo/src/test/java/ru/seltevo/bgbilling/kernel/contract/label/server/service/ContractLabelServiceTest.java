/*
 * Tests the contract label service over SOAP: flat and nested tree answers with selection and
 * contract counts, filtering by a user's role permission kits, setting a contract's labels,
 * editing and removing tree items, and keeping group labels in step with contract groups. Each
 * test starts from two contracts and the seeded label tree. A listener added at class load records
 * every contract modification together with the label ids committed at that moment.
 */
package ru.seltevo.bgbilling.kernel.contract.label.server.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

import ru.seltevo.bgbilling.kernel.container.server.ServerTestBase;
import ru.seltevo.bgbilling.kernel.contract.api.common.event.ContractModifiedEvent;
import ru.seltevo.bgbilling.kernel.event.EventProcessor;

public class ContractLabelServiceTest
    extends ServerTestBase
{
    /**
     * The label service uses its own namespace rather than API_NS.
     */
    static final String NS = "http://service.common.label.contract.kernel.bgbilling.seltevo.ru/";
    /**
     * Cleared before each test; entries read contract by user: committed label ids.
     */
    static final List<String> events = new ArrayList<>();

    static
    {
        // the listener reads the labels committed by the call
        EventProcessor.getInstance().addListener( ContractModifiedEvent.class,
                                                  e -> events.add( e.getContractId() + " by " + e.getUserId() + ": " + committedLabels( e.getContractId() ) ) );
    }

    static List<Integer> committedLabels( int cid )
        throws Exception
    {
        List<Integer> result = new ArrayList<>();
        // Reads through the shared test connection, with ids in ascending order.
        try( ResultSet rs = con.createStatement().executeQuery( "SELECT label_id FROM contract_label_link WHERE contract_id=" + cid + " ORDER BY label_id" ) )
        {
            while( rs.next() )
            {
                result.add( rs.getInt( 1 ) );
            }
        }
        // Ending the transaction after the read lets the next call see rows committed since then,
        // instead of a snapshot that an open transaction could hold.
        con.commit();
        return result;
    }

    static Element call( String operation, String parameters )
        throws Exception
    {
        return soap( "ContractLabelService", NS, operation, parameters );
    }

    /**
     * Items as id:title[:selected][:count], in answer order.
     */
    static List<String> items( Element answer )
    {
        // getAttribute gives an empty string for an absent attribute, so only a count present as 0
        // is dropped. For example, id 2, selected, with count 2 becomes 2:Интернет:selected:2.
        return children( answer, "return" ).stream()
            .map( i -> i.getAttribute( "id" ) + ":" + i.getAttribute( "title" ) + ( "true".equals( i.getAttribute( "selected" ) ) ? ":selected" : "" )
                       + ( "0".equals( i.getAttribute( "contractCount" ) ) ? "" : ":" + i.getAttribute( "contractCount" ) ) )
            .collect( Collectors.toList() );
    }

    @BeforeEach
    void tree()
        throws Exception
    {
        events.clear();
        clear( "contract", "contract_group", "contract_label", "contract_label_link", "users", "role", "permission_kit", "permission_kit_label" );
        data( "INSERT INTO contract (id, title, gr) VALUES (1, 'D-1', 0), (2, 'D-2', 0)",
              // categories 1 and 4 and the group category 100, labels 2 and 3 in 1, label 5 in 4
              "INSERT INTO contract_label (id, parent_id, title, type) VALUES (1, 0, 'Услуги', 0), (2, 1, 'Интернет', 1), (3, 1, 'ТВ', 1),"
                                                                                        + " (4, 0, 'Прочее', 0), (5, 4, 'Архив', 1), (100, 0, 'Группы договоров', 0)",
              "INSERT INTO contract_label_link (contract_id, label_id) VALUES (1, 2), (2, 2), (2, 5)" );
    }

    @Test
    public void treeOfAContract()
        throws Exception
    {
        // Items come in title order, and only label 2 is selected, as it is contract 1's one link.
        assertEquals( List.of( "5:Архив", "100:Группы договоров", "2:Интернет:selected", "4:Прочее", "3:ТВ", "1:Услуги" ),
                      items( call( "getContractLabelTreeItemList", "<contractId>1</contractId><arg1>false</arg1>" ) ) );
        // With contract 0 and counts on, nothing is selected; Интернет counts contracts 1 and 2,
        // and Архив counts contract 2.
        assertEquals( List.of( "5:Архив:1", "100:Группы договоров", "2:Интернет:2", "4:Прочее", "3:ТВ", "1:Услуги" ),
                      items( call( "getContractLabelTreeItemList", "<contractId>0</contractId><arg1>true</arg1>" ) ) );
        assertEquals( "2", text( call( "getContractCountByLabel", "<labelId>2</labelId>" ), "return" ) );
    }

    @Test
    public void treeAllowedToAUser()
        throws Exception
    {
        // User 5 does not exist yet, and the answer is the whole tree of six items.
        List<String> all = items( call( "getContractLabelTreeItemListForUser", "<userId>5</userId>" ) );
        assertEquals( 6, all.size() );
        data( "INSERT INTO users (id, title, role_id) VALUES (5, 'operator', 1)", "INSERT INTO role (id, title) VALUES (1, 'Операторы')",
              "INSERT INTO permission_kit (id, role_id, title) VALUES (1, 1, 'без ярлыков')" );
        // A role whose only kit names no labels still sees the whole tree.
        assertEquals( all, items( call( "getContractLabelTreeItemListForUser", "<userId>5</userId>" ) ) );

        // Once a kit names label 2, only that label, its parent category and category 100 remain.
        data( "INSERT INTO permission_kit (id, role_id, title) VALUES (2, 1, 'интернет')", "INSERT INTO permission_kit_label (kit_id, label_id) VALUES (2, 2)" );
        // category 4 is left empty and goes, category 100 stays
        assertEquals( List.of( "1:Услуги", "2:Интернет", "100:Группы договоров" ),
                      items( call( "getContractLabelTreeItemListForUser", "<userId>5</userId>" ) ) );
    }

    @Test
    public void labelsOfAContract()
        throws Exception
    {
        call( "setContractLabelIds", "<contractId>1</contractId><contractLabelsIds>3</contractLabelsIds><contractLabelsIds>5</contractLabelsIds>" );
        assertEquals( List.of( "3", "5" ), children( call( "getContractLabelIds", "<contractId>1</contractId>" ), "return" ).stream()
            .map( Element::getTextContent ).collect( Collectors.toList() ) );
        // The links become exactly the items sent, here label 2, replacing 3 and 5 whatever
        // selected says.
        call( "setContractLabelTreeItemList", "<contractId>1</contractId><contractLabelItems id='2' selected='false'/>" );
        assertEquals( List.of( 2 ), committedLabels( 1 ) );
        // Each of the two set calls sent one modification event, and the labels it shows were
        // already committed when it fired.
        assertEquals( List.of( "1 by " + USER_ID + ": [3, 5]", "1 by " + USER_ID + ": [2]" ), events );
    }

    @Test
    public void treeEditing()
        throws Exception
    {
        // Creating returns the new id, and the batch call then renames that label and label 3.
        int id = Integer.parseInt( text( call( "updateContractLabelTreeItem", "<arg0 parentId='4' title='Новые' contractLabelType='LABEL_ITEM'/>" ), "return" ) );
        call( "updateContractLabelTreeItems", "<arg0 id='" + id + "' parentId='4' title='Свежие' contractLabelType='LABEL_ITEM'/>"
                                              + "<arg0 id='3' parentId='1' title='Телевидение' contractLabelType='LABEL_ITEM'/>" );
        Element root = (Element)call( "getContractLabelTree", "" ).getElementsByTagName( "return" ).item( 0 );
        List<String> top = new ArrayList<>();
        // Walks only the root's direct children, because children() would also return nested ones;
        // each category then lists its labels.
        for( org.w3c.dom.Node n = root.getFirstChild(); n != null; n = n.getNextSibling() )
        {
            if( n instanceof Element && "children".equals( n.getNodeName() ) )
            {
                Element child = (Element)n;
                top.add( child.getAttribute( "title" ) + children( child, "children" ).stream().map( c -> c.getAttribute( "title" ) )
                    .collect( Collectors.toList() ) );
            }
        }
        // Categories and their labels both come back sorted by title.
        assertEquals( List.of( "Группы договоров[]", "Прочее[Архив, Свежие]", "Услуги[Интернет, Телевидение]" ), top );

        // a category goes with its labels and their contract links
        call( "removeContractLabelTreeItem", "<arg0>4</arg0>" );
        assertEquals( List.of( "100:Группы договоров", "2:Интернет", "3:Телевидение", "1:Услуги" ),
                      items( call( "getContractLabelTreeItemList", "<contractId>0</contractId><arg1>false</arg1>" ) ) );
        // Contract 2's link to label 5 is gone together with the category.
        assertEquals( List.of(), committedLabels( 2 ).stream().filter( l -> l == 5 ).collect( Collectors.toList() ) );
    }

    @Test
    public void labelsFollowContractGroups()
        throws Exception
    {
        // With category 100 deleted, the directory sync still puts one GROUP_ITEM label per group
        // under parent 100, listed by title.
        data( "DELETE FROM contract_label WHERE id=100", "INSERT INTO contract_group (id, title) VALUES (1, 'VIP'), (3, 'Бюджет')" );
        call( "syncLabelAndGroupDirectory", "" );
        List<String> groupLabels = children( call( "getContractLabelTreeItemList", "<contractId>0</contractId><arg1>false</arg1>" ), "return" ).stream()
            .filter( i -> "100".equals( i.getAttribute( "parentId" ) ) ).map( i -> i.getAttribute( "title" ) + ":" + i.getAttribute( "contractLabelType" ) )
            .collect( Collectors.toList() );
        assertEquals( List.of( "VIP:GROUP_ITEM", "Бюджет:GROUP_ITEM" ), groupLabels );

        // gr 2 is 1<<1, which is group 1, so the contract sync adds the VIP label next to
        // Интернет, making two links in all.
        data( "UPDATE contract SET gr=2 WHERE id=1" );
        call( "syncLabelAndGroupContract", "<contractId>1</contractId>" );
        List<Integer> vip = committedLabels( 1 );
        assertEquals( 2, vip.size() );

        // the group bits change: VIP goes, Бюджет comes, other labels stay
        data( "UPDATE contract SET gr=8 WHERE id=1", "UPDATE contract_group SET title='Бюджетные' WHERE id=3", "DELETE FROM contract_group WHERE id=1",
              "INSERT INTO contract_group (id, title) VALUES (5, 'Новая')" );
        // The directory sync runs before the contract sync, so group labels match the current
        // groups when contract 1 is synced; gr 8 is 1<<3, which is group 3.
        call( "syncLabelAndGroupDirectory", "" );
        call( "syncLabelAndGroupContract", "<contractId>1</contractId>" );
        List<String> labels = new ArrayList<>();
        try( ResultSet rs = con.createStatement()
            .executeQuery( "SELECT l.title FROM contract_label_link k JOIN contract_label l ON l.id=k.label_id WHERE k.contract_id=1 ORDER BY l.title" ) )
        {
            while( rs.next() )
            {
                labels.add( rs.getString( 1 ) );
            }
        }
        // Same commit as in committedLabels, so later reads are not tied to this transaction.
        con.commit();
        // VIP left with group 1, Бюджетные is group 3 renamed, and the plain label Интернет stays.
        assertEquals( List.of( "Бюджетные", "Интернет" ), labels );
        // Two group labels remain: Бюджетные and the label for the new group 5.
        assertEquals( 2, children( call( "getContractLabelTreeItemList", "<contractId>0</contractId><arg1>false</arg1>" ), "return" ).stream()
            .filter( i -> "GROUP_ITEM".equals( i.getAttribute( "contractLabelType" ) ) ).count() );
    }
}
