package ru.seltevo.bgbilling.kernel.table.common.dto;

/**
 * Named only in signatures of web service declarations.
 */
public class TableComponentDto
{
}
