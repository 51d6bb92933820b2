package com.eviware.x.dialogs;

/**
 * Work run in the background while a progress dialog is shown.
 */
public interface Worker
{
	Object construct( XProgressMonitor monitor );

	void finished();

	/**
	 * The user cancelled; returns true if the dialog should close at once.
	 */
	boolean onCancel();
}
