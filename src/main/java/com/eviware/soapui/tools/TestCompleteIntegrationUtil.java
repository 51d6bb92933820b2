/*
 * Discovers installed copies of two desktop test tools from the Windows registry when the class
 * loads, and holds back external commands while one of those tools is running. initItemList fills
 * the shared itemsList once from four registry keys, and getItemsList exposes that same list.
 * canRunTC parses tasklist CSV output and finds the runner's own session from its PID. It refuses
 * when a matching executable runs on a client OS or in the runner's session. exec polls canRunTC
 * on a background thread behind a progress dialog, then starts the command unless the user
 * cancelled.
 */
package com.eviware.soapui.tools;

import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.components.ProgressDialog;
import com.eviware.x.dialogs.Worker;
import com.eviware.x.dialogs.XProgressMonitor;
import com.welvitro.ready.core.Logging;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TestCompleteIntegrationUtil
{
	private static final MessageSupport messages = MessageSupport.getMessages( TestCompleteIntegrationUtil.class );
	private static final String REGISTRY_KEY_TC32 = "SOFTWARE\\SmartBear\\TestComplete";
	/**
	 * Wow6432Node is where a 64-bit registry view keeps 32-bit installs, so each product is looked
	 * up under both forms.
	 */
	private static final String REGISTRY_KEY_TC64 = "SOFTWARE\\Wow6432Node\\SmartBear\\TestComplete";
	private static final String REGISTRY_KEY_TE32 = "SOFTWARE\\SmartBear\\TestExecute";
	private static final String REGISTRY_KEY_TE64 = "SOFTWARE\\Wow6432Node\\SmartBear\\TestExecute";
	private static final Logger log = LoggerFactory.getLogger( TestCompleteIntegrationUtil.class );

	protected static final String ITEM_TYPE_TEST_COMPLETE = "TestComplete";
	protected static final String ITEM_TYPE_TEST_EXECUTE = "TestExecute";

	private static final String TEST_COMPLETE_EXE = "TestComplete.exe";
	private static final String TEST_EXECUTE_EXE = "TestExecute.exe";

	private static final int INVALID_COLUMN_NUMBER = -1;
	private static final String CSV_LINE_PARAM_SEPARATOR = ",";

	private static List<TCItem> itemsList = new ArrayList<TCItem>();

	static
	{
		initItemList();
	}

	/**
	 * Each subkey name under key is taken as a version, and entries with no Setup "Product Path"
	 * value are skipped. The executable path is productPath + "Bin\\" + run, so productPath must
	 * end with a backslash: C:\Tools\ gives C:\Tools\Bin\TestExecute.exe. Any registry failure
	 * ends the scan quietly, keeping the entries already added.
	 */
	private static void addItemsFromRegistry( String key, String type, String run )
	{
		List<String> versions;
		try
		{
			versions = WinRegistry.readStringSubKeys( WinRegistry.HKEY_LOCAL_MACHINE, key );
			if( versions != null )
			{
				for( String version : versions )
				{
					String productPath = WinRegistry.readString( WinRegistry.HKEY_LOCAL_MACHINE, key + "\\" + version + "\\Setup\\",
							"Product Path" );
					if( productPath != null )
					{
						TCItem item = new TCItem( version, productPath, productPath + "Bin\\" + run, run, type );
						itemsList.add( item );
					}
				}
			}
		}
		catch( Exception e )
		{
		}
	}

	/**
	 * Returns only standard output lines, read until the stream ends. The process exit status is
	 * not consulted.
	 */
	private static List<String> executeCommand( String command ) throws Exception
	{
		ArrayList<String> commandOutput = new ArrayList<String>();
		Process process = Runtime.getRuntime().exec( command );
		BufferedReader input = new BufferedReader( new InputStreamReader( process.getInputStream() ) );
		String line;

		while( ( line = input.readLine() ) != null )
		{
			commandOutput.add( line );
		}
		input.close();

		return commandOutput;
	}

	/**
	 * Returns tasklist output in CSV form with the header row first, or null when the command
	 * fails; the failure is logged.
	 */
	public static List<String> getProcessList()
	{
		List<String> processList;
		try
		{
			processList = executeCommand( System.getenv( "windir" ) + "\\system32\\tasklist.exe /FO CSV" );
		}
		catch( Exception e )
		{
			processList = null;
			log.warn( String.format( messages.get( "TestCompleteIntegrationUtil.FailedToGetProcessList.Exception" ),
					e.getMessage() ) );
		}

		return processList;
	}

	/**
	 * Takes the comma-split field at index and drops its first and last character, the quotes
	 * tasklist puts around each field: "\"1234\"" gives 1234. A null line gives null.
	 */
	private static String getCsvLineElement( String line, int index )
	{
		if( line == null )
		{
			return null;
		}

		String element = line.split( CSV_LINE_PARAM_SEPARATOR )[ index ];
		return element.substring( 1, element.length() - 1 );
	}

	/**
	 * Header names are compared case-insensitively with their quotes kept, so callers pass names
	 * such as "\"PID\"". Returns -1 when no column matches.
	 */
	private static int getColumnNumber( String line, String columnName )
	{
		String[] columns = line.split( CSV_LINE_PARAM_SEPARATOR );
		for( int i = 0; i < columns.length; i++ )
		{
			if( columns[ i ].equalsIgnoreCase( columnName ) )
			{
				return i;
			}
		}

		return INVALID_COLUMN_NUMBER;
	}

	/**
	 * Returns false when a matching executable runs and either the OS is not a server edition or
	 * that process shares the runner's Windows session. Any unexpected exception also gives false.
	 * If the process list or its header columns can't be read, it returns true.
	 */
	public static boolean canRunTC()
	{
		boolean canRun = true;
		// Lowercased once, so substring checks against each lowercased row ignore case.
		final String testCompleteExeLowerCase = TEST_COMPLETE_EXE.toLowerCase();
		final String testExecuteExeLowerCase = TEST_EXECUTE_EXE.toLowerCase();
		try
		{
			List<String> processList = getProcessList();
			if( processList == null )
			{
				return canRun;
			}

			int sessionColumnNumber = getColumnNumber( processList.get( 0 ), "\"Session#\"" );
			int pidColumnNumber = getColumnNumber( processList.get( 0 ), "\"PID\"" );
			if( sessionColumnNumber == INVALID_COLUMN_NUMBER || pidColumnNumber == INVALID_COLUMN_NUMBER )
			{
				log.error( messages.get( "TestCompleteIntegrationUtil.FailedToGetProcessListColumnNames.Exception" ) );
				return canRun;
			}
			processList.remove( 0 ); // Removes the first line with names.

			// Looked up after the header row is removed, so only data rows are scanned. Gives ""
			// when the runner's own PID is not listed.
			String currentWindowsSessionId = getCurrentWindowsSessionId( processList, pidColumnNumber,
					sessionColumnNumber );

			for( String item : processList )
			{
				if( item == null )
				{
					continue;
				}
				String itemToLower = item.toLowerCase();
				// Substring match over the whole row, so the executable name may appear in any
				// column.
				if( !( itemToLower.contains( testCompleteExeLowerCase ) || itemToLower
						.contains( testExecuteExeLowerCase ) ) )
				{
					continue;
				}
				// If it is a client edition, we should not run TE/TC based tool
				if( !isServerEdition() )
				{
					canRun = false;
					break;
				}

				// If TE/TC process is running in the same session as runner.
				if( currentWindowsSessionId.equalsIgnoreCase( getCsvLineElement( item, sessionColumnNumber ) ) )
				{
					canRun = false;
					break;
				}
			}
		}
		catch( Exception e )
		{
			canRun = false;
		}

		return canRun;
	}

	/**
	 * Runs wmic for each matching process row it reaches and returns true if any output line
	 * contains "server". If the command fails, a warning is logged and the OS counts as a client
	 * edition.
	 */
	private static boolean isServerEdition()
	{
		try
		{
			List<String> caption = executeCommand( "wmic os get caption" );

			if( caption == null )
			{
				return false;
			}

			for( String s : caption )
			{
				if( s.toLowerCase().contains( "server" ) )
				{
					return true;
				}
			}
		}
		catch( Exception e )
		{
			log.warn( messages.get( "TestCompleteIntegrationUtil.FailedToDetectOSType.WarnMessages" ) );
		}
		return false;
	}

	private static String getCurrentWindowsSessionId( List<String> processList, int pidColumn, int sessionIdColumn )
	{
		String processName = ManagementFactory.getRuntimeMXBean().getName();
		// The runtime name usually has the form pid@host, so the part before @ is taken as this
		// process's PID: 4312@HOST gives 4312.
		String currentProcessPid = processName.split( "@" )[ 0 ];
		for( String item : processList )
		{
			if( item == null )
			{
				continue;
			}
			if( getCsvLineElement( item, pidColumn ).equalsIgnoreCase( currentProcessPid ) )
			{
				return getCsvLineElement( item, sessionIdColumn );
			}
		}
		return "";
	}

	/**
	 * The call order fixes the list order: Wow6432Node entries come before native ones, and the
	 * first tool's entries before the second's.
	 */
	private static void initItemList()
	{
		addItemsFromRegistry( REGISTRY_KEY_TC64, ITEM_TYPE_TEST_COMPLETE, TEST_COMPLETE_EXE );
		addItemsFromRegistry( REGISTRY_KEY_TC32, ITEM_TYPE_TEST_COMPLETE, TEST_COMPLETE_EXE );
		addItemsFromRegistry( REGISTRY_KEY_TE64, ITEM_TYPE_TEST_EXECUTE, TEST_EXECUTE_EXE );
		addItemsFromRegistry( REGISTRY_KEY_TE32, ITEM_TYPE_TEST_EXECUTE, TEST_EXECUTE_EXE );
	}

	/**
	 * Shows a progress dialog while waiting for canRunTC to turn true, then runs cmd. With strict,
	 * all three process streams are closed right after start. With wait, it waits until the
	 * process exits. Returns null when the launch fails, when the wait is interrupted, or after a
	 * cancel, since process then stays null.
	 */
	public static Process exec( final String[] cmd, boolean strict, boolean wait )
	{
		Process process = null;
		// A one-element array, so the anonymous Worker's onCancel can clear a flag that is read
		// after the dialog returns.
		final boolean[] canRun = new boolean[] { true };
		final Thread waitThread = new Thread( new Runnable()
		{
			@Override
			public void run()
			{
				while( !canRunTC() ) // We should wait for TC or TE to finish, or to cancel.
				{
					try
					{
						Thread.sleep( 500 );
					}
					catch( InterruptedException e )
					{
						// The interrupt comes from onCancel; it ends polling so the worker loop
						// below can finish.
						break;
					}
				}
			}
		} );

		ProgressDialog progressDialog = new ProgressDialog(
				messages.get( "TestCompleteIntegrationUtil.ProgressDialog.Title" ),
				messages.get( "TestCompleteIntegrationUtil.CanNotLaunchTCTE.ProgressDialog.Label" ), 0,
				messages.get( "TestCompleteIntegrationUtil.WaitingForTCTEFinish.Description" ), true );
		progressDialog.setIndeterminate();
		progressDialog.run( new Worker()
		{
			@Override
			public Object construct( XProgressMonitor monitor )
			{
				waitThread.start();
				long lastLogTime = System.currentTimeMillis();

				while( waitThread.isAlive() ) // We should wait for TC or TE to finish
				{
					long now = System.currentTimeMillis();
					// Throttles logging: a message is written only when more than 1000 ms have
					// passed since the last one.
					if( now - lastLogTime > 1000 )
					{
						lastLogTime = System.currentTimeMillis();
						Logging.log( messages.get( "TestCompleteIntegrationUtil.WaitingForTCTEFinish.LogMessage" ) );
					}
				}
				return null;
			}

			@Override
			public void finished()
			{
			}

			@Override
			public boolean onCancel()
			{
				waitThread.interrupt();
				// Makes the check after the dialog skip launching cmd.
				canRun[ 0 ] = false;
				return false;
			}
		} );

		if( canRun[ 0 ] )
		{
			try
			{
				process = Runtime.getRuntime().exec( cmd );
				if( strict )
				{
					// The caller then gets a Process whose pipes are already closed, so its output
					// cannot be read.
					process.getInputStream().close();
					process.getOutputStream().close();
					process.getErrorStream().close();
				}
			}
			catch( Exception e )
			{
				log.error( String.format( messages.get( "TestCompleteIntegrationUtil.CanNotExecuteCommand.Exception" ),
						Arrays.toString( cmd ), e.getMessage() ) );
				return null;
			}

			if( wait )
			{
				try
				{
					process.waitFor();
				}
				catch( InterruptedException e )
				{
					log.error( String.format(
							messages.get( "TestCompleteIntegrationUtil.InterruptWaiting.ErrorMessage" ),
							Arrays.toString( cmd ), e.getMessage() ) );
					// Restores the interrupt flag that catching the exception cleared, so callers
					// further up can still see it.
					Thread.currentThread().interrupt();
					return null;
				}
			}
		}
		return process;
	}

	/**
	 * Returns the shared list itself, not a copy.
	 */
	public static List<TCItem> getItemsList()
	{
		return itemsList;
	}

	/**
	 * One registry-found installation: version subkey, install folder, full executable path, bare
	 * executable name and product type. equals compares ver, productPath, exec and itemType with
	 * null-safe checks.
	 */
	public static class TCItem
	{
		String ver;
		String productPath;
		String exec;
		String itemType;
		String run;

		@Override
		public boolean equals( Object o )
		{
			if( this == o )
			{
				return true;
			}
			if( !( o instanceof TCItem ) )
			{
				return false;
			}

			TCItem tcItem = ( TCItem )o;

			if( exec != null ? !exec.equals( tcItem.exec ) : tcItem.exec != null )
			{
				return false;
			}
			if( itemType != null ? !itemType.equals( tcItem.itemType ) : tcItem.itemType != null )
			{
				return false;
			}
			if( productPath != null ? !productPath.equals( tcItem.productPath ) : tcItem.productPath != null )
			{
				return false;
			}
			if( ver != null ? !ver.equals( tcItem.ver ) : tcItem.ver != null )
			{
				return false;
			}

			return true;
		}

		@Override
		public int hashCode()
		{
			int result = ver != null ? ver.hashCode() : 0;
			result = 31 * result + ( run != null ? run.hashCode() : 0 );
			result = 31 * result + ( productPath != null ? productPath.hashCode() : 0 );
			result = 31 * result + ( exec != null ? exec.hashCode() : 0 );
			result = 31 * result + ( itemType != null ? itemType.hashCode() : 0 );
			return result;
		}

		/**
		 * Parameter order differs from field order. exec is the full path and run the bare file
		 * name, as addItemsFromRegistry passes them.
		 */
		public TCItem(String ver, String productPath, String exec, String run, String itemType)
		{
			this.run = run;
			this.ver = ver;
			this.productPath = productPath;
			this.exec = exec;
			this.itemType = itemType;
		}

		public String getVer()
		{
			return ver;
		}

		public void setVer( String ver )
		{
			this.ver = ver;
		}

		public String getProductPath()
		{
			return productPath;
		}

		public String getRun()
		{
			return run;
		}

		public void setRun( String run )
		{
			this.run = run;
		}

		public void setProductPath( String productPath )
		{
			this.productPath = productPath;
		}

		public String getExec()
		{
			return exec;
		}

		public void setExec( String exec )
		{
			this.exec = exec;
		}

		public String getItemType()
		{
			return itemType;
		}

		public void setItemType( String itemType )
		{
			this.itemType = itemType;
		}
	}
}
