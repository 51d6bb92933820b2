package com.eviware.soapui.tools;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WinRegistry
{
	public static final long HKEY_LOCAL_MACHINE = -2147483646L;

	static final Map<String, String> STAND_IN = new TreeMap<String, String>( String.CASE_INSENSITIVE_ORDER );

	private static final Pattern VALUE_LINE = Pattern.compile( "^\\s+(.+?)\\s+REG_\\w+\\s+(.*)$" );

	private static boolean isWindows()
	{
		return System.getProperty( "os.name", "" ).toLowerCase().startsWith( "windows" );
	}

	private static String path( long hkey, String key )
	{
		if( hkey != HKEY_LOCAL_MACHINE )
		{
			throw new IllegalArgumentException( "Unsupported registry hive " + hkey );
		}
		String path = "HKLM\\" + key;
		while( path.endsWith( "\\" ) )
		{
			path = path.substring( 0, path.length() - 1 );
		}
		return path;
	}

	public static List<String> readStringSubKeys( long hkey, String key ) throws Exception
	{
		String prefix = path( hkey, key ) + "\\";
		List<String> subKeys = new ArrayList<String>();
		if( isWindows() )
		{
			String fullPrefix = "HKEY_LOCAL_MACHINE" + prefix.substring( 4 );
			for( String line : query( prefix.substring( 0, prefix.length() - 1 ) ) )
			{
				if( line.regionMatches( true, 0, fullPrefix, 0, fullPrefix.length() ) )
				{
					subKeys.add( line.substring( fullPrefix.length() ) );
				}
			}
			return subKeys;
		}
		for( String entry : STAND_IN.keySet() )
		{
			int end = entry.indexOf( '\\', prefix.length() );
			if( entry.regionMatches( true, 0, prefix, 0, prefix.length() ) && end > 0 )
			{
				String subKey = entry.substring( prefix.length(), end );
				if( !subKeys.contains( subKey ) )
				{
					subKeys.add( subKey );
				}
			}
		}
		return subKeys;
	}

	public static String readString( long hkey, String key, String valueName ) throws Exception
	{
		String path = path( hkey, key );
		if( !isWindows() )
		{
			return STAND_IN.get( path + "\\" + valueName );
		}
		for( String line : query( path, "/v", valueName ) )
		{
			Matcher matcher = VALUE_LINE.matcher( line );
			if( matcher.matches() && matcher.group( 1 ).equalsIgnoreCase( valueName ) )
			{
				return matcher.group( 2 );
			}
		}
		return null;
	}

	private static List<String> query( String... args ) throws Exception
	{
		List<String> command = new ArrayList<String>();
		command.add( "reg" );
		command.add( "query" );
		for( String arg : args )
		{
			command.add( arg );
		}
		Process process = new ProcessBuilder( command ).redirectErrorStream( true ).start();
		List<String> lines = new ArrayList<String>();
		BufferedReader reader = new BufferedReader( new InputStreamReader( process.getInputStream() ) );
		try
		{
			String line;
			while( ( line = reader.readLine() ) != null )
			{
				lines.add( line );
			}
		}
		finally
		{
			reader.close();
		}
		// reg.exe exits with 1 when the key or value does not exist
		return process.waitFor() == 0 ? lines : new ArrayList<String>();
	}
}
