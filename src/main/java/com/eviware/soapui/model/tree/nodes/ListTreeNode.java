/*
 * Base node for types whose children live in one list: it answers child queries from childNodes
 * and keeps the tree model's item map and listeners in step as children are added or removed.
 * release cascades to every child, clears the list, then detaches this node.
 */
package com.eviware.soapui.model.tree.nodes;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.tree.AbstractModelItemTreeNode;
import com.eviware.soapui.model.tree.SoapUITreeModel;
import com.eviware.soapui.model.tree.SoapUITreeNode;

import java.util.ArrayList;
import java.util.List;

abstract class ListTreeNode<T extends ModelItem> extends AbstractModelItemTreeNode<T> {
    protected final List<SoapUITreeNode> childNodes = new ArrayList<>();

    protected ListTreeNode(T modelItem, ModelItem parentItem, SoapUITreeModel treeModel) {
        super(modelItem, parentItem, treeModel);
    }

    @Override
    public int getChildCount() {
        return childNodes.size();
    }

    @Override
    public SoapUITreeNode getChildNode(int index) {
        return childNodes.get(index);
    }

    @Override
    public int getIndexOfChild(Object child) {
        return childNodes.indexOf(child);
    }

    protected void addChild(SoapUITreeNode node, int index, boolean notify) {
        // Any out-of-range index, including -1, appends; index 5 on a 3-child list appends at
        // position 3.
        if (index < 0 || index > childNodes.size()) {
            childNodes.add(node);
        } else {
            childNodes.add(index, node);
        }
        // Mapped before notifying so the model can resolve the node's path; notifyNodeInserted
        // maps it again, which replaces the entry with the same node.
        getTreeModel().mapModelItem(node);
        if (notify) {
            getTreeModel().notifyNodeInserted(node);
        }
    }

    protected void removeChild(ModelItem modelItem) {
        SoapUITreeNode node = getTreeModel().getTreeNode(modelItem);
        // An item that is unmapped or belongs to another parent is ignored.
        if (childNodes.contains(node)) {
            // Notification comes before removal because the model needs the child still listed to
            // compute its displayed index.
            getTreeModel().notifyNodeRemoved(node);
            childNodes.remove(node);
        }
    }

    @Override
    public void release() {
        for (SoapUITreeNode node : childNodes) {
            node.release();
        }
        childNodes.clear();
        super.release();
    }
}
