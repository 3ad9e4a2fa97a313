package ru.seltevo.bgbilling.kernel.contract.api.common.bean.enums;

/**
 * Named only in signatures of web service declarations.
 */
public enum ContractMode
{
}
