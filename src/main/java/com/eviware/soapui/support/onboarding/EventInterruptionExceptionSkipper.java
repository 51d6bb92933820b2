/*
 * Wraps a thread's uncaught-exception handler so that InterruptEventRuntimeException is dropped
 * while every other throwable goes on to the previous handler. install and uninstall both run
 * through UISupport.invokeAndWaitIfNotInEDT, so the handler changed is that of the thread running
 * the lambda; uninstall only restores the wrapped handler when a skipper is the current one.
 */
package com.eviware.soapui.support.onboarding;

import com.eviware.soapui.support.UISupport;

import java.lang.Thread.UncaughtExceptionHandler;

class EventInterruptionExceptionSkipper implements UncaughtExceptionHandler
{
	private final UncaughtExceptionHandler old;

	private EventInterruptionExceptionSkipper( UncaughtExceptionHandler old )
	{
		this.old = old;
	}

	@Override
	public void uncaughtException( Thread t, Throwable e )
	{
		if( e instanceof InterruptEventRuntimeException )
		{
			return;
		}
		old.uncaughtException( t, e );
	}

	static void install()
	{
		UISupport.invokeAndWaitIfNotInEDT( () -> {
			Thread currentThread = Thread.currentThread();
			UncaughtExceptionHandler old = currentThread.getUncaughtExceptionHandler();
			// Stops double wrapping, so repeated install calls leave a single skipper in place.
			if( old instanceof EventInterruptionExceptionSkipper )
			{
				return;
			}
			currentThread.setUncaughtExceptionHandler( new EventInterruptionExceptionSkipper( old ) );
		} );
	}

	static void uninstall()
	{
		UISupport.invokeAndWaitIfNotInEDT( () -> {
			Thread currentThread = Thread.currentThread();
			UncaughtExceptionHandler current = currentThread.getUncaughtExceptionHandler();
			if( current instanceof EventInterruptionExceptionSkipper )
			{
				currentThread.setUncaughtExceptionHandler( ( ( EventInterruptionExceptionSkipper )current ).old );
			}
		} );
	}
}
