/*
 * Provides the shared separator marker for action lists and copies an ActionList into a popup
 * menu.
 */
package com.eviware.soapui.support.action.swing;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPopupMenu;
import java.awt.event.ActionEvent;

public class ActionSupport {
	/**
	 * Compared by identity only; performing it does nothing.
	 */
	public static final Action SEPARATOR_ACTION = new AbstractAction() {
		@Override
		public void actionPerformed(ActionEvent e) {
		}
	};

	private ActionSupport() {
	}

	public static void addActions(ActionList actions, JPopupMenu popup) {
		for (int i = 0; i < actions.getActionCount(); i++) {
			Action action = actions.getActionAt(i);
			// The identity check turns the marker into a menu separator instead of an empty menu
			// item.
			if (action == SEPARATOR_ACTION) {
				popup.addSeparator();
			} else {
				popup.add(action);
			}
		}
	}
}
