/*
 * Declares an empty class whose body defines no fields or methods.
 */
package ru.seltevo.bgbilling.kernel.tariff.common.bean;

public class TariffVarValue
{
}
