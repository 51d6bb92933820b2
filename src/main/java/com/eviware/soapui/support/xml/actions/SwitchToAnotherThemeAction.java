/*
 * Swing action that applies one of two bundled RSyntaxTextArea themes to an editor: a type of
 * "dark", in any letter case, picks the dark theme and any other type picks the default. The theme
 * is loaded once in the constructor, and applying it keeps the editor's current font and gives the
 * gutter's line numbers that same font.
 */
package com.eviware.soapui.support.xml.actions;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.AbstractAction;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.fife.ui.rsyntaxtextarea.Theme;
import org.fife.ui.rtextarea.RTextScrollPane;

public class SwitchToAnotherThemeAction extends AbstractAction
{
	private final RSyntaxTextArea editArea;
	private final RTextScrollPane scrollPane;
	private final String themeType;
	private Theme theme;


	public SwitchToAnotherThemeAction( RSyntaxTextArea editArea, RTextScrollPane scrollPane, String title, String type )
	{
		super( title );
		this.editArea = editArea;
		this.scrollPane = scrollPane;
		themeType = type;
		String resource = type.equalsIgnoreCase( "dark" ) ? "/org/fife/ui/rsyntaxtextarea/themes/dark.xml" :
				"/org/fife/ui/rsyntaxtextarea/themes/default.xml";
		try( InputStream in = Theme.class.getResourceAsStream( resource ) )
		{
			theme = Theme.load( in );
		}
		catch( IOException ignored )
		{
		}
	}


	@Override
	public void actionPerformed( ActionEvent e )
	{
		// The font is read before apply and set back afterwards, so the theme cannot change the
		// editor's text face or size.
		Font currentFont = editArea.getFont();
		theme.apply( editArea );
		editArea.setFont( currentFont );
		scrollPane.getGutter().setLineNumberFont( currentFont );
	}
}
