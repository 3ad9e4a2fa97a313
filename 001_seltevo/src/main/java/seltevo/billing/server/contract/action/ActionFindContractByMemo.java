/*
 * Finds contracts whose comment records contain the search string in their text or subject. Each
 * matching contract is listed once under a contracts element with its id, title and own comment,
 * and the number found is written as allRecord.
 */
package seltevo.billing.server.contract.action;

import seltevo.billing.server.contract.action.base.ActionBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.w3c.dom.Element;

public class ActionFindContractByMemo
        extends ActionBase {
    @Override
    public void doAction()
            throws Exception {
        String searchString = getParameter("searchString");

        Element contracts = createElement(rootNode,
                "contracts");
        // DISTINCT keeps a contract with several matching comment records from appearing more than
        // once.
        String query = "SELECT DISTINCT contract.id, contract.title, contract.comment FROM contract JOIN contract_comment ON contract.id=contract_comment.cid WHERE contract_comment.comment LIKE ? OR contract_comment.subject LIKE ?";
        try (PreparedStatement ps = con.prepareStatement(query)) {
            // Wrapping the string in % lets LIKE match it anywhere, so searching for "fee" finds
            // "late fee paid". The same value is bound to both placeholders.
            searchString = "%" + searchString + "%";
            ps.setString(1,
                    searchString);
            ps.setString(2,
                    searchString);
            int records = 0;
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    Element itemElement = createElement(contracts,
                            "item");
                    itemElement.setAttribute("id",
                            rs.getString(1));
                    itemElement.setAttribute("title",
                            rs.getString(2));
                    itemElement.setAttribute("comment",
                            rs.getString("comment"));
                    records++;
                }
            }
            contracts.setAttribute("allRecord",
                    String.valueOf(records));
        }
    }
}
