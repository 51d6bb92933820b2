/*
 * Base for modal or modeless dialogs that have an optional description line, content supplied by a
 * subclass, and a row with OK and Cancel plus an optional help button. The layout is built lazily
 * the first time the dialog is made visible, so a subclass can finish its own construction before
 * buildContent runs. beforeShow then runs on every show. OK and Cancel hide the dialog only when
 * handleOk or handleCancel return true.
 */
package com.eviware.soapui.impl.wsdl.actions.project;

import com.eviware.soapui.impl.support.actions.ShowOnlineHelpAction;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class SimpleDialog extends JDialog
{
	private static final MessageSupport messages = MessageSupport.getMessages(SimpleDialog.class);

	private final String description;
	private final String helpUrl;
	private final JButton okButton = new JButton(messages.get("SimpleDialog.OK"));
	/**
	 * Guards build so the components are created only once, even when the dialog is shown
	 * repeatedly.
	 */
	private boolean built;

	public SimpleDialog(String title, String description, String helpUrl, boolean modal)
	{
		super(UISupport.getMainFrame(), title, modal);
		this.description = description;
		this.helpUrl = helpUrl;
	}

	/**
	 * Called once, during the first show, and placed in the centre of the layout.
	 */
	protected abstract Component buildContent();

	/**
	 * Return true to hide the dialog; returning false keeps it open.
	 */
	protected abstract boolean handleOk();

	protected boolean handleCancel()
	{
		return true;
	}

	protected void beforeShow()
	{
	}

	/**
	 * Safe to call before the first show because the button exists from construction; its enabled
	 * state carries into the layout that is built later.
	 */
	public void setOkButtonEnabled(boolean enabled)
	{
		okButton.setEnabled(enabled);
	}

	private void build()
	{
		JPanel panel = new JPanel(new BorderLayout(0, 8));
		panel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		if (description != null)
		{
			panel.add(new JLabel(description), BorderLayout.NORTH);
		}
		panel.add(buildContent(), BorderLayout.CENTER);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		if (helpUrl != null)
		{
			buttons.add(new JButton(new ShowOnlineHelpAction(helpUrl)));
		}
		okButton.addActionListener(e -> {
			if (handleOk())
			{
				setVisible(false);
			}
		});
		buttons.add(okButton);
		JButton cancelButton = new JButton(messages.get("SimpleDialog.Cancel"));
		cancelButton.addActionListener(e -> {
			if (handleCancel())
			{
				setVisible(false);
			}
		});
		buttons.add(cancelButton);
		panel.add(buttons, BorderLayout.SOUTH);
		getContentPane().add(panel);
		// Pressing Enter in the dialog triggers the OK button.
		getRootPane().setDefaultButton(okButton);
		setMinimumSize(new Dimension(400, 450));
		pack();
		setLocationRelativeTo(getOwner());
	}

	@Override
	public void setVisible(boolean visible)
	{
		if (visible)
		{
			// The flag is set before build, so a nested setVisible(true) made during build does
			// not build a second time.
			if (!built)
			{
				built = true;
				build();
			}
			// beforeShow runs on every show, after the first build, so subclasses can refresh
			// their state each time; hiding skips both steps.
			beforeShow();
		}
		super.setVisible(visible);
	}
}
