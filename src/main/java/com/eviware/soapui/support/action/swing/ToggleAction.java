package com.eviware.soapui.support.action.swing;

/**
 * Marks an action whose menu item is shown as a toggle (check box).
 */
public interface ToggleAction {
}
