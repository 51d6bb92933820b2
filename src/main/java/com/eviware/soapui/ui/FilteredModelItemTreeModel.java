package com.eviware.soapui.ui;

import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.model.tree.SoapUITreeModel;
import com.eviware.soapui.model.tree.SoapUITreeNode;
import com.eviware.soapui.model.workspace.Workspace;

public class FilteredModelItemTreeModel extends SoapUITreeModel {
    private final NavigatorModelItemFilter filter;
    private NavigatorTree navigatorTree;

    public FilteredModelItemTreeModel(Workspace workspace, NavigatorModelItemFilter filter) {
        super(workspace);
        this.filter = filter;
    }

    public FilteredModelItemTreeModel(Project project, NavigatorModelItemFilter filter) {
        super(project);
        this.filter = filter;
    }

    public FilteredModelItemTreeModel(Interface iface, NavigatorModelItemFilter filter) {
        super(iface);
        this.filter = filter;
    }

    public FilteredModelItemTreeModel withNavigatorTree(NavigatorTree navigatorTree) {
        this.navigatorTree = navigatorTree;
        return this;
    }

    public NavigatorTree getNavigatorTree() {
        return navigatorTree;
    }

    @Override
    protected boolean shouldDisplayNode(SoapUITreeNode node) {
        return filter == null || filter.accepts(node.getModelItem());
    }

    protected Iterable<SoapUITreeNode> getChildren(SoapUITreeNode node) {
        return getDisplayedChildren(node);
    }
}
