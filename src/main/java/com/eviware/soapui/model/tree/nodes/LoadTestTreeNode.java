package com.eviware.soapui.model.tree.nodes;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.model.tree.AbstractModelItemTreeNode;
import com.eviware.soapui.model.tree.SoapUITreeModel;

public class LoadTestTreeNode extends AbstractModelItemTreeNode<LoadTestModelItem> {

    public LoadTestTreeNode(LoadTestModelItem loadTestModelItem, ModelItem parent, SoapUITreeModel treeModel) {
        super(loadTestModelItem, parent, treeModel);
    }

    @Override
    public String toString() {
        return getModelItem().getName();
    }

}
