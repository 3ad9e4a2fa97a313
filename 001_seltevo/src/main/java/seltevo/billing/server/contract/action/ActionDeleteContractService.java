/*
 * Deletes one contract service chosen by the id parameter. The action loads the service and, when
 * the closed-period check is active, checks the service's start date against the closed date. It
 * then raises a before-delete event, deletes the row and queues a services-changed event for the
 * contract to be published after commit. An id of -1 or lower (also the default when absent) or an
 * unknown service does nothing.
 */
package seltevo.billing.server.contract.action;

import seltevo.billing.server.contract.action.base.ActionBase;

import java.util.Calendar;

import ru.seltevo.bgbilling.kernel.contract.api.common.bean.ContractService;
import ru.seltevo.bgbilling.kernel.contract.api.server.bean.ContractServiceDao;
import ru.seltevo.bgbilling.kernel.event.EventProcessor;
import ru.seltevo.bgbilling.kernel.event.events.BeforeServiceDeleteEvent;
import ru.seltevo.bgbilling.kernel.event.events.ContractServicesChangedEvent;
import ru.seltevo.bgbilling.server.util.ClosedDateChecker;

//Удалить услугу
public class ActionDeleteContractService
        extends ActionBase {
    @Override
    public void doAction()
            throws Exception {
        int id = getIntParameter("id",
                -1);
        if (id > -1) {
            ContractServiceDao csm = new ContractServiceDao(con);
            ContractService contractService = csm.getContractServiceById(id);
            if (contractService != null) {
                // A null date means the closed-period check is off for this action, module and
                // user, so the deletion goes ahead without it.
                Calendar closedDate = ClosedDateChecker.getClosePeriodDateIfChecking("ActionDeleteContractService", mid, userId);
                if (closedDate != null) {
                    ClosedDateChecker.checkDatesForDelete(closedDate, contractService.getDateFrom());
                }

                // before event
                EventProcessor.getInstance().request(new BeforeServiceDeleteEvent(userId, contractService));

                csm.deleteContractService(id);

                // after commit event
                context.publishAfterCommit(new ContractServicesChangedEvent(cid));
            }
        }
    }
}
