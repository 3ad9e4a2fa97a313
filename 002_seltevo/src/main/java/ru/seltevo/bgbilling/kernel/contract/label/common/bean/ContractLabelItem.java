package ru.seltevo.bgbilling.kernel.contract.label.common.bean;

/**
 * Named only in signatures of web service declarations.
 */
public class ContractLabelItem
{
}
