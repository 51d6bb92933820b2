/*
 * Keeps the Groovy breakpoint line numbers of one test step and mirrors them as JDI breakpoint
 * requests. The line numbers live in a set that is saved to the step's workspace as a
 * comma-separated string keyed by the step id; the set is loaded when a step is set and saved
 * after each add or remove. updateBreakpoints then reconciles a map from line to BreakpointRequest
 * against that set inside a given VM, deleting stale requests and creating missing ones.
 */
package com.eviware.soapui.tools;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStep;
import com.eviware.soapui.model.support.ModelSupport;
import com.eviware.soapui.model.workspace.Workspace;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.welvitro.ready.core.Logging;
import com.sun.jdi.AbsentInformationException;
import com.sun.jdi.Location;
import com.sun.jdi.ReferenceType;
import com.sun.jdi.VirtualMachine;
import com.sun.jdi.request.BreakpointRequest;
import com.sun.jdi.request.EventRequest;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class manages Groovy breakpoints.
 */
public class BreakpointsManager
{
	private static final MessageSupport messages = MessageSupport.getMessages( BreakpointsManager.class );

	/**
	 * Lines that currently have a live request in the VM; a line whose request could not be
	 * created has no entry here.
	 */
	private final Map<Integer, BreakpointRequest> breakpointsSnapshot = new HashMap<>();
	/**
	 * Lines the user has marked, whether or not the VM has a request for them.
	 */
	private final Set<Integer> breakpointLines = new HashSet<>();

	private String stepId;
	private Workspace workspace;

	public BreakpointsManager( WsdlTestStep scriptStep )
	{
		setScriptStep( scriptStep );
	}

	public void reloadBreakpointsFromWorkspace( WsdlTestStep scriptStep )
	{
		// Both tables are cleared before reading, so lines belonging to the previously loaded step
		// do not carry over.
		breakpointsSnapshot.clear();
		breakpointLines.clear();
		setScriptStep( scriptStep );
	}

	private void setScriptStep( WsdlTestStep scriptStep )
	{
		if( scriptStep != null )
		{
			stepId = scriptStep.getId();
			WsdlProject project = ( WsdlProject )ModelSupport.getModelItemProject( scriptStep );
			if( project != null )
			{
				workspace = project.getWorkspace();
				loadBreakpointsFromWorkspace();
			}
		}
	}

	private void loadBreakpointsFromWorkspace()
	{
		if( workspace != null )
		{
			String workspaceBreakpoints = workspace.getBreakpointLineNumbers( stepId );
			if( StringUtils.hasContent( workspaceBreakpoints ) )
			{
				// Example: "3,x,10" adds 3 and 10 and logs an error for x; parts with surrounding
				// spaces also fail to parse.
				String[] lineNumbers = workspaceBreakpoints.split( "," );
				for( String lineNumber : lineNumbers )
				{
					try
					{
						breakpointLines.add( Integer.parseInt( lineNumber ) );
					}
					catch( NumberFormatException e )
					{
						Logging.logError( e, messages.get( "BreakpointsManager.WrongFormatError" ) );
					}
				}
			}
		}
	}

	private void saveBreakpointsToWorkspace()
	{
		if( workspace != null )
		{
			Set<Integer> lines = getBreakpointLines();
			StringBuilder buffer = new StringBuilder();
			// Set order is unspecified, so {3, 10} may be saved as "3,10" or "10,3", and an empty
			// set is saved as an empty string.
			for( int lineNumber : lines )
			{
				if( buffer.length() > 0 )
				{
					buffer.append( "," );
				}
				buffer.append( lineNumber );
			}
			workspace.addBreakpointLineNumbers( stepId, buffer.toString() );
		}
	}

	/**
	 * Each change is written to the workspace immediately; the VM is updated only on the next
	 * updateBreakpoints call.
	 */
	synchronized void addBreakpoint( int lineNumber )
	{
		breakpointLines.add( lineNumber );
		saveBreakpointsToWorkspace();
	}

	synchronized void removeBreakpoint( int lineNumber )
	{
		breakpointLines.remove( lineNumber );
		saveBreakpointsToWorkspace();
	}

	/*
	 Brings the breakpoint requests in the VM in line with the current breakpoint lines:
	 requests for removed lines are deleted, missing ones are created.
	 */
	void updateBreakpoints( VirtualMachine vm, ReferenceType refType )
	{
		Iterator<Map.Entry<Integer, BreakpointRequest>> iterator = breakpointsSnapshot.entrySet().iterator();
		Set<Integer> breakpointLines = getBreakpointLines();
		while( iterator.hasNext() )
		{
			Map.Entry<Integer, BreakpointRequest> entry = iterator.next();
			Integer lineNumber = entry.getKey();

			if( !breakpointLines.contains( lineNumber ) )
			{
				// The request is looked up in the map before iterator.remove drops the entry, so
				// this order is required. Removing through the iterator avoids a
				// ConcurrentModificationException.
				removeBreakpointRequest( vm, lineNumber );
				iterator.remove();
			}
		}

		for( Integer lineNumber : breakpointLines )
		{
			// computeIfAbsent stores nothing when creation returns null, so such a line is retried
			// on the next update and is not counted by getNumberOfBreakpointsSet.
			breakpointsSnapshot.computeIfAbsent( lineNumber, k -> createBreakpointRequest( vm, refType, k ) );
		}
	}

	void clearBreakpointRequests( VirtualMachine vm )
	{
		// Deletes every breakpoint request in the VM, not only those created by this manager.
		vm.eventRequestManager().deleteAllBreakpoints();
		breakpointsSnapshot.clear();
	}

	int getNumberOfBreakpointsSet()
	{
		return breakpointsSnapshot.size();
	}

	private BreakpointRequest createBreakpointRequest( VirtualMachine vm, ReferenceType refType, int lineNumber )
	{
		BreakpointRequest breakpointRequest = null;
		try
		{
			List<Location> locations = refType.locationsOfLine( lineNumber );
			if( !locations.isEmpty() )
			{
				// A source line can map to several code locations, and the last one is used.
				breakpointRequest = vm.eventRequestManager().createBreakpointRequest( locations.get( locations.size() - 1 ) );
			}
		}
		catch( AbsentInformationException e )
		{
			Logging.logError( e,
					String.format( messages.get(  "BreakpointsManager.BreakpointCreationError" ), lineNumber ) );
		}
		if( breakpointRequest != null )
		{
			// Only the thread that hits the breakpoint is suspended; other threads keep running.
			breakpointRequest.setSuspendPolicy( EventRequest.SUSPEND_EVENT_THREAD );
			breakpointRequest.setEnabled( true );
		}
		return breakpointRequest;
	}

	private void removeBreakpointRequest( VirtualMachine vm, int lineNumber )
	{
		BreakpointRequest breakpointRequest = breakpointsSnapshot.get( lineNumber );
		if( breakpointRequest != null )
		{
			vm.eventRequestManager().deleteEventRequest( breakpointRequest );
		}
	}

	public Set<Integer> getBreakpointLines()
	{
		// Returns the live set itself, so changes made by callers affect what is saved and what is
		// reconciled.
		return breakpointLines;
	}

}
