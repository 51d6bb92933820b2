/*
 * ActionList backed by an ArrayList, storing separators as the shared SEPARATOR_ACTION marker. The
 * default action is held apart and need not be in the list.
 */
package com.eviware.soapui.support.action.swing;

import javax.swing.Action;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class DefaultActionList implements ActionList {
	private final String label;
	private final List<Action> actions = new ArrayList<>();
	private Action defaultAction;

	public DefaultActionList(String label) {
		this.label = label;
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public int getActionCount() {
		return actions.size();
	}

	@Override
	public Action getActionAt(int index) {
		// An index outside 0..count-1 throws from ArrayList.get.
		return actions.get(index);
	}

	@Override
	public void addAction(Action action) {
		actions.add(action);
	}

	@Override
	public void addSeparator() {
		// Never adds a separator first or right after another one. Example: on an empty list
		// nothing is added; on [a, SEP] nothing is added. A trailing separator can remain.
		if (!actions.isEmpty() && actions.get(actions.size() - 1) != ActionSupport.SEPARATOR_ACTION) {
			actions.add(ActionSupport.SEPARATOR_ACTION);
		}
	}

	@Override
	public Action getDefaultAction() {
		return defaultAction;
	}

	@Override
	public void setDefaultAction(Action action) {
		defaultAction = action;
	}

	@Override
	public boolean hasDefaultAction() {
		return defaultAction != null;
	}

	@Override
	public void performDefaultAction(ActionEvent event) {
		// A missing or disabled default is skipped silently.
		if (defaultAction != null && defaultAction.isEnabled()) {
			defaultAction.actionPerformed(event);
		}
	}
}
