/*
 * Attaches a JDI debugger to this same JVM when the JVM was started with a -agentlib:jdwp= option.
 * The option is parsed once from the runtime arguments into a static map of transport and address,
 * which selects the JDI attaching connector (shared memory, socket or process) and fills in its
 * arguments. The resulting VirtualMachine is kept in a static field shared by all instances. When
 * no connection can be made, the user is asked to restart, or on macOS told to restart by hand;
 * disconnectFromVM releases the connection, and ensureVirtualMachineDisconnected waits for that.
 */
package com.eviware.soapui.tools;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.Logging;
import com.welvitro.ready.messages.RestartRequestedMessage;
import com.sun.jdi.Bootstrap;
import com.sun.jdi.VirtualMachine;
import com.sun.jdi.connect.AttachingConnector;
import com.sun.jdi.connect.Connector;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The AbstractScriptDebugger class defines's behavior of how to create debugger
 * connection.
 */
public abstract class AbstractScriptDebugger implements ScriptDebugger
{
	/**
	 * Polling interval used by ensureVirtualMachineDisconnected.
	 */
	protected final int WAITING_INTERVAL_IN_MS = 500;
	private static final String SHARED_MEMORY_CONNECTOR = "SharedMemoryAttach";
	private static final String SOCKET_CONNECTOR = "SocketAttach";
	private static final String PROCESS_CONNECTOR = "ProcessAttach";
	private static final String DEBUG_VM_OPTION = "-agentlib:jdwp=";
	private static final String DEBUG_VM_TRANSPORT_PARAMETER = "transport";
	private static final String DEBUG_VM_SOCKET = "dt_socket";
	private static final String DEBUG_VM_SHARED_MEMORY = "dt_shmem";
	private static final String DEBUG_VM_ADDRESS_PARAMETER = "address";
	private static final String DEBUG_VM_PROCESS = "process";

	private static final MessageSupport messages = MessageSupport.getMessages( AbstractScriptDebugger.class );

	/**
	 * Single connection shared by every debugger instance; a non-null value means attached, which
	 * is what isDebugStarted reports.
	 */
	protected static VirtualMachine vm;
	/**
	 * Transport and address parsed from the JVM arguments, built on the first connect attempt and
	 * reused afterwards.
	 */
	private static Map<String, String> vmParameters;
	/**
	 * Cached connector name; it stays null, and is recomputed on each call, while the transport
	 * matches none of the three kinds.
	 */
	private static String connectorName;

	public static boolean isLanguageSupported( WsdlProject project )
	{
		return "Groovy".equals( project.getDefaultScriptLanguage() );
	}

	public static synchronized boolean isDebugStarted()
	{
		if( vm != null )
		{
			return true;
		}

		return false;
	}

	protected synchronized void ensureVirtualMachineConnection()
	{
		// A connection is attempted only when none is held, and a failed attempt leaves vm null,
		// so the next call tries again.
		if( vm == null )
		{
			vm = connectToVM();
			if( vm == null )
			{
				if( UISupport.isMac() )
				{
					UISupport.showInfoMessage( messages.get( "AbstractGroovyDebugger.ManualRestartOnMac.Message" ),
							messages.get( "AbstractGroovyDebugger.Restart.Title" ) );
				}
				else
				{
					promptForRestart();
				}
			}
		}
	}

	@Override
	public synchronized void ensureVirtualMachineDisconnected()
	{
		// wait releases this object's monitor and wakes at least every 500 ms to recheck vm, so
		// the loop ends once vm has been set to null, as disconnectFromVM does.
		while( vm != null )
		{
			try
			{
				wait( WAITING_INTERVAL_IN_MS );
			}
			catch( InterruptedException e )
			{
				Thread.currentThread().interrupt();
			}
		}
	}

	private VirtualMachine connectToVM()
	{
		if( vmParameters == null )
		{
			initVirtualMachineParameters();
		}
		List<AttachingConnector> attachingConnectors = Bootstrap.virtualMachineManager().attachingConnectors();
		AttachingConnector connector = null;
		// Takes the first attaching connector whose name contains the wanted name. If no transport
		// was recognised, the name is null and the method returns null without attaching.
		String connectorName = getConnectorName();
		if( StringUtils.hasContent( connectorName ) )
		{
			for( AttachingConnector attachingConnector : attachingConnectors )
			{
				if( attachingConnector.name().contains( connectorName ) )
				{
					connector = attachingConnector;
					break;
				}
			}
		}
		if( connector == null )
		{
			return null;
		}

		// Fills in the connector's own default arguments: shared memory takes the address as its
		// name, socket attaches to localhost on the stored port, and process attach takes the
		// stored pid.
		Map<String, Connector.Argument> arguments = connector.defaultArguments();
		String address = vmParameters.get( DEBUG_VM_ADDRESS_PARAMETER );
		if( SHARED_MEMORY_CONNECTOR.equals( connectorName ) )
		{
			arguments.get( "name" ).setValue( address );
		}
		else if( SOCKET_CONNECTOR.equals( connectorName ) )
		{
			arguments.get( "hostname" ).setValue( "localhost" );
			arguments.get( "port" ).setValue( address );
		}
		else if( PROCESS_CONNECTOR.equals( connectorName ) )
		{
			arguments.get( "pid" ).setValue( address );
		}
		// Attaching gives up after 4000 ms, and any failure is logged and returned as null.
		arguments.get( "timeout" ).setValue( "4000" );
		try
		{
			return connector.attach( arguments );
		}
		catch( Exception e )
		{
			Logging.logError( e );
		}
		return null;
	}

	private void promptForRestart()
	{
		if( UISupport.confirm( messages.get( "AbstractGroovyDebugger.Restart.Message" ),
				messages.get( "AbstractGroovyDebugger.Restart.Title" ) ) )
		{
			EventBus.getEventBus().post( new RestartRequestedMessage( "starting Groovy debugger", "groovy" ) );
		}
	}

	private static void initVirtualMachineParameters()
	{
		RuntimeMXBean runtime = ManagementFactory.getRuntimeMXBean();
		List<String> inputArguments = runtime.getInputArguments();
		vmParameters = new HashMap<>();
		// Example: -agentlib:jdwp=transport=dt_socket,server=y,address=host:8000 stores transport
		// dt_socket and address host:8000, while server=y is skipped. Every comma-separated part
		// needs an '=', because index 1 of its split is read.
		for( String next : inputArguments )
		{
			if( next.startsWith( DEBUG_VM_OPTION ) )
			{
				String parameterString = next.substring( DEBUG_VM_OPTION.length() );
				String[] parameters = parameterString.split( "," );
				for( String parameter : parameters )
				{
					String parameterValue = parameter.split( "=" )[ 1 ];
					// Matching is by prefix, so any part starting with "transport" or "address"
					// counts.
					if( parameter.startsWith( DEBUG_VM_TRANSPORT_PARAMETER ) )
					{
						vmParameters.put( DEBUG_VM_TRANSPORT_PARAMETER, parameterValue );
					}
					else if( parameter.startsWith( DEBUG_VM_ADDRESS_PARAMETER ) )
					{
						vmParameters.put( DEBUG_VM_ADDRESS_PARAMETER, parameterValue );
					}
				}
			}
		}
		// Adjusted only after all arguments are read, since the fix-up depends on both transport
		// and address.
		adjustConnectionAddress();
	}

	private static void adjustConnectionAddress()
	{
		String transport = vmParameters.get( DEBUG_VM_TRANSPORT_PARAMETER );
		String address = vmParameters.get( DEBUG_VM_ADDRESS_PARAMETER );
		// Shared memory without an address falls back to attaching by process id. A socket address
		// keeps only the text after its last colon, so host:8000 becomes 8000 and a bare 8000
		// stays unchanged; with no jdwp option both values are null and nothing changes.
		if( DEBUG_VM_SHARED_MEMORY.equals( transport ) )
		{
			if( StringUtils.isNullOrEmpty( address ) )
			{
				setProcessConnectorParameters();
			}
		}
		else if( DEBUG_VM_SOCKET.equals( transport ) && StringUtils.hasContent( address ) )
		{
			int portDelimiter = address.lastIndexOf( ":" );
			if( portDelimiter != -1 )
			{
				vmParameters.put( DEBUG_VM_ADDRESS_PARAMETER, address.substring( portDelimiter + 1 ) );
			}
		}
	}

	private static void setProcessConnectorParameters()
	{
		String processName = ManagementFactory.getRuntimeMXBean().getName();
		// The runtime name has the form pid@host on common JVMs, so the text before '@' is taken
		// as the pid.
		String currentProcessPid = processName.split( "@" )[ 0 ];
		vmParameters.put( DEBUG_VM_TRANSPORT_PARAMETER, DEBUG_VM_PROCESS );
		vmParameters.put( DEBUG_VM_ADDRESS_PARAMETER, currentProcessPid );
	}


	/**
	 * Disposing the connection and clearing the shared field ends any
	 * ensureVirtualMachineDisconnected loop and makes isDebugStarted return false.
	 */
	protected synchronized void disconnectFromVM()
	{
		if( vm != null )
		{
			vm.dispose();
			vm = null;
		}
	}

	public String getConnectorName()
	{
		// Expects vmParameters to be filled already, which connectToVM does before calling this.
		if( connectorName == null )
		{
			String transport = vmParameters.get( DEBUG_VM_TRANSPORT_PARAMETER );
			if( DEBUG_VM_SHARED_MEMORY.equals( transport ) )
			{
				connectorName = SHARED_MEMORY_CONNECTOR;
			}
			else if( DEBUG_VM_SOCKET.equals( transport ) )
			{
				connectorName = SOCKET_CONNECTOR;
			}
			else if( DEBUG_VM_PROCESS.equals( transport ) )
			{
				connectorName = PROCESS_CONNECTOR;
			}
		}
		return connectorName;
	}

}
