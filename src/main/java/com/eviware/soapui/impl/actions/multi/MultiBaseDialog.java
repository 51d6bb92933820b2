/*
 * Modal dialog frame for acting on several REST resources. Subclasses supply the source panel and
 * may add destination content, a settings panel, OK behaviour and a help path. The constructor
 * puts the source at the top, the titled destination and optional settings in the middle, and OK,
 * Cancel and Help buttons at the bottom, with OK as the default button.
 */
package com.eviware.soapui.impl.actions.multi;

import com.eviware.soapui.impl.rest.RestResource;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public abstract class MultiBaseDialog extends JDialog
{
	private static final MessageSupport messages = MessageSupport.getMessages( MultiBaseDialog.class );

	protected List<RestResource> sourceResources;

	public MultiBaseDialog( Frame parent, String caption, List<RestResource> sourceResources )
	{
		super( parent, caption, true );
		// Copies the given list, so later changes to the caller's list do not reach the dialog.
		this.sourceResources = new ArrayList<>( sourceResources );

		JPanel content = new JPanel( new BorderLayout( 0, 8 ) );
		content.setBorder( BorderFactory.createEmptyBorder( 8, 8, 8, 8 ) );
		// The build methods are called from this constructor, so overrides run before subclass
		// fields are initialized and must not rely on them.
		content.add( buildSourcePanel(), BorderLayout.NORTH );

		JPanel destination = new JPanel( new BorderLayout() );
		destination.setBorder( BorderFactory.createTitledBorder( messages.get( "MultiBaseDialog.Destination" ) ) );
		destination.add( buildDestinationContent(), BorderLayout.NORTH );
		JPanel center = new JPanel( new BorderLayout( 0, 8 ) );
		center.add( destination, BorderLayout.NORTH );
		JPanel settings = buildSettingPanel();
		// A null settings panel, the default, leaves nothing below the destination.
		if( settings != null )
		{
			center.add( settings, BorderLayout.CENTER );
		}
		content.add( center, BorderLayout.CENTER );

		JPanel buttons = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
		JButton ok = new JButton( messages.get( "MultiBaseDialog.OK" ) );
		ok.addActionListener( e -> okClick() );
		JButton cancel = new JButton( messages.get( "MultiBaseDialog.Cancel" ) );
		cancel.addActionListener( e -> setVisible( false ) );
		JButton help = new JButton( messages.get( "MultiBaseDialog.Help" ) );
		// Help shows the base help address followed by the subclass's path in an info message;
		// with the default empty path only the base is shown.
		help.addActionListener( e -> UISupport.showInfoMessage( UISupport.HELP_URL_BASE + getHelpUrl(), getTitle() ) );
		buttons.add( ok );
		buttons.add( cancel );
		buttons.add( help );
		content.add( buttons, BorderLayout.SOUTH );
		getRootPane().setDefaultButton( ok );
		setContentPane( content );
		setLocationRelativeTo( parent );
	}

	protected abstract JPanel buildSourcePanel();

	protected JPanel buildDestinationContent()
	{
		return new JPanel();
	}

	protected JPanel buildSettingPanel()
	{
		return null;
	}

	/**
	 * By default OK only hides the dialog; subclasses override it to act first.
	 */
	protected void okClick()
	{
		setVisible( false );
	}

	protected String getHelpUrl()
	{
		return "";
	}
}
