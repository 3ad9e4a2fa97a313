package ru.seltevo.bgbilling.kernel.contract.api.common.bean;

import ru.seltevo.common.model.IdTitle;

/**
 * Название группы параметров договора.
 */
public class ContractParameterGroupName
    extends IdTitle
{
}
