/*
 * Binds a tariff group to a contract by holding tariffGroupId next to the record id inherited from
 * Id.
 */
package ru.seltevo.bgbilling.kernel.contract.api.common.bean;

import ru.seltevo.common.model.Id;

/**
 * Тарифная группа, подключённая к договору.
 */
public class ContractTariffGroup
    extends Id
{
    private int tariffGroupId;

    public int getTariffGroupId()
    {
        return tariffGroupId;
    }

    public void setTariffGroupId( int tariffGroupId )
    {
        this.tariffGroupId = tariffGroupId;
    }
}
