/*
 * Web service for listing, saving and deleting contract remove rules. All three operations declare
 * plain Exception rather than BGException, and delete identifies a rule by its int id alone.
 */
package ru.seltevo.bgbilling.kernel.contract.api.common.service;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebService;

import java.util.List;

import ru.seltevo.bgbilling.kernel.contract.api.common.bean.ContractRemoveRule;

@WebService
public interface ContractRemoveRuleService
{
    @WebMethod
    public List<ContractRemoveRule> getContractRemoveRules()
            throws Exception;

    @WebMethod
    public void updateContractRemoveRule( @WebParam(name = "removeRule") ContractRemoveRule removeRule )
            throws Exception;

    @WebMethod
    public void delete( @WebParam(name = "ruleId") int ruleId )
            throws Exception;
}
