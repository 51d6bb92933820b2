/*
 * Drop-down form field over a JComboBox, holding one selected option. Values match options by
 * their string form, while the option-array methods pass the objects themselves; item events and
 * option changes go through the base class's change check.
 */
package com.eviware.x.impl.swing;

import com.eviware.x.form.XFormOptionsField;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class JComboBoxFormField extends AbstractSwingXFormField<JComboBox<Object>> implements XFormOptionsField {
	public JComboBoxFormField() {
		super(new JComboBox<>());
		getComponent().addItemListener(e -> fireValueChanged());
	}

	@Override
	public void setOptions(Object[] options) {
		// A DefaultComboBoxModel built from a non-empty array selects its first item;
		// fireValueChanged then reports that selection, and the base class drops it when the value
		// did not change.
		getComponent().setModel(new DefaultComboBoxModel<>(options));
		fireValueChanged();
	}

	@Override
	public String getValue() {
		Object selected = getComponent().getSelectedItem();
		return selected == null ? null : selected.toString();
	}

	@Override
	public void setValue(String value) {
		// Matches by String.valueOf text and selects the first hit; an unmatched value leaves the
		// selection as it was.
		for (int i = 0; i < getComponent().getItemCount(); i++) {
			if (String.valueOf(getComponent().getItemAt(i)).equals(value)) {
				getComponent().setSelectedIndex(i);
				return;
			}
		}
	}

	@Override
	public Object[] getSelectedOptions() {
		Object selected = getComponent().getSelectedItem();
		// At most one element, since a combo box holds a single selection.
		return selected == null ? new Object[0] : new Object[]{selected};
	}

	@Override
	public void setSelectedOptions(Object[] options) {
		// Only the first element is used; an empty array changes nothing.
		if (options.length > 0) {
			getComponent().setSelectedItem(options[0]);
		}
	}
}
