/*
 * Keeps the tree's interfaces group node in step with the project's interface list. The
 * constructor builds one InterfaceTreeNode per interface, applies the saved service ordering and
 * registers the children with the tree model. From then on an inner project listener inserts,
 * removes and moves child nodes as the project reports changes, notifying the tree model each
 * time. The child list answers every count, index and lookup query. release detaches the listener,
 * releases every child and empties the list, and the single hover action opens the new-service
 * flyout for the project.
 */
package com.eviware.soapui.model.tree.nodes;

import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.model.project.ProjectListenerEx;
import com.eviware.soapui.model.support.ProjectListenerAdapter;
import com.eviware.soapui.model.tree.AbstractModelItemTreeNode;
import com.eviware.soapui.model.tree.SoapUITreeNode;
import com.eviware.soapui.model.tree.nodes.support.InterfacesModelItem;
import com.eviware.soapui.settings.UISettings;
import com.eviware.soapui.support.action.NavigatorActionDescription;
import com.eviware.soapui.support.action.NavigatorActionProvider;
import com.eviware.soapui.support.action.swing.ActionList;
import com.eviware.soapui.support.action.swing.ActionListBuilder;
import com.eviware.soapui.support.tree.nodes.action.QuickAddNavigatorAction;
import com.welvitro.ready.core.Registries;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class InterfacesTreeNode extends AbstractModelItemTreeNode<InterfacesModelItem> implements NavigatorActionProvider {

    /**
     * Key under which getActions asks ActionListBuilder for this node's context-menu actions.
     */
    public static final String APIS_TREE_NODE_ACTIONS = "InterfacesModelItemActions";

    private final ProjectTreeNode projectTreeNode;
    /**
     * getChildCount, getIndexOfChild and getChildNode all read this list, so its order is the
     * order the tree displays.
     */
    private List<InterfaceTreeNode> interfaceTreeNodes = new ArrayList<>();
    private InternalProjectListener internalProjectListener;

    /**
     * One shared instance of the inherited ReorderPropertyChangeListener, attached per interface
     * and detached again in interfaceRemoved and release.
     */
    private AbstractModelItemTreeNode<InterfacesModelItem>.ReorderPropertyChangeListener propertyChangeListener = new ReorderPropertyChangeListener();


    protected InterfacesTreeNode(ProjectTreeNode projectTreeNode) {
        super(projectTreeNode.getProject().getInterfacesModelItem(), projectTreeNode.getProject(), projectTreeNode.getTreeModel());
        this.projectTreeNode = projectTreeNode;

        internalProjectListener = new InternalProjectListener();
        // The listener stays attached to the project until release removes it.
        projectTreeNode.getProject().addProjectListener(internalProjectListener);

        for (Interface anInterface : projectTreeNode.getProject().getInterfaceList()) {
            final InterfaceTreeNode interfaceTreeNode = new InterfaceTreeNode(anInterface, this, getTreeModel());
            interfaceTreeNodes.add(interfaceTreeNode);
        }

        // Children are sorted by the ORDER_SERVICES setting before being mapped, so the tree model
        // can later find each child node from its Interface, as interfaceRemoved relies on.
        initOrdering(interfaceTreeNodes, UISettings.ORDER_SERVICES);
        getTreeModel().mapModelItems(interfaceTreeNodes);
    }

    @Override
    public int getChildCount() {
        return interfaceTreeNodes.size();
    }

    @Override
    public int getIndexOfChild(Object child) {
        return interfaceTreeNodes.indexOf(child);
    }

    @Override
    public SoapUITreeNode getChildNode(int index) {
        return interfaceTreeNodes.get(index);
    }

    @Override
    public SoapUITreeNode getParentTreeNode() {
        return projectTreeNode;
    }

    @Override
    public void release() {
        // Detaching from the project first stops add or remove events from touching the list while
        // it is being torn down.
        if (internalProjectListener != null) {
            projectTreeNode.getProject().removeProjectListener(internalProjectListener);
        }

        for (InterfaceTreeNode interfaceTreeNode : interfaceTreeNodes) {
            interfaceTreeNode.getModelItem().removePropertyChangeListener(Interface.NAME_PROPERTY, propertyChangeListener);
            interfaceTreeNode.release();
        }

        interfaceTreeNodes.clear();
    }

    @Override
    public ActionList getActions() {
        return ActionListBuilder.buildActions(APIS_TREE_NODE_ACTIONS, projectTreeNode.getProject(), true);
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
        // Any index other than 0 does nothing, yet true is still returned.
        if(actionIdx == 0) {
            // The flyout action is fetched by name from the global action registry and run against
            // the owning project.
            Registries.getActionRegistry().getAction("NewServiceNavigatorFlyoutAction").perform(projectTreeNode.getProject(), null);
        }
        return true;
    }

    private class InternalProjectListener extends ProjectListenerAdapter implements ProjectListenerEx {

        /**
         * The node is placed at index, or appended when index is ADD_NODE_AT_THE_END, before
         * reorder(false) runs, so the reorder sees it and the tree is notified only once the node
         * has its final position.
         */
        private void interfaceAdded(Interface iface, int index) {
            InterfaceTreeNode interfaceTreeNode = new InterfaceTreeNode(iface, InterfacesTreeNode.this, getTreeModel());
            if(index != ADD_NODE_AT_THE_END) {
                interfaceTreeNodes.add(index, interfaceTreeNode);
            }
            else {
                interfaceTreeNodes.add(interfaceTreeNode);
            }
            iface.addPropertyChangeListener(Project.NAME_PROPERTY, propertyChangeListener );

            reorder(false);
            getTreeModel().notifyNodeInserted(interfaceTreeNode);
        }

        @Override
        public void interfaceAdded(Interface iface) {
            interfaceAdded(iface, ADD_NODE_AT_THE_END);
        }

        @Override
        public void interfaceRemoved(Interface iface) {
            // The node is found through the tree model rather than by scanning the list; an
            // interface with no mapped node is silently ignored, while a mapped node that is not
            // one of these children raises an exception.
            SoapUITreeNode treeNode = getTreeModel().getTreeNode(iface);
            if (interfaceTreeNodes.contains(treeNode)) {
                // The notification comes before the list removal, while getIndexOfChild can still
                // report the node's position.
                getTreeModel().notifyNodeRemoved(treeNode);
                interfaceTreeNodes.remove(treeNode);
                iface.removePropertyChangeListener(Interface.NAME_PROPERTY, propertyChangeListener);
            } else if (treeNode != null) {
                throw new RuntimeException("Removing an unknown interface.");
            }
        }

        @Override
        public void interfaceMoved(Interface iface, int index, int offset) {
            // A move is a remove followed by an insert at index plus offset into the list that is
            // now one shorter; for example index 2 with offset 1 reinserts the node at position 3.
            interfaceRemoved(iface);
            interfaceAdded(iface, index + offset);
        }

    }
}
