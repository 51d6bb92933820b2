package com.eviware.soapui.support.tree.nodes.action;

/**
 * The "+" hover button of a navigator node that opens a flyout menu of things to add.
 */
public class OpenFlyoutMenuNavigatorAction extends QuickAddNavigatorAction {
}
