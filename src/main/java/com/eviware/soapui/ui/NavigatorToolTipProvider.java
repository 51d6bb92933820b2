package com.eviware.soapui.ui;

import com.eviware.soapui.model.tree.SoapUITreeNode;

/**
 * Gives the tooltip of a navigator node; a navigator filter may implement it.
 */
public interface NavigatorToolTipProvider {
	String getToolTipText(SoapUITreeNode treeNode);
}
