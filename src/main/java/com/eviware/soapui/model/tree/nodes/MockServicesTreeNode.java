/*
 * Shows a project's mock services as one group node under the project node in a Swing tree, with
 * one child node per service. The constructor registers this node as a lifecycle listener on the
 * project, builds a child for every existing mock service and maps the children into the tree
 * model. The added and removed callbacks keep the child list in step and fire tree model
 * notifications. They also refresh the project path when the list goes from empty to one entry or
 * back to empty. `release` frees the children and unregisters the listener, so it must be called
 * when the node is discarded.
 */
package com.eviware.soapui.model.tree.nodes;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.mock.GenericMockService;
import com.eviware.soapui.model.project.MockServiceLifecycleListener;
import com.eviware.soapui.model.tree.AbstractModelItemTreeNode;
import com.eviware.soapui.model.tree.SoapUITreeModel;
import com.eviware.soapui.model.tree.SoapUITreeNode;
import com.eviware.soapui.model.tree.nodes.support.MockServicesModelItem;
import com.eviware.soapui.support.action.NavigatorActionDescription;
import com.eviware.soapui.support.action.NavigatorActionProvider;
import com.eviware.soapui.support.action.swing.ActionList;
import com.eviware.soapui.support.action.swing.ActionListBuilder;
import com.eviware.soapui.support.tree.nodes.action.QuickAddNavigatorAction;
import com.welvitro.ready.core.Registries;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;
import javax.swing.event.TreeModelEvent;

public class MockServicesTreeNode extends AbstractModelItemTreeNode<MockServicesModelItem> implements MockServiceLifecycleListener, NavigatorActionProvider {

    public static final String MOCK_SERVICES_TREE_NODE_ACTIONS = "MockServicesModelItemActions";
    private static final String ERROR_REMOVING_UNKNOWN_VIRTUAL_SERVICE = "Removing the unknown virtual service";

    private final ProjectTreeNode projectTreeNode;
    /**
     * The order of this list sets the child indexes, and the child count, index lookup and child
     * access methods all read it directly.
     */
    private List<MockServiceTreeNode> treeNodes = new ArrayList<MockServiceTreeNode>();

    MockServicesTreeNode(ProjectTreeNode projectTreeNode) {
        super(projectTreeNode.getProject().getMockServicesModelItem(), projectTreeNode.getProject(), projectTreeNode.getTreeModel());

        this.projectTreeNode = projectTreeNode;

        WsdlProject project = projectTreeNode.getProject();
        project.addMockServiceLifecycleListener(this);

        SoapUITreeModel treeModel = getTreeModel();
        Map<String, GenericMockService> allMockServices = project.getAllMockServices();
        for (GenericMockService mockService : allMockServices.values()) {
            treeNodes.add(new MockServiceTreeNode(mockService, treeModel));
        }

        // Mapping lets `getTreeNode(mockService)` in `mockServiceRemoved` find these children
        // later.
        treeModel.mapModelItems(treeNodes);
    }

    @Override
    public int getChildCount() {
        return treeNodes.size();
    }

    @Override
    public int getIndexOfChild(Object child) {
        return treeNodes.indexOf(child);
    }

    @Override
    public SoapUITreeNode getChildNode(int index) {
        return treeNodes.get(index);
    }

    @Override
    public SoapUITreeNode getParentTreeNode() {
        return projectTreeNode;
    }

    @Override
    public void release() {
        // Children are released before this node stops listening, so no lifecycle callback arrives
        // for a half-released list.
        for (MockServiceTreeNode treeNode : treeNodes) {
            treeNode.release();
        }

        WsdlProject project = projectTreeNode.getProject();
        project.removeMockServiceLifecycleListener(this);
    }

    @Override
    public ActionList getActions() {
        // The actions come from the list registered under `MOCK_SERVICES_TREE_NODE_ACTIONS` and
        // are built against the owning project.
        return ActionListBuilder.buildActions(MOCK_SERVICES_TREE_NODE_ACTIONS, projectTreeNode.getProject(), true);
    }

    @Override
    public void mockServiceAdded(GenericMockService mockService) {
        SoapUITreeModel treeModel = getTreeModel();

        MockServiceTreeNode treeNode = new MockServiceTreeNode(mockService, treeModel);
        treeNodes.add(treeNode);

        // if this was the first mockservice then the group node was shown and
        // must be refreshed
        if (treeNodes.size() == 1) {
            TreeModelEvent event = new TreeModelEvent(this, treeModel.getPath(projectTreeNode));
            treeModel.notifyNodesChanged(event);
        }

        // The insertion is announced only after the node is in the list. The group node itself is
        // then marked changed.
        treeModel.notifyNodeInserted(treeNode);
        treeModel.notifyNodeChanged(this);
    }

    @Override
    public void mockServiceRemoved(GenericMockService mockService) {
        SoapUITreeModel treeModel = getTreeModel();

        SoapUITreeNode treeNode = treeModel.getTreeNode(mockService);
        if (treeNodes.contains(treeNode)) {
            // The removal is announced while the node is still a child, and only then is it
            // dropped from the list.
            treeModel.notifyNodeRemoved(treeNode);
            treeNodes.remove(treeNode);

            // last mockservice removed, update treemodel to display empty node
            if (treeNodes.isEmpty()) {
                TreeModelEvent event = new TreeModelEvent(this, treeModel.getPath(projectTreeNode));
                treeModel.notifyNodesChanged(event);
            }
        } else if (treeNode != null) {
            throw new RuntimeException(ERROR_REMOVING_UNKNOWN_VIRTUAL_SERVICE);
        }
    }

    @Override
    public int getNodeHoverActionCount() {
        return 1;
    }

    @Override
    @Nullable
    public NavigatorActionDescription getNodeHoverActionDescription(int actionIdx) {
        // Only index 0 is defined, and matches the count of 1 above. Any other index gives null.
        if (actionIdx == 0) {
            return new QuickAddNavigatorAction();
        }
        return null;
    }

    @Override
    public boolean performHoverAction(int actionIdx, int x, int y) {
        if (actionIdx == 0) {
            // Index 0 runs the registered "AddNewVirtAction" on the project. Other indexes do
            // nothing, yet the method still returns true.
            Registries.getActionRegistry().getAction("AddNewVirtAction").perform(projectTreeNode.getProject(), null);
        }
        return true;
    }
}
