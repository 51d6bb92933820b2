/*
 * Swing action that opens a help page in the system browser and shows an error dialog if browsing
 * fails.
 */
package com.eviware.soapui.impl.support.actions;

import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.net.URI;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class ShowOnlineHelpAction extends AbstractAction
{
	private static final MessageSupport messages = MessageSupport.getMessages( ShowOnlineHelpAction.class );

	private final String helpUrl;

	public ShowOnlineHelpAction( String helpUrl )
	{
		super( messages.get( "ShowOnlineHelpAction.Name" ) );
		// A value that starts with a scheme such as http: is used as given; any other value is
		// appended to HELP_URL_BASE after one trailing slash is removed, so .../docs/ plus
		// /page.html gives .../docs/page.html.
		this.helpUrl = helpUrl.matches( "^[a-zA-Z]+:.*" ) ? helpUrl : UISupport.HELP_URL_BASE.replaceAll( "/$", "" ) + helpUrl;
		putValue( Action.SHORT_DESCRIPTION, messages.get( "ShowOnlineHelpAction.Description" ) );
	}

	@Override
	public void actionPerformed( ActionEvent e )
	{
		try
		{
			// A desktop without browse support, or a malformed address, throws here and ends in
			// the error dialog.
			Desktop.getDesktop().browse( new URI( helpUrl ) );
		}
		catch( Exception ex )
		{
			UISupport.showErrorMessage( ex );
		}
	}
}
