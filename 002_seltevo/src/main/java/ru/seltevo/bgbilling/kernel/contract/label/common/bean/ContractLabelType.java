package ru.seltevo.bgbilling.kernel.contract.label.common.bean;

/**
 * Вид элемента дерева ярлыков: категория, ярлык или ярлык группы договоров.
 */
public enum ContractLabelType
{
    LABEL,
    /**
     * This is the kind that ContractLabelItem gets by default.
     */
    LABEL_ITEM,
    GROUP_ITEM
}
