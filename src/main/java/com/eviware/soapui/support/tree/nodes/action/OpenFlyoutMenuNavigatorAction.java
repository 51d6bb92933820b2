package com.eviware.soapui.support.tree.nodes.action;

/**
 * Quick-add navigator action that inherits everything, including the add icon, from its base.
 */
public class OpenFlyoutMenuNavigatorAction extends QuickAddNavigatorAction {
}
