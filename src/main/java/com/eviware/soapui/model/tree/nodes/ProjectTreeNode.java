/*
 * Tree node for one project whose children are four fixed group nodes: interfaces, functional
 * tests, load tests and mock services. The groups are built only if the project is open when the
 * node is constructed; a closed project shows as a leaf. While open, the node is registered on the
 * event bus so load test creation notifications for this project reach the load tests group.
 * release unregisters from the bus and releases the groups before detaching the base listeners.
 */
package com.eviware.soapui.model.tree.nodes;

import com.eviware.soapui.events.loadui.LoadUITestCreatedNotification;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.model.tree.AbstractModelItemTreeNode;
import com.eviware.soapui.model.tree.SoapUITreeModel;
import com.eviware.soapui.model.tree.SoapUITreeNode;
import com.welvitro.ready.core.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.engio.mbassy.listener.Handler;

public class ProjectTreeNode extends AbstractModelItemTreeNode<Project> {
    private final WorkspaceTreeNode workspaceTreeNode;
    private final List<SoapUITreeNode> groupNodes = new ArrayList<>();
    /**
     * Kept separately so the event handler can reach the load tests group directly.
     */
    private LoadTestsTreeNode loadTestsTreeNode;

    public ProjectTreeNode(Project project, WorkspaceTreeNode workspaceTreeNode) {
        super(project, workspaceTreeNode.getWorkspace(), workspaceTreeNode.getTreeModel());
        this.workspaceTreeNode = workspaceTreeNode;
        buildGroups();
    }

    /**
     * Root-level variant with no workspace, so getParentTreeNode returns null.
     */
    public ProjectTreeNode(Project project, SoapUITreeModel treeModel) {
        super(project, null, treeModel);
        this.workspaceTreeNode = null;
        buildGroups();
    }

    private void buildGroups() {
        if (!getProject().isOpen()) {
            return;
        }
        groupNodes.add(new InterfacesTreeNode(this));
        groupNodes.add(new FunctionalTreeNode(this));
        loadTestsTreeNode = new LoadTestsTreeNode(this);
        groupNodes.add(loadTestsTreeNode);
        groupNodes.add(new MockServicesTreeNode(this));
        // Groups are mapped by their model items so the tree model can find them by item.
        getTreeModel().mapModelItems(groupNodes);
        EventBus.getEventBus().register(this);
    }

    @Handler
    public void onLoadUITestCreated(LoadUITestCreatedNotification notification) {
        // Notifications for other projects are ignored by comparing the new item's parent with
        // this project.
        if (notification.getModelItem().getParent() == getProject()) {
            // loadTestsTreeNode is set in buildGroups just before registration, so it is non-null
            // whenever this handler is registered.
            loadTestsTreeNode.loadTestInserted(notification.getModelItem());
        }
    }

    public WsdlProject getProject() {
        // Assumes the wrapped project is a WsdlProject; the cast throws ClassCastException for any
        // other Project type.
        return (WsdlProject) getModelItem();
    }

    @Override
    public int getChildCount() {
        return groupNodes.size();
    }

    @Override
    public SoapUITreeNode getChildNode(int index) {
        return groupNodes.get(index);
    }

    @Override
    public int getIndexOfChild(Object child) {
        return groupNodes.indexOf(child);
    }

    @Override
    public SoapUITreeNode getParentTreeNode() {
        // Returns the stored workspace node directly instead of looking the parent up in the
        // model's map.
        return workspaceTreeNode;
    }

    @Override
    public void release() {
        // Stops receiving notifications before the groups are released.
        EventBus.getEventBus().unregister(this);
        for (SoapUITreeNode groupNode : groupNodes) {
            groupNode.release();
        }
        groupNodes.clear();
        super.release();
    }
}
