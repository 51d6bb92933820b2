/*
 * Swing action that toggles whether an RSyntaxTextArea accepts edits, keeping its own flag in step
 * with the area; the flag is pushed to the area on construction, on each toggle and on every
 * setState call.
 */
package com.eviware.soapui.support.xml.actions;

import com.eviware.soapui.support.MessageSupport;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;

public class SetTextEditableAction extends AbstractAction
{
	private static final MessageSupport messages = MessageSupport.getMessages( SetTextEditableAction.class );
	private final RSyntaxTextArea editArea;
	/**
	 * Holds the last value this action wrote to the area; changes made to the area's editable flag
	 * from elsewhere are not reflected here.
	 */
	private boolean state;

	public SetTextEditableAction( RSyntaxTextArea editArea )
	{
		this( editArea, false );
	}

	public SetTextEditableAction( RSyntaxTextArea editArea, boolean initialState )
	{
		super( messages.get( "SetTextEditableAction.Title" ) );
		this.editArea = editArea;
		this.state = initialState;
		editArea.setEditable( initialState );
	}


	@Override
	public void actionPerformed( ActionEvent e )
	{
		state = !state;
		editArea.setEditable( state );
	}

	public void setState( boolean state )
	{
		this.state = state;
		editArea.setEditable( state );
	}

	public boolean getState()
	{
		return state;
	}

}
