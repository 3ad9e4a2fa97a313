/*
 * Marks contract parameter attributes as directory items, naming their change event class and
 * service class in the annotation. It also offers a builder whose inner class reuses the generic
 * spec-attribute builder.
 */
package ru.seltevo.bgbilling.kernel.contract.api.common.bean.parameter;

import ru.seltevo.bgbilling.kernel.contract.api.common.event.ContractParameterGroupAttrModifiedEvent;
import ru.seltevo.bgbilling.kernel.contract.api.common.service.ContractParameterService;
import ru.seltevo.bgbilling.kernel.directory.api.common.DirectoryItem;
import ru.seltevo.oss.kernel.entity.common.bean.AbstractSpecAttr;

/**
 * Параметр договора - атрибут спецификации группы параметров.
 */
@DirectoryItem(eventClass = ContractParameterGroupAttrModifiedEvent.class, serviceClass = ContractParameterService.class)
public class ContractParameterGroupAttr
    extends AbstractSpecAttr
{
    /**
     * Creates the bean first and then an inner Builder bound to it, so the builder fills that same
     * instance.
     */
    public static Builder builder()
    {
        ContractParameterGroupAttr bean = new ContractParameterGroupAttr();
        // The bean.new form is required because Builder is a non-static inner class and needs an
        // enclosing instance.
        return bean.new Builder(bean);
    }

    public class Builder
        extends AbstractSpecAttr.Builder<ContractParameterGroupAttr>
    {
        private Builder(ContractParameterGroupAttr bean)
        {
            super(bean);
        }
    }
}
