/*
 * Adapts a SoapUIAction to a Swing AbstractAction, copying its name, description, annotation
 * keystroke and enabled state once at construction. Performing it runs the wrapped action on each
 * stored target with the fixed parameter.
 */
package com.eviware.soapui.support.action.swing;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.action.SoapUIAction;
import com.welvitro.ready.core.Registries;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;
import java.awt.event.ActionEvent;

public class SwingActionDelegate extends AbstractAction {
	private final SoapUIAction action;
	private final ModelItem[] targets;
	private final Object param;

	@SuppressWarnings("rawtypes")
	public SwingActionDelegate(SoapUIAction action, Object param, ModelItem... targets) {
		super(action.getName());
		this.action = action;
		this.targets = targets;
		this.param = param;
		putValue(Action.SHORT_DESCRIPTION, action.getDescription());
		ActionConfiguration config = action.getClass().getAnnotation(ActionConfiguration.class);
		// "menu" is rewritten to "ctrl" before KeyStroke parses it, so "menu S" becomes "ctrl S".
		if (config != null && !config.keyStroke().isEmpty()) {
			putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(config.keyStroke().replace("menu", "ctrl")));
		}
		// A snapshot: later changes to the wrapped action's flag are not reflected.
		setEnabled(action.isEnabled());
	}

	public static SwingActionDelegate createDelegate(String actionId, ModelItem target, Object param) {
		// Looks up the global registry; an unknown id throws instead of yielding a dead delegate.
		SoapUIAction action = Registries.getActionRegistry().getAction(actionId);
		if (action == null) {
			throw new IllegalArgumentException("No action registered with id " + actionId);
		}
		return new SwingActionDelegate(action, param, target);
	}

	public SoapUIAction getAction() {
		return action;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void actionPerformed(ActionEvent e) {
		// Runs once per target in array order, ignoring the event; with no targets nothing
		// happens.
		for (ModelItem target : targets) {
			action.perform(target, param);
		}
	}
}
