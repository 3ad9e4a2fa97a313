/*
 * An immutable event holding who changed a contract parameter group, plus its prior and new
 * states. All three are assigned once in the constructor.
 */
package ru.seltevo.bgbilling.kernel.contract.api.common.event;

import ru.seltevo.bgbilling.kernel.contract.api.common.bean.parameter.ContractParameterGroup;

/**
 * Изменение справочника (ContractParameterGroup): кто изменил, прежнее и новое значение.
 */
public class ContractParameterGroupModifiedEvent
{
    private final int userId;
    private final ContractParameterGroup oldValue;
    private final ContractParameterGroup newValue;

    /**
     * Keeps the given objects themselves and does no null check, so changes made to them
     * afterwards are visible through the getters.
     */
    public ContractParameterGroupModifiedEvent( int userId, ContractParameterGroup oldValue, ContractParameterGroup newValue )
    {
        this.userId = userId;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    public int getUserId()
    {
        return userId;
    }

    public ContractParameterGroup getOldValue()
    {
        return oldValue;
    }

    public ContractParameterGroup getNewValue()
    {
        return newValue;
    }
}
