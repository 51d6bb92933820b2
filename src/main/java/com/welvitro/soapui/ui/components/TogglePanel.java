/*
 * A collapsible section: a header row of an icon-only toggle button and a text label, above one
 * replaceable content panel that is shown or hidden. No field holds the expanded state. isExpanded
 * reads it from the icon the button currently shows, so each change must update the icon and the
 * content visibility together. The toggle click and setExpanded both dereference contentPanel, so
 * setContentPanel must run before either. Both post their changes with invokeLater and finish with
 * updateUI.
 */
package com.welvitro.soapui.ui.components;

import com.eviware.soapui.support.UISupport;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

public class TogglePanel extends JPanel
{
	private JButton toggleButton;
	private JPanel contentPanel;

	public TogglePanel( String text )
	{
		// "wrap" puts the header and the content on separate rows, and "hidemode 2" gives the
		// hidden content panel zero size with its gaps zeroed.
		super( new MigLayout( "wrap, hidemode 2", "0[grow, fill]0", "0[]16[]0" ) );

		JPanel headerPanel = new JPanel( new MigLayout( "", "0[]5[]0", "0[]0" ) );
		
		toggleButton = new JButton();
		setExpandIcons();
		toggleButton.setBorder( null );
		toggleButton.setOpaque( false );
		toggleButton.setContentAreaFilled( false );
		toggleButton.setBorderPainted( false );
		toggleButton.addActionListener( e -> SwingUtilities.invokeLater( new Runnable() {
			@Override
			public void run()
			{
				// Icons follow the state before the flip: when expanded, the collapsed icons are
				// set. Visibility is toggled separately from its current value, so the two can
				// drift if the panel's visibility is changed elsewhere.
				if( isExpanded() )
					setExpandIcons();
				else
					setCollapseIcons();
				
				contentPanel.setVisible( !contentPanel.isVisible() );
				
				updateUI();
			}
		} ));
		headerPanel.add( toggleButton );

		headerPanel.add( new JLabel( text ) );
		
		add( headerPanel );
	}

	public boolean isExpanded()
	{
		// Compares by reference against the expanded icon, which setCollapseIcons installs. The
		// constructor starts with the collapsed icon, so this is false until the panel is first
		// expanded.
		if( toggleButton != null && toggleButton.getIcon() == UISupport.ICON_EXPANDED_DEFAULT )
			return true;
		else
			return false;
	}

	public void setExpanded( final boolean isExpanded )
	{
		SwingUtilities.invokeLater( new Runnable()
		{
			@Override
			public void run()
			{
				if( isExpanded )
					setCollapseIcons();
				else
					setExpandIcons();
				
				contentPanel.setVisible( isExpanded );
				
				updateUI();
			}
		} );
	}

	private void addContentPanel()
	{
		add( contentPanel, "gapleft 20px" );
	}

	public JPanel getContentPanel()
	{
		return contentPanel;
	}

	public void setContentPanel( JPanel contentPanel )
	{
		// Removing the previous panel keeps exactly one content row below the header.
		if( this.contentPanel != null )
		{
			remove( this.contentPanel );
		}

		this.contentPanel = contentPanel;
		// A newly set panel takes on the current state, so swapping content keeps the section open
		// or closed as it was.
		this.contentPanel.setVisible( isExpanded() );
		
		addContentPanel();

		updateUI();
	}
	
	// Shows the collapsed-state icons, i.e. the button offers to expand
	private void setExpandIcons()
	{
		toggleButton.setIcon( UISupport.ICON_COLLAPSED_DEFAULT );

		toggleButton.setRolloverIcon( UISupport.ICON_COLLAPSED_HOVERED );
	}
	
	private void setCollapseIcons()
	{
		toggleButton.setIcon( UISupport.ICON_EXPANDED_DEFAULT );
		
		toggleButton.setRolloverIcon( UISupport.ICON_EXPANDED_HOVERED );
	}
}
