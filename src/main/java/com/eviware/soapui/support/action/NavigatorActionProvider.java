package com.eviware.soapui.support.action;

import com.eviware.soapui.support.action.swing.ActionList;

/**
 * A navigator node with a menu of actions and hover buttons.
 */
public interface NavigatorActionProvider {
    ActionList getActions();

    int getNodeHoverActionCount();

    NavigatorActionDescription getNodeHoverActionDescription(int actionIdx);

    /**
     * Performs the hover button at index actionIdx clicked at (x, y); true when handled.
     */
    boolean performHoverAction(int actionIdx, int x, int y);
}
