package seltevo.billing.server.contract.action;

import seltevo.billing.server.contract.action.base.ActionBase;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

import ru.seltevo.bgbilling.common.BGIllegalArgumentException;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.Contract;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.ContractTariff;
import ru.seltevo.bgbilling.kernel.contract.api.common.bean.ContractTariffGroup;
import ru.seltevo.bgbilling.kernel.contract.api.server.bean.ContractDao;
import ru.seltevo.bgbilling.kernel.contract.api.server.bean.tariff.ContractTariffDao;
import ru.seltevo.bgbilling.kernel.contract.api.server.bean.tariff.ContractTariffGroupDao;
import ru.seltevo.bgbilling.kernel.contract.label.server.bean.ContractLabelManager;
import ru.seltevo.bgbilling.kernel.tariff.common.bean.TariffGroup;
import ru.seltevo.bgbilling.kernel.tariff.common.bean.TariffGroupTariff;
import ru.seltevo.bgbilling.kernel.tariff.common.bean.TariffPlan;
import ru.seltevo.bgbilling.kernel.tariff.server.bean.TariffGroupDao;
import ru.seltevo.bgbilling.kernel.tariff.server.bean.TariffPlanDao;
import ru.seltevo.common.TimeUtils;

/**
 * Список доступных тарифных планов для замены
 */
public class ActionContractTariffPlan extends
        ActionBase {
    /**
     * Builds the replacement tariff plan list for a contract. With id > 0 it also emits the
     * contract's current plan as a "tariffPlan" element, then always emits a "tariffPlans" list.
     */
    @Override
    public void doAction()
            throws Exception {
        //id текущего тарифного плана
        int id = getIntParameter("id", -1);

        //id модуля, который нужен в тарифном плане
        int moduleId = getIntParameter("mid", -1);

        //показать только используемые
        boolean showUsed = getIntParameter("showUsed",
                0) == 1;
        //применить фильтр по ярлыкам, типу лица и названию договора
        boolean useFilter = getIntParameter("useFilter",
                0) == 1;
        //очистить список ТП, оставив в нём только те, которые входят в ТГ подключенной к Договору на текущую дату
        boolean tariffGroupFilter = getIntParameter("tariffGroupFilter",
                0) == 1;

        // -1 is the "no current plan" default, so only values below it are rejected. 0 passes and
        // is treated like -1.
        if (id < -1) {
            throw new BGIllegalArgumentException();
        }

        // 0 stays in place when there is no current plan. Since list entries are compared with it,
        // the exemption from filtering then goes to a plan whose id is 0, if any.
        int tpid = 0;
        if (id > 0) {
            //Получим установленный на договоре тарифный план и его id ТП,
            //который попадает в список доступных ТП без проверки фильтров
            ContractTariffDao contractTariffDao = new ContractTariffDao(con);
            // The id is the contract-tariff record id, not a tariff plan id. The plan id is read
            // from the record.
            ContractTariff contractPlan = contractTariffDao.get(id);
            tpid = contractPlan.getTariffPlanId();
            Element tariffPlan = createElement(rootNode,
                    "tariffPlan");
            //id тарифного плана на договоре
            tariffPlan.setAttribute("tpid",
                    String.valueOf(tpid));
            //дата начала тарифного плана на договоре
            tariffPlan.setAttribute("date1",
                    TimeUtils.formatDate(contractPlan.getPeriod().getDateFrom()));
            //дата окончания тарифного плана на договоре
            tariffPlan.setAttribute("date2",
                    TimeUtils.formatDate(contractPlan.getPeriod().getDateTo()));
            //комментарий тарифного плана на договоре
            tariffPlan.setAttribute("comment",
                    contractPlan.getComment());
            //позиция тарифного плана на договоре
            tariffPlan.setAttribute("pos",
                    String.valueOf(contractPlan.getPosition()));
        }

        //список доступных ТП на договоре на текущий момент
        Element plansElement = createElement(rootNode,
                "tariffPlans");

        //Получим список доступных ТП
        if (!useFilter) {
            // Without useFilter, every plan is listed and cid is not needed.
            listAvaliableTariffPlans(plansElement,
                    tpid, showUsed, tariffGroupFilter, moduleId);
        } else {
            // The filtered list needs the contract's labels, person type and title. Without a
            // contract, the output has only the empty "tariffPlans" element.
            if (cid <= 0) {
                return;
            }
            Contract contract = ContractDao.getContract(con, cid);
            List<Integer> contractLabelIds = new ContractLabelManager(con).getContractLabelIds(cid);
            listAvaliableTariffPlans(plansElement,
                    tpid, showUsed, moduleId, contractLabelIds, contract.getPersonType(), contract.getTitle(), tariffGroupFilter);
        }
    }

    /**
     * Получить список доступных тарифных планов для замены.
     *
     * @param element         список
     * @param defaultID       текущий тарифный план
     * @param getUsed         показать только используемые
     * @param tariffGroupFilter показать только те ТП, которые входят в ТГ, подключенную к Договору
     * @param mid             id модуля, который нужен в тарифном плане
     * @throws Exception ошибка sql, при работе с БД
     */
    private void listAvaliableTariffPlans(Element element,
                                          int defaultID, boolean getUsed, boolean tariffGroupFilter, int mid)
            throws Exception {

        // Both DAOs live only for this listing and are closed when it ends, even on error.
        try (TariffPlanDao planManager = new TariffPlanDao(con);
             TariffGroupDao tariffGroupDao = new TariffGroupDao(con);) {

            List<TariffPlan> plans = planManager.list();
            for (TariffPlan plan : plans) {
                //текущий ТП показывается без проверки фильтров
                if (plan.getId() != defaultID) {
                    // Filters run in order: used flag, then module, then tariff group. Only the
                    // group check reads more data, so it runs last.
                    if (getUsed && !plan.isUsed()) {
                        continue;
                    }

                    // mid < 0 means "any module". usesModule is still called in that case, and its
                    // result is ignored.
                    if (!planManager.usesModule(plan.getId(),
                            mid) && mid >= 0) {
                        continue;
                    }
                    // The contract's tariff group is reloaded for each plan that reaches this
                    // check.
                    if (tariffGroupFilter && !isPlanInContractTariffGroup(plan, tariffGroupDao)) {
                        continue;
                    }
                }
                addListItem(element,
                        plan.getId(),
                        plan.getTitle());
            }
        }
    }

    /**
     * Получить список доступных тарифных планов для замены
     * с учетом ярлыков, типа лица и названия договора
     *
     * @param element список
     * @throws Exception ошибка sql, при работе с БД
     */
    private void listAvaliableTariffPlans(Element element,
                                          int defaultID, boolean getUsed, int moduleId, List<Integer> contracLabelIds, int face, String contractTitle, boolean tariffGroupFilter)
            throws Exception {

        // This mirrors the unfiltered variant. The difference is that the DAO preselects plans by
        // defaultID, labels, person type and title.
        try (TariffPlanDao planManager = new TariffPlanDao(con);
             TariffGroupDao tariffGroupDao = new TariffGroupDao(con);) {

            List<TariffPlan> plans = planManager.getTariffPlanList(defaultID, contracLabelIds, face, contractTitle);
            for (TariffPlan plan : plans) {
                // The current plan skips every filter, so the contract's own plan stays selectable
                // even when it would be filtered out.
                if (plan.getId() != defaultID) {
                    if (getUsed && !plan.isUsed()) {
                        continue;
                    }

                    if (!planManager.usesModule(plan.getId(),
                            moduleId) && moduleId >= 0) {
                        continue;
                    }
                    if (tariffGroupFilter && !isPlanInContractTariffGroup(plan, tariffGroupDao)) {
                        continue;
                    }
                }
                addListItem(element,
                        plan.getId(),
                        plan.getTitle());
            }
        }
    }

    /**
     * Проверить, входит ли ТП в ТГ с учетом действия ТГ на Договоре на текущую дату
     *
     * @param plan            проверяем
     * @param tariffGroupDao экземпляр
     * @return входит или нет
     */
    private boolean isPlanInContractTariffGroup(TariffPlan plan, TariffGroupDao tariffGroupDao) throws Exception {
        // Result is false when the contract has no tariff group.
        boolean result = false;
        // Validity is checked against the moment of the call, so the result can differ between
        // calls around a period boundary.
        Date dt = new Date();
        ContractTariffGroupDao contractTariffGroupDao = new ContractTariffGroupDao(con);
        ContractTariffGroup contractTariffGroup = contractTariffGroupDao.get(cid);
        if (contractTariffGroup != null) {
            //Получим список ТП из ТГ
            TariffGroup tariffGroup = tariffGroupDao.getTariffGroupById(contractTariffGroup.getTariffGroupId());
            List<TariffGroupTariff> tariffGroupItems = tariffGroup.getPlanList();
            //ищем ТП среди позиций ТГ, действующих на текущую дату
            for (TariffGroupTariff tariffItem : tariffGroupItems) {
                // Only group entries valid at the current moment count. Entries outside their date
                // range are ignored even if they hold this plan.
                if (TimeUtils.dateInRange(dt, tariffItem.getDate1(), tariffItem.getDate2())) {
                    //если ТП доступно в ТГ
                    if (tariffItem.getId() == plan.getId()) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }
}
