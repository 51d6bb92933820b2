package com.eviware.soapui.tools;

import com.eviware.soapui.impl.wsdl.teststeps.WsdlGroovyScriptTestStep;
import com.eviware.soapui.support.components.AbstractStackInfoPanel.StackFrameInfo;
import com.welvitro.ready.core.Logging;
import com.sun.jdi.IncompatibleThreadStateException;
import com.sun.jdi.ObjectCollectedException;
import com.sun.jdi.ReferenceType;
import com.sun.jdi.VMDisconnectedException;
import com.sun.jdi.VirtualMachine;
import com.sun.jdi.event.BreakpointEvent;
import com.sun.jdi.event.ClassPrepareEvent;
import com.sun.jdi.event.Event;
import com.sun.jdi.event.EventSet;
import com.sun.jdi.request.ClassPrepareRequest;
import com.sun.jdi.request.EventRequest;

import java.util.Set;
import java.util.function.Consumer;

/**
 * Debugs the script of a Groovy script step in the program's own virtual machine: each time the script is
 * compiled for a run, the step's breakpoints are set in its class; a thread reaching one stands until
 * {@link #resume()}, and its frame goes to the stop listener (called on the debugger's thread).
 */
public class GroovyScriptDebugger extends AbstractScriptDebugger
{
	private final WsdlGroovyScriptTestStep scriptStep;
	private final BreakpointsManager breakpointsManager;
	private final Consumer<StackFrameInfo> stopListener;
	private volatile ReferenceType scriptClass;
	private volatile EventSet stoppedEventSet;

	public GroovyScriptDebugger( WsdlGroovyScriptTestStep scriptStep, Consumer<StackFrameInfo> stopListener )
	{
		this.scriptStep = scriptStep;
		this.stopListener = stopListener;
		breakpointsManager = new BreakpointsManager( scriptStep );
	}

	/**
	 * Attaches to the virtual machine (without the debugging agent the user is asked to restart with it);
	 * false when not attached.
	 */
	public synchronized boolean start()
	{
		ensureVirtualMachineConnection();
		if( vm == null )
		{
			return false;
		}
		VirtualMachine machine = vm;
		ClassPrepareRequest request = machine.eventRequestManager().createClassPrepareRequest();
		request.addClassFilter( scriptStep.getScriptClassName() );
		request.setSuspendPolicy( EventRequest.SUSPEND_EVENT_THREAD );
		request.enable();
		Thread eventThread = new Thread( () -> handleEvents( machine ), "Groovy debugger" );
		eventThread.setDaemon( true );
		eventThread.start();
		return true;
	}

	private void handleEvents( VirtualMachine machine )
	{
		try
		{
			while( true )
			{
				EventSet eventSet = machine.eventQueue().remove();
				boolean stopped = false;
				for( Event event : eventSet )
				{
					if( event instanceof ClassPrepareEvent )
					{
						scriptClass = ( ( ClassPrepareEvent )event ).referenceType();
						synchronized( breakpointsManager )
						{
							breakpointsManager.clearBreakpointRequests( machine );
							breakpointsManager.updateBreakpoints( machine, scriptClass );
						}
					}
					else if( event instanceof BreakpointEvent )
					{
						stopped = true;
						stoppedEventSet = eventSet;
						stopListener.accept( new StackFrameInfo( ( ( BreakpointEvent )event ).thread().frame( 0 ) ) );
					}
				}
				if( !stopped )
				{
					eventSet.resume();
				}
			}
		}
		catch( InterruptedException | VMDisconnectedException e )
		{
			// detached: the debugging ends
		}
		catch( IncompatibleThreadStateException e )
		{
			Logging.logError( e );
		}
	}

	/**
	 * Lets the thread standing at a breakpoint go on.
	 */
	public void resume()
	{
		EventSet eventSet = stoppedEventSet;
		stoppedEventSet = null;
		if( eventSet != null )
		{
			eventSet.resume();
		}
	}

	/**
	 * Sets or clears the breakpoint of a script line (kept in the workspace); it applies at once to the class
	 * of the current run.
	 */
	public void toggleBreakpoint( int lineNumber )
	{
		synchronized( breakpointsManager )
		{
			if( breakpointsManager.getBreakpointLines().contains( lineNumber ) )
			{
				breakpointsManager.removeBreakpoint( lineNumber );
			}
			else
			{
				breakpointsManager.addBreakpoint( lineNumber );
			}
			VirtualMachine machine = vm;
			if( machine != null && scriptClass != null )
			{
				try
				{
					breakpointsManager.updateBreakpoints( machine, scriptClass );
				}
				catch( ObjectCollectedException | VMDisconnectedException e )
				{
					// the class of an earlier run is gone: the next run gets the breakpoints
				}
			}
		}
	}

	public Set<Integer> getBreakpointLines()
	{
		return breakpointsManager.getBreakpointLines();
	}

	/**
	 * Detaches from the virtual machine; a thread standing at a breakpoint goes on.
	 */
	public void stop()
	{
		resume();
		disconnectFromVM();
	}
}
