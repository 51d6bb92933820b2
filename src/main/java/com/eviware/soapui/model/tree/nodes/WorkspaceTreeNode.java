/*
 * Root tree node for a workspace, holding one project node per project. The constructor builds
 * child nodes for the projects already present, registers them with the tree model and then
 * subscribes to workspace events. The listener keeps the child list and the tree model in step as
 * projects come and go. release undoes this, unsubscribing before it releases the children.
 */
package com.eviware.soapui.model.tree.nodes;

import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.model.tree.AbstractModelItemTreeNode;
import com.eviware.soapui.model.tree.SoapUITreeModel;
import com.eviware.soapui.model.tree.SoapUITreeNode;
import com.eviware.soapui.model.workspace.Workspace;
import com.eviware.soapui.model.workspace.WorkspaceListener;
import com.eviware.soapui.support.UISupport;

import java.util.ArrayList;
import java.util.List;

public class WorkspaceTreeNode extends AbstractModelItemTreeNode<Workspace> {
    /**
     * Shared by every workspace node: when true, each newly added project is also selected.
     * Toggled through the two static methods below.
     */
    private static boolean addedProjectSelection = true;

    private final List<ProjectTreeNode> projectNodes = new ArrayList<>();
    private final InternalWorkspaceListener workspaceListener = new InternalWorkspaceListener();

    public WorkspaceTreeNode(Workspace workspace, SoapUITreeModel treeModel) {
        super(workspace, null, treeModel);
        for (Project project : workspace.getProjectList()) {
            projectNodes.add(createProjectNode(project));
        }
        treeModel.mapModelItems(projectNodes);
        // Subscribing last means no event can reach the listener before the initial child list is
        // complete.
        workspace.addWorkspaceListener(workspaceListener);
    }

    public static void disableAddedProjectSelection() {
        addedProjectSelection = false;
    }

    public static void enableAddedProjectSelection() {
        addedProjectSelection = true;
    }

    private ProjectTreeNode createProjectNode(Project project) {
        return ProjectTreeNodeFactoryRegistry.getFactory().createProjectTreeNode(project, this);
    }

    public Workspace getWorkspace() {
        return getModelItem();
    }

    @Override
    public int getChildCount() {
        return projectNodes.size();
    }

    @Override
    public SoapUITreeNode getChildNode(int index) {
        return projectNodes.get(index);
    }

    @Override
    public int getIndexOfChild(Object child) {
        return projectNodes.indexOf(child);
    }

    /**
     * Returns null because this node is the root of the tree.
     */
    @Override
    public SoapUITreeNode getParentTreeNode() {
        return null;
    }

    @Override
    public void release() {
        // The listener is removed first, so no add or remove event can touch projectNodes while
        // the children are released and cleared.
        getWorkspace().removeWorkspaceListener(workspaceListener);
        for (ProjectTreeNode projectNode : projectNodes) {
            projectNode.release();
        }
        projectNodes.clear();
        super.release();
    }

    private class InternalWorkspaceListener implements WorkspaceListener {
        @Override
        public void projectAdded(Project project) {
            ProjectTreeNode projectNode = createProjectNode(project);
            // New projects are appended, so the new node's index equals the list size before
            // insertion.
            projectNodes.add(projectNode);
            getTreeModel().notifyNodeInserted(projectNode);
            if (addedProjectSelection) {
                UISupport.select(project);
            }
        }

        @Override
        public void projectRemoved(Project project) {
            // The node is found through the tree model's item-to-node mapping; a project with no
            // node in this list is ignored.
            SoapUITreeNode projectNode = getTreeModel().getTreeNode(project);
            if (projectNodes.contains(projectNode)) {
                // The model is notified while the node is still in projectNodes, so
                // getIndexOfChild still returns its position during that call.
                getTreeModel().notifyNodeRemoved(projectNode);
                projectNodes.remove(projectNode);
            }
        }
    }
}
