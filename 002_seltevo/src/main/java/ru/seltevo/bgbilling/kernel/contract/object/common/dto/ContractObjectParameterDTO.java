package ru.seltevo.bgbilling.kernel.contract.object.common.dto;

/**
 * Named only in signatures of web service declarations.
 */
public class ContractObjectParameterDTO
{
}
