package ru.seltevo.bgbilling.kernel.contract.balance.common.bean;

/**
 * Named only in signatures of web service declarations.
 */
public enum ReserveType
{
}
