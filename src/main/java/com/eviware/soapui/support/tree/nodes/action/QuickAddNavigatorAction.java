package com.eviware.soapui.support.tree.nodes.action;

import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.NavigatorActionDescription;

import javax.swing.Icon;

/**
 * Navigator action description whose icon is loaded through UISupport from /add.png on each
 * getIcon call.
 */
public class QuickAddNavigatorAction implements NavigatorActionDescription {
	@Override
	public Icon getIcon() {
		return UISupport.createImageIcon("/add.png");
	}
}
