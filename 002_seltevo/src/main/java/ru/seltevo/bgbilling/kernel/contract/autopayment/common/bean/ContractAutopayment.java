/*
 * Carries one autopayment record of a contract between client and services: contract and module
 * ids, a PeriodWithTime, and two users (from and to), each stored as both id and name. Every
 * setter returns this, so a bean can be built in one chain, e.g. new
 * ContractAutopayment(5).setContractId(10).setModuleId(2) yields id 5, contract 10, module 2.
 */
package ru.seltevo.bgbilling.kernel.contract.autopayment.common.bean;

import ru.seltevo.common.model.Id;
import ru.seltevo.common.model.PeriodWithTime;

public class ContractAutopayment
	extends Id
{
	private int contractId;
    private int moduleId;
    private PeriodWithTime period;
    private int userFromId;
    private String userFromName;
    private int userToId;
    private String userToName;

    /**
     * JAXB needs a no-argument constructor to create instances while unmarshalling. All fields
     * stay 0 or null until they are set.
     */
    public ContractAutopayment()
    {
    }

    /**
     * Assigns the id field inherited from Id directly and leaves every other field at its default.
     */
    public ContractAutopayment( int id )
    {
    	this.id = id;
    }

	public int getContractId()
	{
		return contractId;
	}

	public ContractAutopayment setContractId( int contractId )
	{
		this.contractId = contractId;
		return this;
	}

	public int getModuleId()
	{
		return moduleId;
	}

	public ContractAutopayment setModuleId( int moduleId )
	{
		this.moduleId = moduleId;
		return this;
	}

	public PeriodWithTime getPeriod()
	{
		return period;
	}

	public ContractAutopayment setPeriod( PeriodWithTime period )
	{
		this.period = period;
		return this;
	}

	public int getUserFromId()
	{
		return userFromId;
	}

	public ContractAutopayment setUserFromId( int userFromId )
	{
		this.userFromId = userFromId;
		return this;
	}

	public int getUserToId()
	{
		return userToId;
	}

	public ContractAutopayment setUserToId( int userToId )
	{
		this.userToId = userToId;
		return this;
	}

	public String getUserFromName()
	{
		return userFromName;
	}

	public ContractAutopayment setUserFromName( String userFromName )
	{
		this.userFromName = userFromName;
		return this;
	}

	public String getUserToName()
	{
		return userToName;
	}

	public ContractAutopayment setUserToName( String userToName )
	{
		this.userToName = userToName;
		return this;
	}
}
