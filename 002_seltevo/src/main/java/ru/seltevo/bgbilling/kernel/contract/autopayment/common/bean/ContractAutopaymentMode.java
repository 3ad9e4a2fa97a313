/*
 * An abstract base with two empty nested subclasses; the concrete subclass alone tells the mode,
 * and JsonWsHandler picks it from the type field.
 */
package ru.seltevo.bgbilling.kernel.contract.autopayment.common.bean;

/**
 * Режим автоплатежа договора: автоматический или периодический.
 */
public abstract class ContractAutopaymentMode
{
    public static class ContractAutopaymentModeAuto
        extends ContractAutopaymentMode
    {
    }

    public static class ContractAutopaymentModePeriodic
        extends ContractAutopaymentMode
    {
    }
}
