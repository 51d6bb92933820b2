/*
 * Declares a job whose construct takes a progress monitor and returns a result, plus finished and
 * onCancel callbacks.
 */
package com.eviware.x.dialogs;

public interface Worker
{
	Object construct( XProgressMonitor monitor );

	void finished();

	boolean onCancel();
}
