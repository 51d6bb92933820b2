package com.eviware.soapui.impl;

import com.welvitro.ready.core.Logging;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.io.IOUtils;

/**
 * A ComboBoxModel of the possible HTTP status codes.
 * <p/>
 * The codes and their descriptions are read from the <code>codes.txt</code> resource. If that fails,
 * the declared static fields of the <code>HttpStatus</code> class with the prefix
 * (@link HttpStatusCodeComboBoxModel#statusCodePrefix) are used instead.
 */
public class HttpStatusCodeComboBoxModel extends DefaultComboBoxModel
{
	final static String statusCodePrefix = "SC_";

	public HttpStatusCodeComboBoxModel()
	{
		super( generateCodesList() );
	}

	protected static Vector<CompleteHttpStatus> generateCodesList()
	{
		final Vector<CompleteHttpStatus> listOfCodes = new Vector<CompleteHttpStatus>();

		// each non-empty line holds a status code and its description, separated by a tab
		try
		{
			List<String> lines = IOUtils.readLines( HttpStatusCodeComboBoxModel.class.getResourceAsStream( "codes.txt" ) );

			for( String line : lines )
			{
				if( line.trim().isEmpty() )
					continue;
				String[] columns = line.trim().split( "\t" );

				listOfCodes.add( new CompleteHttpStatus( Integer.parseInt( columns[0] ), columns[1] ) );
			}
		}
		catch( Exception e )//something went wrong with the file
		{
			listOfCodes.clear();

			for( final Field statusCodeField : HttpStatus.class.getDeclaredFields() )
			{
				try
				{
					if( statusCodeField.getName().startsWith( statusCodePrefix ) )
					{
						listOfCodes.add( CompleteHttpStatus.from( statusCodeField.getInt( null ) ) );
					}
				}
				catch( final IllegalAccessException e1 )
				{
					Logging.logError( e1 );
				}
			}
		}

		return listOfCodes;
	}
}
