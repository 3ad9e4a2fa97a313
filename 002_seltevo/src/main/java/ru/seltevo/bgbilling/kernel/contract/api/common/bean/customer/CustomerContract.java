/*
 * Declares a public class with no fields or methods beyond those inherited from Object.
 */
package ru.seltevo.bgbilling.kernel.contract.api.common.bean.customer;

public class CustomerContract
{
}
