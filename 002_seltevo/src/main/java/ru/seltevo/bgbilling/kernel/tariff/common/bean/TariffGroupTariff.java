package ru.seltevo.bgbilling.kernel.tariff.common.bean;

import java.util.Date;

import ru.seltevo.common.model.Id;

/**
 * Тарифный план в тарифной группе: id - код плана, date1-date2 - когда он доступен (null - без границы).
 */
public class TariffGroupTariff
    extends Id
{
    /**
     * TimeUtils.dateInRange takes these bounds as they are. Null leaves that end open, and both
     * ends count whole days inclusively.
     */
    private Date date1;
    private Date date2;

    public Date getDate1()
    {
        return date1;
    }

    public void setDate1( Date date1 )
    {
        this.date1 = date1;
    }

    public Date getDate2()
    {
        return date2;
    }

    public void setDate2( Date date2 )
    {
        this.date2 = date2;
    }
}
