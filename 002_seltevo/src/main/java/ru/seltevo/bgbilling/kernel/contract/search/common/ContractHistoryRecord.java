package ru.seltevo.bgbilling.kernel.contract.search.common;

/**
 * Named only in signatures of web service declarations.
 */
public class ContractHistoryRecord
{
}
