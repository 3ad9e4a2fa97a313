/*
 * An immutable event naming the user who changed a contract and that contract's id. Both values
 * are fixed at construction and have no setters.
 */
package ru.seltevo.bgbilling.kernel.contract.api.common.event;

/**
 * Договор изменён.
 */
public class ContractModifiedEvent
{
    private final int userId;
    private final int contractId;

    public ContractModifiedEvent( int userId, int contractId )
    {
        this.userId = userId;
        this.contractId = contractId;
    }

    public int getUserId()
    {
        return userId;
    }

    public int getContractId()
    {
        return contractId;
    }
}
