package ru.seltevo.bgbilling.kernel.contract.api.common.bean.customer;

/**
 * Named only in signatures of web service declarations.
 */
public class CustomerContract
{
}
