/*
 * Tree node for one load test, labelled with the test's name.
 */
package com.eviware.soapui.model.tree.nodes;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.model.tree.SoapUITreeModel;
import com.eviware.soapui.model.tree.SoapUITreeNode;

public class LoadTestTreeNode extends LoadUITestTreeNode {
    private final ModelItem parent;

    public LoadTestTreeNode(LoadTestModelItem loadTestModelItem, ModelItem parent, SoapUITreeModel treeModel) {
        super(loadTestModelItem, treeModel);
        this.parent = parent;
    }

    @Override
    public SoapUITreeNode getParentTreeNode() {
        // The parent is looked up again on each call from the stored model item, so it is
        // whichever node the tree model currently maps to that item.
        return getTreeModel().getTreeNode(parent);
    }

    @Override
    public String toString() {
        return getModelItem().getName();
    }

}
