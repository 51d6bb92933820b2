// Stand-in for JACOB's com.jacob.com.Dispatch (net.sf.jacob-project:jacob), whose native library is
// Windows-only. It plays the TestComplete/TestExecute COM server in memory for the calls the program's
// COM implementation makes: an application object (Visible, Manager, Integration, Quit) for the
// registered ProgIDs, a manager (RunMode, Managers) and an integration object that keeps an opened
// project suite, runs an item by recording it in StandIn.runs and reports a result with the status
// and counts set in StandIn. Unknown ProgIDs and member names fail with ComFailException.
package com.jacob.com;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class Dispatch
{
	public static final class StandIn
	{
		public static final Set<String> programIds = new HashSet<String>();
		public static final List<String> runs = new ArrayList<String>();
		public static int status;
		public static int errorCount;
		public static int warningCount;
		public static Dispatch running;

		public static void reset()
		{
			programIds.clear();
			programIds.add( "TestComplete.TestCompleteApplication" );
			programIds.add( "TestComplete.TestExecuteApplication" );
			runs.clear();
			status = errorCount = warningCount = 0;
			running = null;
		}

		static
		{
			reset();
		}
	}

	private String programId;
	private String kind;
	private final Map<String, Object> properties = new TreeMap<String, Object>( String.CASE_INSENSITIVE_ORDER );

	public Dispatch()
	{
	}

	public Dispatch( String requestedProgramId )
	{
		if( !StandIn.programIds.contains( requestedProgramId ) )
		{
			throw new ComFailException( "Can't get object clsid from progid " + requestedProgramId );
		}
		programId = requestedProgramId;
		kind = "Application";
		properties.put( "Visible", false );
		properties.put( "Manager", object( "Manager", "RunMode", 0 ) );
		properties.put( "Integration", object( "Integration", "ProjectSuiteFileName", null, "RoutineResult", null ) );
		StandIn.running = this;
	}

	public String getProgramId()
	{
		return programId;
	}

	public void safeRelease()
	{
	}

	private static Dispatch object( String kind, Object... namesAndValues )
	{
		Dispatch dispatch = new Dispatch();
		dispatch.kind = kind;
		for( int i = 0; i < namesAndValues.length; i += 2 )
		{
			dispatch.properties.put( ( String )namesAndValues[ i ], namesAndValues[ i + 1 ] );
		}
		return dispatch;
	}

	public static Variant get( Dispatch dispatch, String name )
	{
		return dispatch.properties.containsKey( name ) ? new Variant( dispatch.properties.get( name ) ) : invoke(
				dispatch, name );
	}

	public static void put( Dispatch dispatch, String name, Object value )
	{
		get( dispatch, name );
		dispatch.properties.put( name, value instanceof Variant ? ( ( Variant )value ).toJavaObject() : value );
	}

	public static Variant call( Dispatch dispatch, String name )
	{
		return invoke( dispatch, name );
	}

	public static Variant call( Dispatch dispatch, String name, Object a1 )
	{
		return invoke( dispatch, name, a1 );
	}

	public static Variant call( Dispatch dispatch, String name, Object a1, Object a2 )
	{
		return invoke( dispatch, name, a1, a2 );
	}

	public static Variant call( Dispatch dispatch, String name, Object a1, Object a2, Object a3 )
	{
		return invoke( dispatch, name, a1, a2, a3 );
	}

	public static Variant call( Dispatch dispatch, String name, Object a1, Object a2, Object a3, Object a4 )
	{
		return invoke( dispatch, name, a1, a2, a3, a4 );
	}

	private static Variant invoke( Dispatch dispatch, String name, Object... args )
	{
		Map<String, Object> properties = dispatch.properties;
		String member = dispatch.kind + "." + name.toLowerCase();
		if( member.equals( "Application.quit" ) )
		{
			StandIn.running = null;
			return new Variant();
		}
		if( member.equals( "Manager.managers" ) )
		{
			return new Variant( object( String.valueOf( args[ 0 ] ) ) );
		}
		if( !"Integration".equals( dispatch.kind ) )
		{
			throw new ComFailException( "Unknown name: " + name );
		}
		String description = name + java.util.Arrays.toString( args );
		switch( name.toLowerCase() )
		{
		case "openprojectsuite" :
			properties.put( "ProjectSuiteFileName", String.valueOf( args[ 0 ] ) );
			return new Variant( true );
		case "closeprojectsuite" :
			return new Variant( properties.put( "ProjectSuiteFileName", null ) != null );
		case "isprojectsuiteopened" :
			return new Variant( properties.get( "ProjectSuiteFileName" ) != null );
		case "isrunning" :
		case "isrecording" :
			return new Variant( false );
		case "getlastresultdescription" :
			return new Variant( properties.get( "LastResult" ) );
		case "stop" :
		case "halt" :
		case "exportresults" :
			StandIn.runs.add( description );
			return new Variant();
		}
		if( !name.toLowerCase().startsWith( "run" ) )
		{
			throw new ComFailException( "Unknown name: " + name );
		}
		if( properties.get( "ProjectSuiteFileName" ) == null )
		{
			throw new ComFailException( "No project suite is opened" );
		}
		StandIn.runs.add( description );
		Date now = new Date();
		properties.put( "LastResult", object( "Result", "LogFileName", "", "StartTime", now, "EndTime", now,
				"ErrorCount", StandIn.errorCount, "WarningCount", StandIn.warningCount, "Status", StandIn.status,
				"ComputerName", "localhost", "UserName", System.getProperty( "user.name" ), "NameOfRootLog",
				description, "TestType", "", "IsTestCompleted", true ) );
		return new Variant();
	}
}
