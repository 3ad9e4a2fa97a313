/*
 * Gives listeners the id of the user and the contract service that is about to be deleted; a
 * listener can stop the deletion by throwing.
 */
package ru.seltevo.bgbilling.kernel.event.events;

import ru.seltevo.bgbilling.kernel.contract.api.common.bean.ContractService;

/**
 * Перед удалением услуги договора; слушатель может запретить удаление, выбросив ошибку.
 */
public class BeforeServiceDeleteEvent
{
    private final int userId;
    private final ContractService contractService;

    public BeforeServiceDeleteEvent( int userId, ContractService contractService )
    {
        this.userId = userId;
        this.contractService = contractService;
    }

    public int getUserId()
    {
        return userId;
    }

    public ContractService getContractService()
    {
        return contractService;
    }
}
