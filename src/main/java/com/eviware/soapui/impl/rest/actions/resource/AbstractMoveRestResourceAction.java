/*
 * Moves a REST resource up or down among its siblings by a step that subclasses supply through
 * getOffset, then selects it in the UI. Nested resources are reordered within their parent's child
 * list, and top-level ones within the service's list. The move is skipped when either the current
 * or the target position falls outside that list.
 */
package com.eviware.soapui.impl.rest.actions.resource;

import com.eviware.soapui.impl.rest.AbstractRestService;
import com.eviware.soapui.impl.rest.RestResource;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

public abstract class AbstractMoveRestResourceAction extends AbstractSoapUIAction<RestResource> {

    public AbstractMoveRestResourceAction(String name, String description) {
        super(name, description);
    }

    @Override
    public void perform(RestResource resource, Object param) {
        int fromIndex;
        int toIndex;
        int resourceCount;
        RestResource parentResource = resource.getParentResource();
        if (parentResource != null) {
            fromIndex = parentResource.getChildResourceList().indexOf(resource);
            toIndex = fromIndex + getOffset();
            resourceCount = parentResource.getChildResourceCount();
            // Example: with offset -1 and the resource at index 0, toIndex is -1 and nothing
            // moves. An indexOf result of -1 for an unlisted resource also stops here.
            if (isWrongResourceIndex(fromIndex, resourceCount) || isWrongResourceIndex(toIndex, resourceCount)) {
                return;
            }
            // The offset, not toIndex, is passed on.
            parentResource.moveChildResource(fromIndex, getOffset());
        } else {
            AbstractRestService service = resource.getService();
            fromIndex = service.getOperationList().indexOf(resource);
            toIndex = fromIndex + getOffset();
            resourceCount = service.getOperationCount();
            if (isWrongResourceIndex(fromIndex, resourceCount) || isWrongResourceIndex(toIndex, resourceCount)) {
                return;
            }
            service.moveResource(fromIndex, getOffset());
        }
        UISupport.select(resource);
    }

    private boolean isWrongResourceIndex(int index, int resourceCount) {
        if (index < 0 || index >= resourceCount) {
            return true;
        }
        return false;
    }

    protected abstract int getOffset();
}
