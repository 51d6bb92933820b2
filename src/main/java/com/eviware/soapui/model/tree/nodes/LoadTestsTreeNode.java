/*
 * Groups a project's load tests under one tree node. The constructor creates a LoadTestTreeNode
 * for each load test the project lists and registers them with the tree model. The node registers
 * no project listener of its own, so outside code must call loadTestInserted and loadTestRemoved
 * to keep the list current. Each child receives this node's model item as its parent and finds
 * this node again through the tree model. The hover action creates a new load test in the project.
 */
package com.eviware.soapui.model.tree.nodes;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.model.tree.AbstractModelItemTreeNode;
import com.eviware.soapui.model.tree.SoapUITreeModel;
import com.eviware.soapui.model.tree.SoapUITreeNode;
import com.eviware.soapui.model.tree.nodes.support.LoadTestsModelItem;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.NavigatorActionDescription;
import com.eviware.soapui.support.action.NavigatorActionProvider;
import com.eviware.soapui.support.action.swing.ActionList;
import com.eviware.soapui.support.action.swing.ActionListBuilder;
import com.eviware.soapui.support.tree.nodes.action.QuickAddNavigatorAction;
import com.welvitro.ready.core.Registries;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;
import javax.swing.event.TreeModelEvent;

public class LoadTestsTreeNode extends AbstractModelItemTreeNode<LoadTestsModelItem> implements NavigatorActionProvider {

    public static final String LOAD_TESTS_TREE_NODE_ACTIONS = "LoadTestsModelItemActions";

    private final ProjectTreeNode projectTreeNode;
    private List<LoadTestTreeNode> loadTestNodes = new ArrayList<>();

    protected LoadTestsTreeNode(ProjectTreeNode projectTreeNode) {
        super(projectTreeNode.getProject().getLoadTestsModelItem(), projectTreeNode.getProject(), projectTreeNode.getTreeModel());
        this.projectTreeNode = projectTreeNode;

        for (LoadTestModelItem loadUITest : projectTreeNode.getProject().getLoadUITestList()) {
            loadTestNodes.add(new LoadTestTreeNode(loadUITest, getModelItem(), getTreeModel()));
        }
        getTreeModel().mapModelItems(loadTestNodes);
    }

    @Override
    public int getChildCount() {
        return loadTestNodes.size();
    }

    @Override
    public int getIndexOfChild(Object child) {
        return loadTestNodes.indexOf(child);
    }

    @Override
    public SoapUITreeNode getChildNode(int index) {
        return loadTestNodes.get(index);
    }

    @Override
    public SoapUITreeNode getParentTreeNode() {
        return projectTreeNode;
    }

    /**
     * Model items that are not load tests are ignored. New nodes are always appended, so insertion
     * order alone decides where they appear.
     */
    public void loadTestInserted(ModelItem modelItem) {
        if (modelItem instanceof LoadTestModelItem) {
            SoapUITreeModel treeModel = getTreeModel();

            LoadTestTreeNode loadTestTreeNode = new LoadTestTreeNode((LoadTestModelItem) modelItem, getModelItem(), treeModel);
            loadTestNodes.add(loadTestTreeNode);

            // A size of 1 means the group has just gone from empty to non-empty, so the project
            // node's path is reported as changed as well as the insertion.
            if (loadTestNodes.size() == 1) {
                treeModel.notifyNodesChanged(new TreeModelEvent(this, treeModel.getPath(projectTreeNode)));
            }

            treeModel.notifyNodeInserted(loadTestTreeNode);
            treeModel.notifyNodeChanged(this);
            // The new test is selected only after the tree has been told about its node.
            UISupport.select(modelItem);
        }

    }

    public void loadTestRemoved(ModelItem testModelItem) {
        SoapUITreeModel treeModel = getTreeModel();

        SoapUITreeNode treeNode = treeModel.getTreeNode(testModelItem);
        // Same rule as for interfaces: an item with no mapped node is ignored, and a mapped node
        // that is not one of these children raises an exception.
        if (loadTestNodes.contains(treeNode)) {
            // The tree is notified while the node is still in the list, so its index can still be
            // found.
            treeModel.notifyNodeRemoved(treeNode);
            loadTestNodes.remove(treeNode);

            // This mirrors the insert case: removing the last test changes the project node, so
            // its path is reported again.
            if (loadTestNodes.isEmpty()) {
                treeModel.notifyNodesChanged(new TreeModelEvent(this, treeModel.getPath(projectTreeNode)));
            }
        } else if (treeNode != null) {
            throw new RuntimeException("Removing an unknown load test.");
        }
    }

    @Override
    public void release() {
        // Only the children are released, since this node holds no project listener to detach.
        for (LoadTestTreeNode loadTestTreeNode : loadTestNodes) {
            loadTestTreeNode.release();
        }

        loadTestNodes.clear();
    }

    @Override
    public ActionList getActions() {
        return ActionListBuilder.buildActions(LOAD_TESTS_TREE_NODE_ACTIONS, projectTreeNode.getProject(), true);
    }

    @Override
    public int getNodeHoverActionCount() {
        return 1;
    }

    @Nullable
    @Override
    public NavigatorActionDescription getNodeHoverActionDescription(int actionIdx) {
        if (actionIdx == 0) {
            return new QuickAddNavigatorAction();
        }
        return null;
    }

    @Override
    public boolean performHoverAction(int actionIdx, int x, int y) {
        if(actionIdx == 0) {
            // Runs the registered new-load-test action against the project; any other index does
            // nothing but still returns true.
            Registries.getActionRegistry().getAction("NewLoadUITestAction").perform(projectTreeNode.getProject(), null);
        }
        return true;
    }
}
