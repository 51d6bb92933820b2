/*
 * Base tree node wrapping one model item: it listens to that item's property changes so name or
 * icon edits refresh the node in SoapUITreeModel, builds popup menus from an action list, and can
 * keep a child list sorted by name. Subclasses call initOrdering with their child list and a
 * setting key; that list is then sorted in place whenever the setting is on and a child is
 * renamed. The defaults report no children, so leaf node types need only the constructor. release
 * must be called to detach the listeners added here.
 */
package com.eviware.soapui.model.tree;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.action.swing.ActionList;
import com.eviware.soapui.support.action.swing.ActionListBuilder;
import com.eviware.soapui.support.action.swing.ActionSupport;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.soapui.ui.components.popupmenu.PopupMenu;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Comparator;
import java.util.List;

import javax.swing.JPopupMenu;

public abstract class AbstractModelItemTreeNode<T extends ModelItem> implements SoapUITreeNode, PropertyChangeListener {
	/**
	 * Index value meaning append; ListTreeNode.addChild appends for any negative index.
	 */
	public static final int ADD_NODE_AT_THE_END = -1;

	private final T modelItem;
	private final ModelItem parentItem;
	private final SoapUITreeModel treeModel;
	/**
	 * The subclass's own child list, sorted in place by reorder, so sorting changes the order the
	 * subclass reports.
	 */
	private List<? extends SoapUITreeNode> orderItems;
	private String orderSetting;
	private ReorderPropertyChangeListener orderListener;
	private PopupMenu popupMenu;

	protected AbstractModelItemTreeNode(T modelItem, ModelItem parentItem, SoapUITreeModel treeModel) {
		this.modelItem = modelItem;
		this.parentItem = parentItem;
		this.treeModel = treeModel;
		// A null item is allowed; such a node gets no listener and toString gives an empty name.
		if (modelItem != null) {
			modelItem.addPropertyChangeListener(this);
		}
	}

	@Override
	public T getModelItem() {
		return modelItem;
	}

	public SoapUITreeModel getTreeModel() {
		return treeModel;
	}

	@Override
	public int getChildCount() {
		return 0;
	}

	@Override
	public SoapUITreeNode getChildNode(int index) {
		return null;
	}

	@Override
	public int getIndexOfChild(Object child) {
		return -1;
	}

	@Override
	public SoapUITreeNode getParentTreeNode() {
		// Resolves the parent through the model's item-to-node map, so it yields null if
		// parentItem is null or was never mapped.
		return treeModel.getTreeNode(parentItem);
	}

	public ActionList getActions() {
		return null;
	}

	@Override
	public JPopupMenu getPopup(ActionListBuilder actionListBuilder) {
		// Subclass actions win; the builder is consulted only when getActions returns null, and an
		// empty list means no popup at all.
		ActionList actions = getActions();
		if (actions == null && actionListBuilder != null) {
			actions = actionListBuilder.buildActionList(modelItem);
		}
		if (actions == null || actions.getActionCount() == 0) {
			return null;
		}
		JPopupMenu popup = new JPopupMenu(toString());
		ActionSupport.addActions(actions, popup);
		return popup;
	}

	@Override
	public void sendAnalytics() {
	}

	public NavigatorTreeNodeType.NavigatorNodeType getType() {
		return NavigatorTreeNodeType.NavigatorNodeType.NONE;
	}

	@Override
	public void release() {
		if (modelItem != null) {
			modelItem.removePropertyChangeListener(this);
		}
		// Removes the name listeners that initOrdering added to every ordered child.
		if (orderItems != null && orderListener != null) {
			for (SoapUITreeNode item : orderItems) {
				item.getModelItem().removePropertyChangeListener(ModelItem.NAME_PROPERTY, orderListener);
			}
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String name = evt.getPropertyName();
		// Only name and icon changes affect the rendered cell; other properties are ignored.
		if (ModelItem.NAME_PROPERTY.equals(name) || ModelItem.ICON_PROPERTY.equals(name)) {
			treeModel.notifyNodeChanged(this);
		}
	}

	/**
	 * Must receive the same mutable list the subclass uses for its children, since reorder sorts
	 * it in place and an unmodifiable list would throw when sorted.
	 */
	protected void initOrdering(List<? extends SoapUITreeNode> items, String settingName) {
		orderItems = items;
		orderSetting = settingName;
		orderListener = new ReorderPropertyChangeListener();
		for (SoapUITreeNode item : items) {
			item.getModelItem().addPropertyChangeListener(ModelItem.NAME_PROPERTY, orderListener);
		}
		// The first sort sends no event; later renames sort and fire a structure change through
		// the listener.
		reorder(false);
	}

	protected void reorder(boolean notify) {
		// Sorting is off unless the boolean setting named by orderSetting is true, defaulting to
		// false.
		if (orderItems == null || orderSetting == null
				|| !ApplicationEnvironment.getSettings().getBoolean(orderSetting, false)) {
			return;
		}
		// Case-insensitive by name; String.valueOf turns a null name into "null" so the comparator
		// never sees null. Example: "beta", "Alpha" sorts to "Alpha", "beta".
		orderItems.sort(Comparator.comparing((SoapUITreeNode node) -> String.valueOf(node.getModelItem().getName()),
				String.CASE_INSENSITIVE_ORDER));
		if (notify) {
			// A structure change for this node makes listeners re-read all its children in the new
			// order.
			treeModel.notifyStructureChanged(treeModel.createTreeModelEvent(this));
		}
	}

	protected boolean isPopupMenuOpened() {
		// Only a popup shown through showPopupMenu is tracked.
		return popupMenu != null && popupMenu.isVisible();
	}

	protected void showPopupMenu(PopupMenu popupMenu) {
		this.popupMenu = popupMenu;
		popupMenu.showOnScreen();
	}

	@Override
	public String toString() {
		return modelItem == null ? "" : modelItem.getName();
	}

	/**
	 * Registered only for NAME_PROPERTY on each ordered child, so any rename triggers a reorder
	 * that notifies the tree.
	 */
	public class ReorderPropertyChangeListener implements PropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			reorder(true);
		}
	}
}
