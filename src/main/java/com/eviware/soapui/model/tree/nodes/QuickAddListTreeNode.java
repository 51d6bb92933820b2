/*
 * Base for list tree nodes that expose a single hover action. Hovering shows a quick-add
 * description, and triggering it runs the registry action stored under the id given at
 * construction, passing this node's model item and a null parameter.
 */
package com.eviware.soapui.model.tree.nodes;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.tree.SoapUITreeModel;
import com.eviware.soapui.support.action.NavigatorActionDescription;
import com.eviware.soapui.support.action.NavigatorActionProvider;
import com.eviware.soapui.support.tree.nodes.action.QuickAddNavigatorAction;
import com.welvitro.ready.core.Registries;

abstract class QuickAddListTreeNode<T extends ModelItem> extends ListTreeNode<T> implements NavigatorActionProvider {
    /**
     * Id looked up in the action registry each time the hover action runs, so an action must be
     * registered under it by then.
     */
    private final String flyoutActionId;

    protected QuickAddListTreeNode(T modelItem, ModelItem parentItem, SoapUITreeModel treeModel, String flyoutActionId) {
        super(modelItem, parentItem, treeModel);
        this.flyoutActionId = flyoutActionId;
    }

    @Override
    public int getNodeHoverActionCount() {
        return 1;
    }

    @Override
    public NavigatorActionDescription getNodeHoverActionDescription(int actionIdx) {
        // Every index gets the same quick-add description, in line with the count of one above.
        return new QuickAddNavigatorAction();
    }

    @Override
    public boolean performHoverAction(int actionIdx, int x, int y) {
        Registries.getActionRegistry().getAction(flyoutActionId).perform(getModelItem(), null);
        return true;
    }
}
