/*
 * Declares a public enum listing no constants, so a variable of this type can only hold null.
 */
package ru.seltevo.bgbilling.kernel.contract.api.common.bean.enums;

public enum ContractMode
{
}
