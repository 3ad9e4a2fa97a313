package ru.seltevo.bgbilling.kernel.contract.api.common.dto;

/**
 * Named only in signatures of web service declarations.
 */
public class ContractSearchDto
{
}
