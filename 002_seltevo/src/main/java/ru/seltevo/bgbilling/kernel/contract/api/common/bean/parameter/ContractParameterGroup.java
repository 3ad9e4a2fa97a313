/*
 * Entity spec for a contract parameter group, registered as a directory item whose backing service
 * and change event are named in its annotation. Instances are made through builder(), which
 * creates an empty bean and wraps it in an inner Builder; EntitySpec.Builder then fills it, and
 * build() hands it back as this subtype.
 */
package ru.seltevo.bgbilling.kernel.contract.api.common.bean.parameter;

import jakarta.xml.bind.annotation.XmlSeeAlso;

import ru.seltevo.bgbilling.kernel.contract.api.common.event.ContractParameterGroupModifiedEvent;
import ru.seltevo.bgbilling.kernel.contract.api.common.service.ContractParameterService;
import ru.seltevo.bgbilling.kernel.directory.api.common.DirectoryItem;
import ru.seltevo.oss.kernel.entity.common.bean.EntitySpec;

@DirectoryItem(
        serviceClass = ContractParameterService.class,
        eventClass = ContractParameterGroupModifiedEvent.class
)
@XmlSeeAlso({ContractParameterGroupAttr.class})
public class ContractParameterGroup
        extends EntitySpec
{
    private static final long serialVersionUID = 6934158770896561107L;

    // This is an inner (non-static) class, so it can only be created against an enclosing
    // instance, which is why builder() calls bean.new Builder(bean).
    public class Builder
            extends EntitySpec.Builder<ContractParameterGroup>
    {
        private Builder(ContractParameterGroup bean)
        {
            super(bean);
        }

        @Override
        public ContractParameterGroup build()
        {
            return (ContractParameterGroup) super.build();
        }
    }

    public static ContractParameterGroup.Builder builder()
    {
        ContractParameterGroup bean = new ContractParameterGroup();
        return bean.new Builder(bean);
    }
}
