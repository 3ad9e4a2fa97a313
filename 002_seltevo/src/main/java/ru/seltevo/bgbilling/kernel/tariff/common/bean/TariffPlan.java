/*
 * Tariff plan built on IdTitle plus one boolean used flag, which stays false until setUsed is
 * called.
 */
package ru.seltevo.bgbilling.kernel.tariff.common.bean;

import ru.seltevo.common.model.IdTitle;

/**
 * Тарифный план; used - используется.
 */
public class TariffPlan
    extends IdTitle
{
    private boolean used;

    public boolean isUsed()
    {
        return used;
    }

    public void setUsed( boolean used )
    {
        this.used = used;
    }
}
