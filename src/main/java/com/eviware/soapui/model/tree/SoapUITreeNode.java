/*
 * Node contract the tree model relies on: the wrapped model item, child access by index, the
 * parent node, an optional popup menu, an analytics hook and release for cleanup.
 */
package com.eviware.soapui.model.tree;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.action.swing.ActionListBuilder;

import javax.swing.JPopupMenu;

public interface SoapUITreeNode {
	ModelItem getModelItem();

	int getChildCount();

	SoapUITreeNode getChildNode(int index);

	int getIndexOfChild(Object child);

	SoapUITreeNode getParentTreeNode();

	JPopupMenu getPopup(ActionListBuilder actionListBuilder);

	void sendAnalytics();

	void release();
}
