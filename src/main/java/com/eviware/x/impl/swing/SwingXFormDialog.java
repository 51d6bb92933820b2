/*
 * Swing form dialog: fields are added as label and component rows in a two-column grid, then show
 * builds the modal JDialog once and reports whether OK closed it. Fields are stored by display
 * name; get, set and option calls look them up by that name and do nothing or return null for
 * unknown names. The dialog is built lazily on the first show or getDialog, so actions and the
 * help URL must be set before then to appear.
 */
package com.eviware.x.impl.swing;

import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.x.form.XFormDialog;
import com.eviware.x.form.XFormField;
import com.eviware.x.form.XFormOptionsField;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SwingXFormDialog implements XFormDialog {
	private final String title;
	private final String description;
	private final Icon icon;
	private final Window owner;
	private final JPanel fieldPanel = new JPanel(new GridBagLayout());
	private final Map<String, AbstractSwingXFormField<?>> fields = new LinkedHashMap<>();
	private final List<Action> actions = new ArrayList<>();
	private String helpUrl;
	private JDialog dialog;
	private boolean okPressed;

	public SwingXFormDialog(String title, String description, Icon icon, Window owner) {
		this.title = title;
		this.description = description;
		this.icon = icon;
		this.owner = owner;
		fieldPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
	}

	public void addField(String name, String description, AbstractSwingXFormField<?> field) {
		// The row index is the number of fields added so far, so the third field goes to grid row
		// 2.
		int row = fields.size();
		JLabel label = new JLabel(name + ":");
		field.setLabel(label);
		// A description, when present, becomes the tooltip of both the label and the input.
		if (StringUtils.hasContent(description)) {
			label.setToolTipText(description);
			field.getComponent().setToolTipText(description);
		}
		Insets insets = new Insets(3, 0, 3, 8);
		// Column 0 holds the label at natural size; column 1 has weightx 1 and fills horizontally,
		// so inputs take the spare width. Insets give 3 pixels above and below and 8 on the right.
		fieldPanel.add(label, new GridBagConstraints(0, row, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, insets, 0, 0));
		fieldPanel.add(field.getComponent(), new GridBagConstraints(1, row, 1, 1, 1, 0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, insets, 0, 0));
		fields.put(name, field);
	}

	public void addAction(Action action) {
		actions.add(action);
	}

	public void setHelpUrl(String helpUrl) {
		this.helpUrl = helpUrl;
	}

	@Override
	public XFormField getFormField(String name) {
		return fields.get(name);
	}

	@Override
	public String getValue(String name) {
		XFormField field = fields.get(name);
		return field == null ? null : field.getValue();
	}

	@Override
	public void setValue(String name, String value) {
		XFormField field = fields.get(name);
		if (field != null) {
			field.setValue(value);
		}
	}

	@Override
	public boolean getBooleanValue(String name) {
		// An unknown field yields null, which parseBoolean turns into false.
		return Boolean.parseBoolean(getValue(name));
	}

	@Override
	public void setBooleanValue(String name, boolean value) {
		setValue(name, String.valueOf(value));
	}

	@Override
	public void setOptions(String name, Object[] options) {
		XFormField field = fields.get(name);
		// Fields that do not take options are left unchanged.
		if (field instanceof XFormOptionsField) {
			((XFormOptionsField) field).setOptions(options);
		}
	}

	@Override
	public boolean show() {
		// Headless environments cannot show windows, so this returns false, the same result as
		// Cancel, without building the dialog.
		if (GraphicsEnvironment.isHeadless()) {
			return false;
		}
		// Reset before each showing so an OK from an earlier showing does not carry over; the
		// result relies on close having set the flag by the time showDialog returns.
		okPressed = false;
		UISupport.showDialog(getDialog());
		return okPressed;
	}

	public JDialog getDialog() {
		if (dialog == null) {
			dialog = buildDialog();
		}
		return dialog;
	}

	private JDialog buildDialog() {
		// Without an owner the main frame is used; application modality blocks input to the
		// application's other windows while open.
		JDialog result = new JDialog(owner != null ? owner : UISupport.getMainFrame(), title,
				java.awt.Dialog.ModalityType.APPLICATION_MODAL);
		JPanel content = new JPanel(new BorderLayout());
		// The header row appears only when there is a description or an icon.
		if (StringUtils.hasContent(description) || icon != null) {
			JLabel header = new JLabel(description, icon, JLabel.LEFT);
			header.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
			content.add(header, BorderLayout.NORTH);
		}
		content.add(fieldPanel, BorderLayout.CENTER);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		// The help link is shown only for a non-empty help URL.
		if (StringUtils.hasContent(helpUrl)) {
			buttons.add(UISupport.createLabelLink(helpUrl, "Help"));
		}
		// Extra actions appear left of OK and Cancel, in the order they were added.
		for (Action action : actions) {
			buttons.add(new JButton(action));
		}
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> close(true));
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> close(false));
		buttons.add(ok);
		buttons.add(cancel);
		content.add(buttons, BorderLayout.SOUTH);

		// Enter triggers OK through the default button, and Escape cancels while the dialog has
		// focus.
		result.getRootPane().setDefaultButton(ok);
		result.getRootPane().registerKeyboardAction(e -> close(false), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		result.setContentPane(content);
		result.pack();
		return result;
	}

	/**
	 * Hides rather than disposes, so the next show reuses the same dialog and field components
	 * with their entered values.
	 */
	private void close(boolean ok) {
		okPressed = ok;
		dialog.setVisible(false);
	}
}
