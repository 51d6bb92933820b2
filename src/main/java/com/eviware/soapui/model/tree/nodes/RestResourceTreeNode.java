/*
 * Tree node for a REST resource, parented under its parent, with a quick-add flyout for new
 * methods. Its children are its sub-resources followed by its methods, each built recursively as
 * nodes of the same kinds. When the resource reports a change to its child resources or child
 * methods, the node removes every child and rebuilds the full list in that order, notifying the
 * tree this time.
 */
package com.eviware.soapui.model.tree.nodes;

import com.eviware.soapui.impl.rest.RestMethod;
import com.eviware.soapui.impl.rest.RestResource;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.tree.SoapUITreeModel;
import com.eviware.soapui.model.tree.SoapUITreeNode;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;

public class RestResourceTreeNode extends QuickAddListTreeNode<RestResource> {

    public RestResourceTreeNode(RestResource resource, SoapUITreeModel treeModel) {
        super(resource, resource.getParent(), treeModel, "NewRestMethodNavigatorFlyoutAction");
        addChildren(false);
    }

    private void addChildren(boolean notify) {
        // Sub-resources come first and methods second, each in list order; notify is false during
        // construction and true on rebuild.
        for (RestResource child : getModelItem().getChildResourceList()) {
            addChild(new RestResourceTreeNode(child, getTreeModel()), ADD_NODE_AT_THE_END, notify);
        }
        for (RestMethod method : getModelItem().getRestMethodList()) {
            addChild(new RestMethodTreeNode(method, getTreeModel()), ADD_NODE_AT_THE_END, notify);
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);
        String name = evt.getPropertyName();
        if (RestResource.CHILD_RESOURCES_PROPERTY.equals(name) || RestResource.CHILD_METHODS_PROPERTY.equals(name)) {
            // Walks a copy because removeChild changes childNodes while the loop runs.
            for (SoapUITreeNode node : new ArrayList<>(childNodes)) {
                ModelItem item = node.getModelItem();
                removeChild(item);
            }
            // Rebuilding everything keeps child order equal to the model's lists without tracking
            // which single item changed.
            addChildren(true);
        }
    }
}
