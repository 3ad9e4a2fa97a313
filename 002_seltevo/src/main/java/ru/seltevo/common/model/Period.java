/*
 * Mutable pair of dates, where either may be null. Nothing checks that dateFrom comes before
 * dateTo, and both are kept as the same Date references.
 */
package ru.seltevo.common.model;

import java.util.Date;

/**
 * Период: даты начала и окончания; null - без границы.
 */
public class Period
{
    private Date dateFrom;
    private Date dateTo;

    public Date getDateFrom()
    {
        return dateFrom;
    }

    public void setDateFrom( Date dateFrom )
    {
        this.dateFrom = dateFrom;
    }

    public Date getDateTo()
    {
        return dateTo;
    }

    public void setDateTo( Date dateTo )
    {
        this.dateTo = dateTo;
    }
}
