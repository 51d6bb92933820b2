/*
 * Implements XDialogs with JOptionPane, positioning each modal dialog relative to the given parent
 * component; with a null parent JOptionPane uses its default frame.
 */
package com.eviware.x.impl.swing;

import com.eviware.x.dialogs.XDialogs;

import javax.swing.JOptionPane;
import java.awt.Component;

public class SwingDialogs implements XDialogs {
	private final Component parent;

	public SwingDialogs(Component parent) {
		this.parent = parent;
	}

	@Override
	public void showErrorMessage(String message) {
		// The title is always "Error"; callers supply only the message.
		JOptionPane.showMessageDialog(parent, message, "Error", JOptionPane.ERROR_MESSAGE);
	}

	@Override
	public void showInfoMessage(String message, String title) {
		JOptionPane.showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
	}

	@Override
	public boolean confirm(String question, String title) {
		// True only for Yes; No or closing the window gives false.
		return JOptionPane.showConfirmDialog(parent, question, title, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}

	@Override
	public String prompt(String question, String title, String value) {
		// With no selection list JOptionPane shows a text field prefilled with value; cancelling
		// returns null.
		return (String) JOptionPane.showInputDialog(parent, question, title, JOptionPane.QUESTION_MESSAGE, null, null,
				value);
	}
}
