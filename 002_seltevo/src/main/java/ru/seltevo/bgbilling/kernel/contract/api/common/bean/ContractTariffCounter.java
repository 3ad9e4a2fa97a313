package ru.seltevo.bgbilling.kernel.contract.api.common.bean;

/**
 * Named only in signatures of web service declarations.
 */
public class ContractTariffCounter
{
}
