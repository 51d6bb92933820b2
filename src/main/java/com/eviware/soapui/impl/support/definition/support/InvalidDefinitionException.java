/*
 * Checked exception for a definition that cannot be found or read; show displays its message in an
 * error dialog.
 */
package com.eviware.soapui.impl.support.definition.support;

import com.eviware.soapui.support.UISupport;

public class InvalidDefinitionException extends Exception
{
	public InvalidDefinitionException( Throwable cause )
	{
		// Uses the cause's toString when its message is null.
		super( "Invalid definition: " + ( cause.getMessage() == null ? cause.toString() : cause.getMessage() ), cause );
	}

	public InvalidDefinitionException( String message )
	{
		super( message );
	}

	public void show()
	{
		UISupport.showErrorMessage( getMessage() );
	}
}
