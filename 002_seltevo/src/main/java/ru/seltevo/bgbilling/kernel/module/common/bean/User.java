package ru.seltevo.bgbilling.kernel.module.common.bean;

import ru.seltevo.common.model.IdTitle;

/**
 * Пользователь. Агент привязан к договорам: его договор contractCid записан в их параметре contractPid; domainId больше нуля - видны только договоры этого домена.
 */
public class User
    extends IdTitle
{
    /**
     * All three are 0 until set, and an unset value cannot be told apart from an explicit 0.
     */
    private int contractPid;
    private int contractCid;
    private int domainId;

    public int getContractPid()
    {
        return contractPid;
    }

    public void setContractPid( int contractPid )
    {
        this.contractPid = contractPid;
    }

    public int getContractCid()
    {
        return contractCid;
    }

    public void setContractCid( int contractCid )
    {
        this.contractCid = contractCid;
    }

    public int getDomainId()
    {
        return domainId;
    }

    public void setDomainId( int domainId )
    {
        this.domainId = domainId;
    }
}
