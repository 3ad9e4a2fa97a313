/*
 * Declares an empty class whose body defines no fields or methods.
 */
package ru.seltevo.bgbilling.kernel.table.common.dto;

public class TableDto
{
}
