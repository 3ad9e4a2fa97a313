/*
 * Serves a tree of contract categories and labels as a web service endpoint, handing storage work
 * to a ContractLabelManager built in init from the service's connection. Most calls are wrapped in
 * the inherited tryReturn or tryCall. getContractLabelTreeItemListForUser and
 * syncLabelAndGroupContract call the manager directly. Read methods fetch the full item list and
 * then either mark the items a contract holds or filter the list by the permission kits of the
 * user's role. Methods that replace a contract's labels also hand a ContractModifiedEvent to
 * publishAfterCommit.
 */
package ru.seltevo.bgbilling.kernel.contract.label.server.service;

import jakarta.annotation.PostConstruct;
import jakarta.jws.WebService;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.kernel.container.security.server.PermissionOfRoles;
import ru.seltevo.bgbilling.kernel.container.service.server.AbstractService;
import ru.seltevo.bgbilling.kernel.contract.api.common.event.ContractModifiedEvent;
import ru.seltevo.bgbilling.kernel.contract.label.common.bean.ContractLabelItem;
import ru.seltevo.bgbilling.kernel.contract.label.common.bean.ContractLabelType;
import ru.seltevo.bgbilling.kernel.contract.label.common.service.ContractLabelService;
import ru.seltevo.bgbilling.kernel.contract.label.server.bean.ContractLabelManager;
import ru.seltevo.bgbilling.kernel.event.EventProcessor;
import ru.seltevo.bgbilling.kernel.module.common.bean.Role;
import ru.seltevo.common.Utils;
import ru.seltevo.common.model.Id;

@WebService(endpointInterface="ru.seltevo.bgbilling.kernel.contract.label.common.service.ContractLabelService")
public class ContractLabelServiceImpl extends AbstractService implements ContractLabelService {

    /**
     * Assigned only in init, and every method below reads it, so the post-construct step must have
     * run before any call.
     */
    ContractLabelManager contractLabelManager;

    @PostConstruct
    public void init()
    {
        contractLabelManager = new ContractLabelManager(getConnection());
    }

    @Override
    public List<ContractLabelItem> getContractLabelTreeItemList(int contractId, boolean calcCount) throws BGException {
        return tryReturn(() -> {
            //Получаем полное дерево категорий и меток
            List<ContractLabelItem> contractLabelItems = contractLabelManager.getContractLabelItemList(calcCount);
            // A contractId of zero or below skips marking, so items keep the selected state the
            // manager gave them.
            if (contractId > 0) {
                //Подсвечиваем категории и метки, указанные в договоре
                List<Integer> contractLabelSet = contractLabelManager.getContractLabelIds(contractId);
                for (ContractLabelItem contractLabelItem : contractLabelItems) {
                    // List.contains is a linear scan, so marking costs the number of items times
                    // the number of the contract's labels.
                    contractLabelItem.setSelected(contractLabelSet.contains(contractLabelItem.getId()));
                }
            }
            // Sorting uses ContractLabelItem's natural ordering after marking, so the returned
            // order does not depend on the manager's.
            Collections.sort(contractLabelItems);
            return contractLabelItems;
        });
    }

    @Override
    public List<ContractLabelItem> getContractLabelTreeItemListForUser(int userId) throws BGException {
        //получаем полное дерево всех категорий и меток
        List<ContractLabelItem> contractLabelItems = contractLabelManager.getContractLabelItemList(false);
        //ищем роль пользователя
        Role role = PermissionOfRoles.getRoleByUserId(userId).orElse(null);
        //если роль не определена, просто отдаем все категории и метки
        if (role == null)
            return contractLabelItems;
        // Holds the union of label ids from all of the role's permission kits; kits whose list is
        // null add nothing.
        Set<Integer> labelsOfContract = new HashSet<>();
        //фильтруем по разрешениям на каждую категорию и метку, заданные в профиле роли
        role.getPermissionKits().forEach(kit -> {
            if (kit.getContractLabels() != null) {
                labelsOfContract.addAll(kit.getContractLabels());
            }
        });
        // если фильтрация не задана в профиле роли - возвращаем все дерево категорий и меток
        if (Utils.isEmptyCollection(labelsOfContract))
            return contractLabelItems;
        //удаляем из дерева категории и метки, чтобы вывести только доступные пользователю
        contractLabelItems.removeIf(l ->
        {
            //удаляем метки
            if (!labelsOfContract.contains(l.getId()) && l.getParentId() >= 0 &&
                    (l.getContractLabelType().equals(ContractLabelType.LABEL_ITEM) || l.getContractLabelType().equals(ContractLabelType.GROUP_ITEM)))
                return true;
            // Reached when the id is permitted, the parent id is negative, or the type is neither
            // LABEL_ITEM nor GROUP_ITEM, so the item stays.
            return false;
        });
        //удаляем пустые категории (кроме категории с кодом 100)
        contractLabelItems.removeIf(labelItem -> {
            // Runs after label pruning, so a category is dropped once nothing with its id as
            // parent is left. Example: category 5 with children 11 and 12 and only 11 allowed
            // keeps 11 and survives, but with neither child allowed it is removed.
            // GROUP_CATEGORY_ID is always kept.
            if (labelItem.getId() != ContractLabelManager.GROUP_CATEGORY_ID && labelItem.getContractLabelType().equals(ContractLabelType.LABEL) &&
                    checkEmptyCategory(labelItem, contractLabelItems))
                return true;
            return false;
        });
        return contractLabelItems;
    }

    /**
     * True when no item in the list has this category's id as its parent id, which includes an
     * empty list.
     */
    private boolean checkEmptyCategory(ContractLabelItem category, List<ContractLabelItem> contractLabels)
    {
        return contractLabels.stream().filter(l -> (l.getParentId() == category.getId())).findAny().isEmpty();
    }

    @Override
    public List<Integer> getContractLabelIds(int contractId) throws BGException {
        return tryReturn(() -> {
            return contractLabelManager.getContractLabelIds(contractId);
        });
    }

    @Override
    public void setContractLabelIds(int contractId, List<Integer> contractLabelsIds) throws BGException {
        tryCall(() -> {
            // Labels are saved first; the event carrying userId and contractId is passed to
            // publishAfterCommit only if that call returns.
            contractLabelManager.setContractLabelIds(contractId, contractLabelsIds);
            //съэмулируем измененение договора, чтобы запустить релевантные события типа ContractModify
            EventProcessor.getInstance().publishAfterCommit(new ContractModifiedEvent(userId, contractId));
        });
    }

    @Override
    public void setContractLabelTreeItemList(int contractId, List<ContractLabelItem> items) throws BGException {
        // A null list changes nothing and publishes no event, while an empty list is passed on as
        // an empty id list.
        if (items != null)
            tryCall(() -> {
                // Only item ids are kept; selected flags and other fields are ignored, so items
                // with ids 3 and 7 store [3, 7].
                contractLabelManager.setContractLabelIds(contractId, items.stream().mapToInt(Id::getId).boxed().toList());
                //съэмулируем измененение договора, чтобы запустить релевантные события типа ContractModify
                EventProcessor.getInstance().publishAfterCommit(new ContractModifiedEvent(userId, contractId));
            });
    }

    @Override
    public int updateContractLabelTreeItem(ContractLabelItem contractLabelItem) throws BGException {
        // A null item fails with NullPointerException before tryReturn is entered.
        Objects.requireNonNull(contractLabelItem);
        return tryReturn(() -> {
            contractLabelManager.updateContractLabelTreeItem(contractLabelItem);
            // The returned id is read from the passed object after the manager's update.
            return contractLabelItem.getId();
        });
    }

    @Override
    public void updateContractLabelTreeItems(List<ContractLabelItem> items) throws BGException {
        tryCall(() -> {
            // A null or empty list does nothing; otherwise items are updated one by one in list
            // order.
            if (Utils.notEmptyCollection(items)) {
                for (ContractLabelItem item : items) {
                    contractLabelManager.updateContractLabelTreeItem(item);
                }
            }
        });
    }

    @Override
    public void removeContractLabelTreeItem(int contractLabelItemId) throws BGException {
        tryCall(() -> contractLabelManager.removeContractLabelItem(contractLabelItemId));
    }

    @Override
    public ContractLabelItem getContractLabelTree() throws BGException {
        return tryReturn(() -> contractLabelManager.getTree());
    }

    @Override
    public void syncLabelAndGroupDirectory() throws BGException {
        tryCall(() -> contractLabelManager.syncLabelAndGroupDirectory());
    }

    @Override
    public void syncLabelAndGroupContract(int contractId) throws BGException {
        // Not wrapped in tryCall, so whatever the manager throws reaches the caller unchanged.
        contractLabelManager.syncLabelAndGroupContract(contractId);
    }

    @Override
    public int getContractCountByLabel(int labelId) throws BGException {
        return tryReturn(() -> contractLabelManager.getContractCountByLabel(labelId));
    }
}
