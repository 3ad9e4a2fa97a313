/*
 * Lists a debt figure for a contract and its sub-contracts as rows of a table. doAction checks the
 * cid and loads the contract. It optionally adds a row for the contract itself, then one row for
 * each sub-contract returned by getSubContracts(cid, 1). addContract fills every row. Both DAOs
 * are closed by try-with-resources when the listing ends.
 */
package seltevo.billing.server.contract.action;

import seltevo.billing.server.contract.action.base.ActionBase;

import java.time.LocalDate;
import java.util.Date;

import org.w3c.dom.Element;

import ru.seltevo.bgbilling.common.BGIllegalArgumentException;
import ru.seltevo.bgbilling.common.BGMessageException;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.Contract;
import ru.seltevo.bgbilling.kernel.contract.api.server.bean.ContractDao;
import ru.seltevo.bgbilling.kernel.contract.balance.server.util.BalanceUtils;
import ru.seltevo.common.Utils;

@Deprecated
public class ActionGetContractDebtSums extends ActionBase {
    @Override
    public void doAction() throws Exception {
        boolean withSuper = getBooleanParameter("withsuper", true);
        if (cid <= 0) {
            throw new BGIllegalArgumentException();
        }
        try (ContractDao contractDao = new ContractDao(con, userId); BalanceUtils bu = new BalanceUtils(con)) {
            Contract contract = contractDao.get(cid);
            if (contract == null) {
                throw new BGMessageException("Договор с кодом " + cid + " не найден!");
            }
            Element table = createElement(rootNode, "table");
            Element data = createElement(table, "data");
            // withsuper defaults to true; false leaves only the sub-contract rows.
            if (withSuper) {
                addContract(bu, contract, data);
            }
            for (Contract subContract : contractDao.getSubContracts(cid, 1)) {
                addContract(bu, subContract, data);
            }
        }
    }

    private void addContract(BalanceUtils bu, Contract contract, Element data) throws Exception {
        Element row = createElement(data, "row");
        row.setAttribute("cid", String.valueOf(contract.getId()));
        row.setAttribute("title", contract.getTitle());
        row.setAttribute("comment", contract.getComment());
        // A contract with balance mode 0 reports the saldo at the current moment, unless the setup
        // flag payment.show.balance.for.credit.contract is true. Every other case reports the
        // balance for today's date. The flag is read again for each row.
        boolean balanceForCredit = setup.getBoolean("payment.show.balance.for.credit.contract", false);
        if (contract.getBalanceMode() == 0 && !balanceForCredit) {
            row.setAttribute("debt", Utils.formatBigDecimalSumm(bu.getSaldo(new Date(), contract.getId())));
        } else {
            row.setAttribute("debt", Utils.formatBigDecimalSumm(bu.getBalance(LocalDate.now(), contract.getId())));
        }
    }
}
