package ru.seltevo.bgbilling.kernel.module.common.bean;

import java.util.Set;

import ru.seltevo.common.model.IdTitle;

/**
 * Набор разрешений роли: ярлыки договоров, которые он открывает (пусто - без ограничения).
 */
public class PermissionKit
    extends IdTitle
{
    /**
     * Null until set. The set passed in is stored without copying.
     */
    private Set<Integer> contractLabels;

    public Set<Integer> getContractLabels()
    {
        return contractLabels;
    }

    public void setContractLabels( Set<Integer> contractLabels )
    {
        this.contractLabels = contractLabels;
    }
}
