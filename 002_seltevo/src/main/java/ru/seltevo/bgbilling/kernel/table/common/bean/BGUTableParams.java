/*
 * Declares an empty class whose body defines no fields or methods.
 */
package ru.seltevo.bgbilling.kernel.table.common.bean;

public class BGUTableParams
{
}
