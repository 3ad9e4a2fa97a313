package ru.seltevo.bgbilling.kernel.contract.api.common.bean;

import ru.seltevo.common.model.Id;

/**
 * Тарифная группа, подключённая к договору.
 */
public class ContractTariffGroup
    extends Id
{
    private int contractId;
    private int tariffGroupId;

    public int getContractId()
    {
        return contractId;
    }

    public void setContractId( int contractId )
    {
        this.contractId = contractId;
    }

    public int getTariffGroupId()
    {
        return tariffGroupId;
    }

    public void setTariffGroupId( int tariffGroupId )
    {
        this.tariffGroupId = tariffGroupId;
    }
}
