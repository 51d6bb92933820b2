/*
 * Ordered list of Swing actions with separators, a label, and an optional default action that can
 * be run from an event.
 */
package com.eviware.soapui.support.action.swing;

import javax.swing.Action;
import java.awt.event.ActionEvent;

public interface ActionList
{
	String getLabel();

	int getActionCount();

	Action getActionAt(int index);

	void addAction(Action action);

	void addSeparator();

	Action getDefaultAction();

	void setDefaultAction(Action action);

	boolean hasDefaultAction();

	void performDefaultAction(ActionEvent event);
}
