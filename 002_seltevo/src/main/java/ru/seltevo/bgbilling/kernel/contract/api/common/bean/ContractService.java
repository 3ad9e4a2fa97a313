/*
 * Records one service attached to a contract over a period: contract and service ids, start and
 * end dates, and a comment. All are plain mutable properties with no XML annotations, so JAXB maps
 * them to elements by default.
 */
package ru.seltevo.bgbilling.kernel.contract.api.common.bean;

import java.util.Date;

import ru.seltevo.common.model.Id;

/**
 * Услуга договора в периоде.
 */
public class ContractService
    extends Id
{
    private int contractId;
    private int serviceId;
    private Date dateFrom;
    private Date dateTo;
    private String comment;

    public int getContractId()
    {
        return contractId;
    }

    public void setContractId( int contractId )
    {
        this.contractId = contractId;
    }

    public int getServiceId()
    {
        return serviceId;
    }

    public void setServiceId( int serviceId )
    {
        this.serviceId = serviceId;
    }

    public Date getDateFrom()
    {
        return dateFrom;
    }

    /**
     * No setter checks that dateFrom is before dateTo, so any order of dates is stored.
     */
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

    public String getComment()
    {
        return comment;
    }

    public void setComment( String comment )
    {
        this.comment = comment;
    }
}
