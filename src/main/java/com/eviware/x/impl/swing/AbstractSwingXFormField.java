/*
 * Base for Swing form fields: holds the component and an optional label, hides or shows both
 * together, and turns raw component events into deduplicated change notifications. Subclasses call
 * fireValueChanged from their component listeners; it compares getValue with the last value seen
 * and notifies only when the two differ.
 */
package com.eviware.x.impl.swing;

import com.eviware.x.form.XFormField;
import com.eviware.x.form.XFormFieldListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class AbstractSwingXFormField<T extends JComponent> implements XFormField {
	private final T component;
	private final List<XFormFieldListener> listeners = new ArrayList<>();
	private JLabel label;
	private String lastValue;

	protected AbstractSwingXFormField(T component) {
		this.component = component;
	}

	public T getComponent() {
		return component;
	}

	/**
	 * Package-private; SwingXFormDialog.addField sets it so setVisible can hide the row's label
	 * too.
	 */
	void setLabel(JLabel label) {
		this.label = label;
	}

	@Override
	public void setVisible(boolean visible) {
		component.setVisible(visible);
		if (label != null) {
			label.setVisible(visible);
		}
	}

	@Override
	public void addFormFieldListener(XFormFieldListener listener) {
		// The baseline is taken when the first listener arrives, so earlier changes are never
		// reported. With text "a", adding a listener and then typing "b" gives valueChanged(field,
		// "ab", "a").
		if (listeners.isEmpty()) {
			lastValue = getValue();
		}
		listeners.add(listener);
	}

	protected void fireValueChanged() {
		String newValue = getValue();
		// With no listeners lastValue is left untouched; an equal value, including null against
		// null, is dropped.
		if (listeners.isEmpty() || Objects.equals(newValue, lastValue)) {
			return;
		}
		String oldValue = lastValue;
		lastValue = newValue;
		// Iterates a copy so a listener may register another during the callback.
		for (XFormFieldListener listener : new ArrayList<>(listeners)) {
			listener.valueChanged(this, newValue, oldValue);
		}
	}
}
