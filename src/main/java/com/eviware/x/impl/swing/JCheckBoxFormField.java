/*
 * Checkbox field whose value is "true" or "false"; each toggle reports a change. setValue uses
 * Boolean.parseBoolean, so any text other than "true", ignoring case, unchecks it.
 */
package com.eviware.x.impl.swing;

import javax.swing.JCheckBox;

public class JCheckBoxFormField extends AbstractSwingXFormField<JCheckBox> {
	public JCheckBoxFormField() {
		super(new JCheckBox());
		getComponent().addItemListener(e -> fireValueChanged());
	}

	@Override
	public String getValue() {
		return String.valueOf(getComponent().isSelected());
	}

	@Override
	public void setValue(String value) {
		getComponent().setSelected(Boolean.parseBoolean(value));
	}
}
