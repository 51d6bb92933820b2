/*
 * Tree node for an interface, with one child per operation. Each child is chosen by the
 * operation's type: GraphQL operation groups and REST resources get their own node types, and all
 * other operations get an OperationTreeNode. A listener on the interface keeps the children in
 * step with operations being added, moved or removed. Request events are passed to the node of the
 * request's operation, found through the tree model. The listener is removed again in release.
 */
package com.eviware.soapui.model.tree.nodes;

import com.eviware.soapui.impl.graphql.GraphQLOperationGroup;
import com.eviware.soapui.impl.rest.RestResource;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.model.support.InterfaceListenerAdapter;
import com.eviware.soapui.model.tree.SoapUITreeModel;
import com.eviware.soapui.model.tree.SoapUITreeNode;

public class InterfaceTreeNode extends ListTreeNode<Interface> {
    private final InterfacesTreeNode interfacesTreeNode;
    /**
     * Kept in a field so release can remove the same instance that was added.
     */
    private final InternalInterfaceListener interfaceListener = new InternalInterfaceListener();

    public InterfaceTreeNode(Interface iface, InterfacesTreeNode interfacesTreeNode, SoapUITreeModel treeModel) {
        super(iface, iface.getProject(), treeModel);
        this.interfacesTreeNode = interfacesTreeNode;
        for (Object operation : iface.getOperationList()) {
            addChild(createOperationNode((Operation) operation, treeModel), ADD_NODE_AT_THE_END, false);
        }
        // Attached only after the existing operations have nodes, so events cannot reach a
        // half-built node.
        iface.addInterfaceListener(interfaceListener);
    }

    private static SoapUITreeNode createOperationNode(Operation operation, SoapUITreeModel treeModel) {
        if (operation instanceof GraphQLOperationGroup) {
            return new GraphQLOperationGroupTreeNode((GraphQLOperationGroup) operation, treeModel);
        }
        return operation instanceof RestResource ? new RestResourceTreeNode((RestResource) operation, treeModel)
                : new OperationTreeNode(operation, treeModel);
    }

    @Override
    public SoapUITreeNode getParentTreeNode() {
        // The tree parent is the interfaces node, not the project given to the superclass.
        return interfacesTreeNode;
    }

    @Override
    public void release() {
        // Removed before the superclass release, so no event reaches the node while it is being
        // torn down.
        getModelItem().removeInterfaceListener(interfaceListener);
        super.release();
    }

    private class InternalInterfaceListener extends InterfaceListenerAdapter {
        @Override
        public void operationAdded(Operation operation) {
            // The position comes from the interface's operation list, so the tree matches the
            // model's order.
            addChild(createOperationNode(operation, getTreeModel()), getModelItem().getOperationList().indexOf(operation), true);
        }

        @Override
        public void operationMoved(Operation operation, int fromIndex, int offset) {
            // A move is handled as removing the node and adding a new one at the operation's new
            // index.
            removeChild(operation);
            operationAdded(operation);
        }

        @Override
        public void operationRemoved(Operation operation) {
            removeChild(operation);
        }

        @Override
        public void requestAdded(Request request) {
            // Request events go to the operation's own node; operations shown by other node types
            // ignore them.
            SoapUITreeNode operationNode = getTreeModel().getTreeNode(request.getOperation());
            if (operationNode instanceof OperationTreeNode) {
                ((OperationTreeNode) operationNode).requestAdded(request);
            }
        }

        @Override
        public void requestRemoved(Request request) {
            SoapUITreeNode operationNode = getTreeModel().getTreeNode(request.getOperation());
            if (operationNode instanceof OperationTreeNode) {
                ((OperationTreeNode) operationNode).removeChild(request);
            }
        }
    }
}
