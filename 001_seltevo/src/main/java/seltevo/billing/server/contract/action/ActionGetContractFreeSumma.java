/*
 * Reports one amount for a contract as the amount attribute of a free element. The amount is the
 * saldo at the current moment when the contract's balance mode is 0, and the balance for today's
 * date otherwise. A cid of 0 or less, or an unknown contract, fails before any output is written.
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

public class ActionGetContractFreeSumma extends ActionBase {
    @Override
    public void doAction() throws Exception {
        if (cid <= 0) {
            throw new BGIllegalArgumentException();
        }

        Contract contract = ContractDao.getContract(con, cid);
        if (contract == null) {
            throw new BGMessageException("Договор с кодом " + cid + " не найден!");
        }
        BalanceUtils bu = new BalanceUtils(con);
        // The finally block closes the BalanceUtils even if a balance lookup throws.
        try {
            Element row = createElement(rootNode, "free");
            if (contract.getBalanceMode() == 0) {
                row.setAttribute("amount", Utils.formatBigDecimalSumm(bu.getSaldo(new Date(), contract.getId())));
            } else {
                row.setAttribute("amount", Utils.formatBigDecimalSumm(bu.getBalance(LocalDate.now(), contract.getId())));
            }
        } finally {
            bu.close();
        }
    }
}
