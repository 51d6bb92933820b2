/*
 * Tree node for a REST method, parented under its resource and carrying a quick-add flyout action
 * for new requests. It creates a child for each existing request and then listens on the method's
 * interface so later request additions and removals are mirrored. release removes that listener.
 */
package com.eviware.soapui.model.tree.nodes;

import com.eviware.soapui.impl.rest.RestMethod;
import com.eviware.soapui.impl.rest.RestRequest;
import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.model.support.InterfaceListenerAdapter;
import com.eviware.soapui.model.tree.SoapUITreeModel;

public class RestMethodTreeNode extends QuickAddListTreeNode<RestMethod> {
    private final InterfaceListenerAdapter listener = new InterfaceListenerAdapter() {
        @Override
        public void requestAdded(Request request) {
            // The listener hears request events for the whole interface, so only requests whose
            // operation is this very method are handled; a new child goes at the request's index
            // in the method's list.
            if (request.getOperation() == getModelItem()) {
                addChild(new RequestTreeNode(request, getTreeModel()), getModelItem().getRequestList().indexOf(request), true);
            }
        }

        @Override
        public void requestRemoved(Request request) {
            if (request.getOperation() == getModelItem()) {
                removeChild(request);
            }
        }
    };

    public RestMethodTreeNode(RestMethod method, SoapUITreeModel treeModel) {
        super(method, method.getResource(), treeModel, "NewRestRequestNavigatorFlyoutAction");
        for (RestRequest request : method.getRequestList()) {
            addChild(new RequestTreeNode(request, treeModel), ADD_NODE_AT_THE_END, false);
        }
        // Registered after the initial children exist, so an event cannot add a request that the
        // loop also adds.
        method.getInterface().addInterfaceListener(listener);
    }

    @Override
    public void release() {
        // Unhook from the interface before the base release so interface events stop reaching this
        // node.
        getModelItem().getInterface().removeInterfaceListener(listener);
        super.release();
    }
}
