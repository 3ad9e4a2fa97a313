package ru.seltevo.bgbilling.kernel.contract.config.common.bean;

/**
 * Named only in signatures of web service declarations.
 */
public class ContractModuleConfig
{
}
