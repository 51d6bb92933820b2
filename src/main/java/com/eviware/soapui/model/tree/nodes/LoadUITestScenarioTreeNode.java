/*
 * Leaf tree node for a load test scenario, whose parent in the tree is the scenario's parent model
 * item; getId exposes the scenario id.
 */
package com.eviware.soapui.model.tree.nodes;

import com.eviware.soapui.model.load.LoadTestScenarioModelItem;
import com.eviware.soapui.model.tree.AbstractModelItemTreeNode;
import com.eviware.soapui.model.tree.SoapUITreeModel;

public class LoadUITestScenarioTreeNode extends AbstractModelItemTreeNode<LoadTestScenarioModelItem> {
    public LoadUITestScenarioTreeNode(LoadTestScenarioModelItem scenario, SoapUITreeModel treeModel) {
        super(scenario, scenario.getParent(), treeModel);
    }

    public String getId() {
        return getModelItem().getId();
    }
}
