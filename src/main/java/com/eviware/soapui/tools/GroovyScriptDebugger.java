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

	public void resume()
	{
		EventSet eventSet = stoppedEventSet;
		stoppedEventSet = null;
		if( eventSet != null )
		{
			eventSet.resume();
		}
	}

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

	public void stop()
	{
		resume();
		disconnectFromVM();
	}
}
