/*
 * Looks up the contract named by the request's cid and writes its title and comment as attributes
 * of one contract element under the response root. When no contract is found, a message exception
 * ends the action and no element is added.
 */
package seltevo.billing.server.contract.action;

import seltevo.billing.server.contract.action.base.ActionBase;

import org.w3c.dom.Element;

import ru.seltevo.bgbilling.common.BGMessageException;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.Contract;
import ru.seltevo.bgbilling.kernel.contract.api.server.bean.ContractDao;

public class ActionContractTitleAndComment
        extends ActionBase {
    @Override
    public void doAction()
            throws Exception {
        Contract contract = ContractDao.getContract(con, cid);
        if (contract != null) {
            Element contractElement = createElement(rootNode,
                    "contract");
            contractElement.setAttribute("title",
                    contract.getTitle());
            contractElement.setAttribute("comment",
                    contract.getComment());
        } else {
            throw new BGMessageException("Contract not found!");
        }
    }
}
