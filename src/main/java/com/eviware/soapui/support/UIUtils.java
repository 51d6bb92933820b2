/*
 * Runs Runnables on the UI thread, either later or waiting for completion.
 */
package com.eviware.soapui.support;

public interface UIUtils
{
	public void invokeLater( Runnable runnable );

	public void invokeAndWait( Runnable runnable ) throws Exception;

	public void invokeAndWaitIfNotInEDT( Runnable runnable );

}
