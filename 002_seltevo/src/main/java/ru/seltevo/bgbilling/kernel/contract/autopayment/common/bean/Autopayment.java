package ru.seltevo.bgbilling.kernel.contract.autopayment.common.bean;

/**
 * Named only in signatures of web service declarations.
 */
public class Autopayment
{
}
