package ru.seltevo.bgbilling.kernel.contract.api.common.bean.parameter;

/**
 * Named only in signatures of web service declarations.
 */
public class ContractParameterMultiListItem
{
}
