/*
 * Gives a navigator node's action list, plus hover actions addressed by index, each with a
 * description and a perform call that takes coordinates.
 */
package com.eviware.soapui.support.action;

import com.eviware.soapui.support.action.swing.ActionList;

public interface NavigatorActionProvider
{
	ActionList getActions();

	int getNodeHoverActionCount();

	NavigatorActionDescription getNodeHoverActionDescription(int actionIdx);

	boolean performHoverAction(int actionIdx, int x, int y);
}
