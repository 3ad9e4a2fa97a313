/*
 * A contract object type: an EntitySpec registered as a @DirectoryItem whose change event is
 * ContractObjectTypeModifiedEvent, and it is created through an inner Builder tied to a fresh
 * instance.
 */
package ru.seltevo.bgbilling.kernel.contract.object.common.bean;

import ru.seltevo.bgbilling.kernel.contract.object.common.event.ContractObjectTypeModifiedEvent;
import ru.seltevo.bgbilling.kernel.directory.api.common.DirectoryItem;
import ru.seltevo.oss.kernel.entity.common.bean.EntitySpec;

@DirectoryItem( eventClass = ContractObjectTypeModifiedEvent.class )
public class ContractObjectType
        extends EntitySpec
{
    public static Builder builder()
    {
        ContractObjectType specification = new ContractObjectType();
        // Builder is an inner (non-static) class, so it needs an enclosing instance; the same new
        // object serves both as that instance and as the one being built.
        return specification.new Builder( specification );
    }

    public class Builder
            extends EntitySpec.Builder<ContractObjectType>
    {
        private Builder( ContractObjectType specification )
        {
            super( specification );
        }

        @Override
        public ContractObjectType build()
        {
            return super.build();
        }
    }
}
