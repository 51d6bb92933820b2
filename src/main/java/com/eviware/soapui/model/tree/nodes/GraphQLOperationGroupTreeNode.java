/*
 * Shows a GraphQL operation group as a tree node with one child per operation. The node registers
 * itself with the tree model, then builds a child for each existing operation through
 * operationAdded. Later changes arrive as "childGraphQLOperation" property events, where a new
 * value means an operation was added and an old value alone means one was removed. Each child's
 * operation gets a shared listener for name changes, which is detached again on removal and on
 * release.
 */
package com.eviware.soapui.model.tree.nodes;

import com.eviware.soapui.impl.graphql.GraphQLOperation;
import com.eviware.soapui.impl.graphql.GraphQLOperationGroup;
import com.eviware.soapui.model.tree.AbstractModelItemTreeNode;
import com.eviware.soapui.model.tree.NavigatorTreeNodeType;
import com.eviware.soapui.model.tree.SoapUITreeModel;
import com.eviware.soapui.model.tree.SoapUITreeNode;
import com.eviware.soapui.support.UISupport;
import com.welvitro.analytics.Analytics;
import com.welvitro.analytics.impl.events.navigator.graphql.ClickGraphQLMutationPanelEvent;
import com.welvitro.analytics.impl.events.navigator.graphql.ClickGraphQLQueryPanelEvent;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

public class GraphQLOperationGroupTreeNode extends AbstractModelItemTreeNode<GraphQLOperationGroup> implements PropertyChangeListener {

    private List<GraphQLOperationTreeNode> operationNodes = new ArrayList<>();
    private ReorderPropertyChangeListener propertyChangeListener = new ReorderPropertyChangeListener();
    private GraphQLOperationGroup operationGroup;

    public GraphQLOperationGroupTreeNode(GraphQLOperationGroup operationGroup, SoapUITreeModel treeModel) {
        super(operationGroup, operationGroup.getParent(), treeModel);
        this.operationGroup = operationGroup;

        // The group is mapped before its operations are added, so it is already known to the tree
        // model when operationAdded announces each child.
        treeModel.mapModelItem(this);

        operationGroup.getOperationList().stream().forEach(operation -> operationAdded(operation));
    }

    @Override
    public SoapUITreeNode getParentTreeNode() {
        // When the group has a parent, the parent's node is looked up in the tree model; otherwise
        // the superclass decides.
        return operationGroup.getParent() == null ? super.getParentTreeNode() : getTreeModel().getTreeNode(operationGroup.getParent());
    }

    @Override
    public String toString() {
        return operationGroup.getName();
    }

    @Override
    public int getChildCount() {
        return operationNodes.size();
    }

    @Override
    public SoapUITreeNode getChildNode(int index) {
        return operationNodes.get(index);
    }

    @Override
    public int getIndexOfChild(Object child) {
        return operationNodes.indexOf(child);
    }

    @Override
    public void release() {
        // The superclass is released first; then each operation's name listener is removed, the
        // child is released and the list is emptied.
        super.release();

        for (GraphQLOperationTreeNode treeNode : operationNodes) {
            treeNode.getModelItem().removePropertyChangeListener(GraphQLOperation.NAME_PROPERTY, propertyChangeListener);
            treeNode.release();
        }

        operationNodes.clear();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);

        // A null new value is read as a removal, and the removed operation is taken from the old
        // value.
        if (evt.getPropertyName().equals("childGraphQLOperation")) {
            if (evt.getNewValue() != null) {
                operationAdded((GraphQLOperation) evt.getNewValue());
            } else {
                operationRemoved((GraphQLOperation) evt.getOldValue());
            }
        }
    }

    public void operationAdded(final GraphQLOperation operation) {
        // Runs on the event dispatch thread and blocks until done, so the list change and the
        // insert notification happen on that thread.
        UISupport.invokeAndWaitIfNotInEDT(new Runnable() {
            public void run() {
                GraphQLOperationTreeNode operationTreeNode = new GraphQLOperationTreeNode(operation, getTreeModel());
                operationNodes.add(operationTreeNode);
                // The new node is appended and then reorder(false) runs before the insertion is
                // announced, so the tree model sees the node's final position.
                reorder(false);
                operation.addPropertyChangeListener(GraphQLOperation.NAME_PROPERTY, propertyChangeListener);
                getTreeModel().notifyNodeInserted(operationTreeNode);
            }
        });
    }

    public void operationRemoved(GraphQLOperation operation) {
        SoapUITreeNode operationTreeNode = getTreeModel().getTreeNode(operation);

        // An operation without a mapped node is ignored, while a mapped node that is not a child
        // of this group raises an error.
        if (operationNodes.contains(operationTreeNode)) {
            getTreeModel().notifyNodeRemoved(operationTreeNode);
            operationNodes.remove(operationTreeNode);
            operation.removePropertyChangeListener(GraphQLOperation.NAME_PROPERTY, propertyChangeListener);
        } else if (operationTreeNode != null) {
            throw new RuntimeException("Removing unknown GraphQL operation");
        }
    }

    @Override
    public void sendAnalytics() {
        // Only query and mutation groups send an event; any other group sends nothing.
        if (operationGroup.isQueryGroup()) {
            Analytics.getAnalyticsManager().trackEvent(new ClickGraphQLQueryPanelEvent());
        } else if (operationGroup.isMutationGroup()) {
            Analytics.getAnalyticsManager().trackEvent(new ClickGraphQLMutationPanelEvent());
        }
    }

    @Override
    public NavigatorTreeNodeType.NavigatorNodeType getType() {
        return NavigatorTreeNodeType.NavigatorNodeType.GRAPHQL_OPERATION_GROUP;
    }
}
