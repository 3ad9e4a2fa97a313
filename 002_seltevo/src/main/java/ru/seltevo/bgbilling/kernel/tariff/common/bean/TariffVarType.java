package ru.seltevo.bgbilling.kernel.tariff.common.bean;

/**
 * Named only in signatures of web service declarations.
 */
public enum TariffVarType
{
}
