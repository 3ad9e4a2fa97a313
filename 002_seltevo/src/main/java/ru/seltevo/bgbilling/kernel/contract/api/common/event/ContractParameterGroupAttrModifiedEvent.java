/*
 * An immutable event carrying the user id and the before and after states of a contract parameter
 * attribute. All are set once in the constructor.
 */
package ru.seltevo.bgbilling.kernel.contract.api.common.event;

import ru.seltevo.bgbilling.kernel.contract.api.common.bean.parameter.ContractParameterGroupAttr;

/**
 * Изменение справочника (ContractParameterGroupAttr): кто изменил, прежнее и новое значение.
 */
public class ContractParameterGroupAttrModifiedEvent
{
    private final int userId;
    private final ContractParameterGroupAttr oldValue;
    private final ContractParameterGroupAttr newValue;

    /**
     * Stores both references as passed, without copying or null checks, so later changes to those
     * objects show in the event.
     */
    public ContractParameterGroupAttrModifiedEvent( int userId, ContractParameterGroupAttr oldValue, ContractParameterGroupAttr newValue )
    {
        this.userId = userId;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    public int getUserId()
    {
        return userId;
    }

    public ContractParameterGroupAttr getOldValue()
    {
        return oldValue;
    }

    public ContractParameterGroupAttr getNewValue()
    {
        return newValue;
    }
}
