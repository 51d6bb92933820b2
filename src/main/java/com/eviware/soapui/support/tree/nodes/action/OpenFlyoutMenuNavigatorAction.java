package com.eviware.soapui.support.tree.nodes.action;

import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.NavigatorActionDescription;

import javax.swing.Icon;

/**
 * The "+" hover button of a navigator node that opens a flyout menu of things to add.
 */
public class OpenFlyoutMenuNavigatorAction implements NavigatorActionDescription {
	@Override
	public Icon getIcon() {
		return UISupport.createImageIcon("/add.png");
	}

	@Override
	public String getToolTip() {
		return "Add...";
	}
}
