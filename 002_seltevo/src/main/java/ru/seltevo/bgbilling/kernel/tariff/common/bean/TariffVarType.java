/*
 * Declares an enum with no constants, so it has no values.
 */
package ru.seltevo.bgbilling.kernel.tariff.common.bean;

public enum TariffVarType
{
}
