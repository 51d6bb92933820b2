/*
 * Tree node for a GraphQL operation, placed under its operation group, with one child node for
 * each request. The children are built from the operation's requests at construction. Afterwards
 * the node follows the operation's request property events, adding or removing child nodes as
 * requests come and go.
 */
package com.eviware.soapui.model.tree.nodes;

import com.eviware.soapui.impl.graphql.GraphQLOperation;
import com.eviware.soapui.impl.graphql.GraphQLRequest;
import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.model.tree.SoapUITreeModel;

import java.beans.PropertyChangeEvent;

public class GraphQLOperationTreeNode extends ListTreeNode<GraphQLOperation> {
    public GraphQLOperationTreeNode(GraphQLOperation operation, SoapUITreeModel treeModel) {
        super(operation, operation.getOperationGroup(), treeModel);
        // Registered with the tree model so the model can find this node from the operation.
        treeModel.mapModelItem(this);
        for (Request request : operation.getRequestList()) {
            addChild(new RequestTreeNode(request, treeModel), ADD_NODE_AT_THE_END, false);
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);
        if (GraphQLOperation.CHILD_GRAPHQL_REQUEST_PROPERTY.equals(evt.getPropertyName())) {
            // A new value means a request was added; a null new value means the old value was
            // removed.
            if (evt.getNewValue() != null) {
                GraphQLRequest request = (GraphQLRequest) evt.getNewValue();
                // The position comes from the operation's request list, so the tree keeps the same
                // order as the model.
                addChild(new RequestTreeNode(request, getTreeModel()), getModelItem().getRequestList().indexOf(request),
                        true);
            } else {
                removeChild((GraphQLRequest) evt.getOldValue());
            }
        }
    }
}
