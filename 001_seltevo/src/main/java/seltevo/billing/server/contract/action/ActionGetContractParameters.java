/*
 * Lists the titles of a contract's parameters selected by a copy pattern. patternId names a setup
 * key, contract.params.copy.<patternId>, whose value becomes a list of parameter ids. That same id
 * list is queried against each of the nine parameter tables, and all the results are written as
 * list items under params.
 */
package seltevo.billing.server.contract.action;

import seltevo.billing.server.contract.action.base.ActionBase;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import ru.seltevo.bgbilling.kernel.contract.api.server.bean.parameter.ContractParameterDao;
import ru.seltevo.common.Utils;
import ru.seltevo.common.model.IdTitle;

public class ActionGetContractParameters
        extends ActionBase {
    @Override
    public void doAction()
            throws Exception {
        int patternId = getIntParameter("patternId",
                -1);

        // Without a positive cid and patternId, the action returns without adding a params
        // element.
        if (cid <= 0 || patternId <= 0) {
            return;
        }

        // For patternId 3 the key read is contract.params.copy.3; when the key is absent, null is
        // passed to toIntegerList.
        List<Integer> pids = Utils.toIntegerList(setup.get("contract.params.copy." + patternId,
                null));

        ContractParameterDao contractParameterDao = new ContractParameterDao(con);

        // Items are grouped by table in the order queried: types 1 to 8, then the phone
        // parameters.
        List<IdTitle> paramsList = new ArrayList<>();

        paramsList.addAll(contractParameterDao.getParameterTitles(cid,
                "contract_parameter_type_1",
                pids));
        paramsList.addAll(contractParameterDao.getParameterTitles(cid,
                "contract_parameter_type_2",
                pids));
        paramsList.addAll(contractParameterDao.getParameterTitles(cid,
                "contract_parameter_type_3",
                pids));
        paramsList.addAll(contractParameterDao.getParameterTitles(cid,
                "contract_parameter_type_4",
                pids));
        paramsList.addAll(contractParameterDao.getParameterTitles(cid,
                "contract_parameter_type_5",
                pids));
        paramsList.addAll(contractParameterDao.getParameterTitles(cid,
                "contract_parameter_type_6",
                pids));
        paramsList.addAll(contractParameterDao.getParameterTitles(cid,
                "contract_parameter_type_7",
                pids));
        paramsList.addAll(contractParameterDao.getParameterTitles(cid,
                "contract_parameter_type_8",
                pids));
        paramsList.addAll(contractParameterDao.getParameterTitles(cid,
                "contract_parameter_type_phone",
                pids));

        Element params = createElement(rootNode,
                "params");
        for (IdTitle idTitle : paramsList) {
            addListItem(params,
                    idTitle.getId(),
                    idTitle.getTitle());
        }
    }
}
