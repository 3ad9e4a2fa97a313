/*
 * Links a tariff plan to a contract as a mutable bean extending Id. It holds the plan id, a
 * validity period as a single Period object, a comment and a position.
 */
package ru.seltevo.bgbilling.kernel.contract.api.common.bean;

import ru.seltevo.common.model.Id;
import ru.seltevo.common.model.Period;

/**
 * Тарифный план на договоре: план, период действия, комментарий и позиция.
 */
public class ContractTariff
    extends Id
{
    private int contractId;
    private int tariffPlanId;
    private Period period;
    private String comment;
    /**
     * A plain int ordering value; nothing in this class keeps positions unique or contiguous
     * across a contract's plans.
     */
    private int position;

    public int getContractId()
    {
        return contractId;
    }

    public void setContractId( int contractId )
    {
        this.contractId = contractId;
    }

    public int getTariffPlanId()
    {
        return tariffPlanId;
    }

    public void setTariffPlanId( int tariffPlanId )
    {
        this.tariffPlanId = tariffPlanId;
    }

    public Period getPeriod()
    {
        return period;
    }

    /**
     * Keeps the passed Period reference itself, so later changes to that object show through this
     * bean.
     */
    public void setPeriod( Period period )
    {
        this.period = period;
    }

    public String getComment()
    {
        return comment;
    }

    public void setComment( String comment )
    {
        this.comment = comment;
    }

    public int getPosition()
    {
        return position;
    }

    public void setPosition( int position )
    {
        this.position = position;
    }
}
