package ru.seltevo.bgbilling.kernel.contract.api.common.bean;

import ru.seltevo.common.model.IdTitle;

/**
 * Группа договоров; код - номер бита в маске групп договора.
 */
public class ContractGroup
    extends IdTitle
{
}
