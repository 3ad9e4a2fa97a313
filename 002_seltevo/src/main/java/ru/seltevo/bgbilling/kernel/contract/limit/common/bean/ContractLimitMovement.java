package ru.seltevo.bgbilling.kernel.contract.limit.common.bean;

/**
 * Named only in signatures of web service declarations.
 */
public class ContractLimitMovement
{
}
