/*
 * Gives listeners only the id of the contract whose services changed.
 */
package ru.seltevo.bgbilling.kernel.event.events;

/**
 * Услуги договора изменились.
 */
public class ContractServicesChangedEvent
{
    private final int contractId;

    public ContractServicesChangedEvent( int contractId )
    {
        this.contractId = contractId;
    }

    public int getContractId()
    {
        return contractId;
    }
}
