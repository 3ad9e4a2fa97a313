package ru.seltevo.bgbilling.kernel.contract.object.common.bean;

/**
 * Named only in signatures of web service declarations.
 */
public class ParameterHistoryEntry
{
}
