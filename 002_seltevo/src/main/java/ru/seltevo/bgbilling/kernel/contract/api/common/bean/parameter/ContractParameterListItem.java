package ru.seltevo.bgbilling.kernel.contract.api.common.bean.parameter;

import ru.seltevo.common.model.IdTitle;

/**
 * Значение параметра-списка.
 */
public class ContractParameterListItem
    extends IdTitle
{
}
