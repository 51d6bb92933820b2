/*
 * Wraps a dialog as a DIALOG entry, exposing its root pane as the component plus the dialog itself
 * and its SwingXFormDialog form.
 */
package com.eviware.soapui.support.onboarding;

import com.eviware.x.impl.swing.SwingXFormDialog;

import java.awt.Component;

import javax.swing.JDialog;

class DialogEntry implements Entry
{
	private final String dialogID;
	private final Component mainDialogPanel;
	private final JDialog dialog;
	private final SwingXFormDialog xFormDialog;

	DialogEntry( String dialogID, JDialog dialog, SwingXFormDialog xFormDialog )
	{
		this.dialogID = dialogID;
		// Taken from the dialog at construction, so dialog must be non-null; getComponent returns
		// this root pane rather than the JDialog itself.
		this.mainDialogPanel = dialog.getRootPane();
		this.dialog = dialog;
		this.xFormDialog = xFormDialog;
	}

	@Override
	public EntryType getType()
	{
		return EntryType.DIALOG;
	}

	@Override
	public String getId()
	{
		return dialogID;
	}

	@Override
	public Component getComponent()
	{
		return mainDialogPanel;
	}

	public JDialog getDialog()
	{
		return dialog;
	}

	public SwingXFormDialog getxFormDialog()
	{
		return xFormDialog;
	}
}
