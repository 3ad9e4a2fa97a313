package ru.seltevo.bgbilling.kernel.tariff.common.bean;

import java.util.List;

import ru.seltevo.common.model.IdTitle;

/**
 * Тарифная группа: тарифные планы, доступные в ней в свои периоды.
 */
public class TariffGroup
    extends IdTitle
{
    /**
     * Null until set. The list passed in is stored and returned without copying.
     */
    private List<TariffGroupTariff> planList;

    public List<TariffGroupTariff> getPlanList()
    {
        return planList;
    }

    public void setPlanList( List<TariffGroupTariff> planList )
    {
        this.planList = planList;
    }
}
