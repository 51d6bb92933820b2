/*
 * Shows a load test in the tree, with one child node per scenario model item, and keeps that list
 * in step with the model. The constructor builds the scenario nodes, maps them in the tree model
 * and registers on the event bus. A scenario-list notification carrying this test's id triggers a
 * refresh, which removes stale nodes, marks the rest changed and inserts new ones at their model
 * positions. release unregisters from the bus, then releases each child before the superclass.
 */
package com.eviware.soapui.model.tree.nodes;

import com.eviware.soapui.events.notify.scenario.LoadScenarioListUpdateNotification;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.model.load.LoadTestScenarioModelItem;
import com.eviware.soapui.model.tree.AbstractModelItemTreeNode;
import com.eviware.soapui.model.tree.SoapUITreeModel;
import com.eviware.soapui.model.tree.SoapUITreeNode;
import com.welvitro.ready.core.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.engio.mbassy.listener.Handler;

public class LoadUITestTreeNode extends AbstractModelItemTreeNode<LoadTestModelItem> {
    private List<LoadUITestScenarioTreeNode> scenarios = new ArrayList<>();
    /**
     * Captured once at construction and compared against incoming notifications, so updates for
     * other load tests are ignored.
     */
    private String loadTestModelItemId;

    public LoadUITestTreeNode(LoadTestModelItem loadUITest, SoapUITreeModel treeModel) {
        super(loadUITest, loadUITest.getParent(), treeModel);

        loadTestModelItemId = loadUITest.getId();

        for (ModelItem item : loadUITest.getChildren()) {
            // Assumes every child is a LoadTestScenarioModelItem; any other child type throws
            // ClassCastException here.
            scenarios.add(new LoadUITestScenarioTreeNode((LoadTestScenarioModelItem) item, treeModel));
        }

        getTreeModel().mapModelItems(scenarios);
        EventBus.getEventBus().register(this);
    }

    @Override
    public void release() {
        // Unregistering first means no refresh can run against children that are being released.
        EventBus.getEventBus().unregister(this);

        for (LoadUITestScenarioTreeNode scenarioTreeNode : scenarios) {
            scenarioTreeNode.release();
        }

        super.release();
    }

    @Override
    public int getChildCount() {
        return scenarios.size();
    }

    @Override
    public int getIndexOfChild(Object child) {
        return scenarios.indexOf(child);
    }

    @Override
    public SoapUITreeNode getChildNode(int index) {
        return scenarios.get(index);
    }

    @Handler
    public void onLoadScenarioListUpdated(LoadScenarioListUpdateNotification notification) {
        if (notification.getLoadUITestId().equals(loadTestModelItemId)) {
            refreshScenarios();
        }
    }

    private void refreshScenarios() {
        LoadUITestScenarioTreeNode node;
        // Walking backwards keeps removals from shifting the indices still to be visited.
        for (int nodeIndex = scenarios.size() - 1; nodeIndex >= 0; nodeIndex--) {
            node = scenarios.get(nodeIndex);
            boolean exists = false;
            for (ModelItem child : getModelItem().getChildren()) {
                if (child.getId().equals(node.getId())) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                getTreeModel().notifyNodeRemoved(node);
                scenarios.remove(node);
            }
        }

        for (LoadUITestScenarioTreeNode child : scenarios) {
            getTreeModel().notifyNodeChanged(child);
        }

        node = null;
        int scenarioIndex = 0;
        // Inserts a node wherever the index is past the end or holds a different id. Example:
        // nodes [A,C] and model [A,B,C] gives index 1, C≠B, so B is inserted, yielding [A,B,C].
        for (ModelItem child : getModelItem().getChildren()) {
            if (scenarioIndex < scenarios.size()) {
                node = scenarios.get(scenarioIndex);
            }
            if (node == null || !child.getId().equals(node.getId())) {
                LoadUITestScenarioTreeNode newNode = new LoadUITestScenarioTreeNode((LoadTestScenarioModelItem) child,
                        getTreeModel());
                scenarios.add(scenarioIndex, newNode);

                getTreeModel().notifyNodeInserted(newNode);
                getTreeModel().notifyNodeChanged(this);
            }
            // Reset so that, once the index passes the list end, node stays null and the child is
            // appended.
            node = null;
            scenarioIndex++;
        }
    }

}
