/*
 * Builds the tree node for an operation, parented under the operation's interface, with one
 * request child per existing request; requestAdded inserts a later request at its index in the
 * operation's request list.
 */
package com.eviware.soapui.model.tree.nodes;

import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.model.tree.SoapUITreeModel;

public class OperationTreeNode extends ListTreeNode<Operation> {
    public OperationTreeNode(Operation operation, SoapUITreeModel treeModel) {
        super(operation, operation.getInterface(), treeModel);
        for (Request request : operation.getRequestList()) {
            // Initial children are appended with the notify flag false, unlike requestAdded.
            addChild(new RequestTreeNode(request, treeModel), ADD_NODE_AT_THE_END, false);
        }
    }

    void requestAdded(Request request) {
        addChild(new RequestTreeNode(request, getTreeModel()), getModelItem().getRequestList().indexOf(request), true);
    }
}
