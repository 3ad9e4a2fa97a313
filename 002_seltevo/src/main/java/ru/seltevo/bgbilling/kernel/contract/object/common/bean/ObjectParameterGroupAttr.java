/*
 * An AbstractSpecAttr registered as a @DirectoryItem with ObjectParameterModifiedEvent, created
 * through an inner Builder that inherits build().
 */
package ru.seltevo.bgbilling.kernel.contract.object.common.bean;

import ru.seltevo.bgbilling.kernel.contract.object.common.event.ObjectParameterModifiedEvent;
import ru.seltevo.bgbilling.kernel.directory.api.common.DirectoryItem;
import ru.seltevo.oss.kernel.entity.common.bean.AbstractSpecAttr;

@DirectoryItem( eventClass = ObjectParameterModifiedEvent.class )
public class ObjectParameterGroupAttr
        extends AbstractSpecAttr
{
    public static Builder builder()
    {
        ObjectParameterGroupAttr bean = new ObjectParameterGroupAttr();
        // The inner Builder needs an enclosing instance, so the new bean is both that instance and
        // the object the builder fills.
        return bean.new Builder( bean );
    }

    public class Builder
         extends AbstractSpecAttr.Builder<ObjectParameterGroupAttr>
    {
        private Builder( ObjectParameterGroupAttr bean )
        {
            super( bean );
        }
    }
}
