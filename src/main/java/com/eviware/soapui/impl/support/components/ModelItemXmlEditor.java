/*
 * Swing panel that keeps an XML syntax-highlighted text area and an XmlDocument in step in both
 * directions: typing writes the text into the document, and an XML property change on the document
 * reloads the text. The updating flag stops each side's change from triggering the other. release
 * detaches the editor from the document and also releases the document, so the editor owns it.
 */
package com.eviware.soapui.impl.support.components;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.editor.xml.XmlDocument;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.fife.ui.rsyntaxtextarea.SyntaxConstants;
import org.fife.ui.rtextarea.RTextScrollPane;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ModelItemXmlEditor<T extends ModelItem, T2 extends XmlDocument> extends JPanel
		implements PropertyChangeListener, DocumentListener
{
	private final T2 document;
	private final RSyntaxTextArea textArea = new RSyntaxTextArea( 20, 40 );
	/**
	 * True while this editor itself is writing to one side, so that the echo from the other side
	 * is ignored.
	 */
	private boolean updating;

	public ModelItemXmlEditor( T2 document, boolean editable )
	{
		super( new BorderLayout() );
		this.document = document;
		textArea.setSyntaxEditingStyle( SyntaxConstants.SYNTAX_STYLE_XML );
		textArea.setEditable( editable );
		// The text is filled before the document listener is attached, so the initial load is not
		// written back.
		showXml( document.getXml() );
		textArea.getDocument().addDocumentListener( this );
		document.addPropertyChangeListener( this );
		add( new RTextScrollPane( textArea ), BorderLayout.CENTER );
	}

	public T2 getDocument()
	{
		return document;
	}

	public RSyntaxTextArea getTextArea()
	{
		return textArea;
	}

	private void showXml( String xml )
	{
		updating = true;
		try
		{
			// Null XML is shown as empty text, and the caret returns to the top after every
			// reload.
			textArea.setText( xml == null ? "" : xml );
			textArea.setCaretPosition( 0 );
		}
		finally
		{
			updating = false;
		}
	}

	@Override
	public void propertyChange( PropertyChangeEvent evt )
	{
		if( XmlDocument.XML_PROPERTY.equals( evt.getPropertyName() ) && !updating )
		{
			// The reload is deferred to the Swing event thread because document events may arrive
			// on another thread; the updating check filters out only the synchronous echo of
			// setXml.
			SwingUtilities.invokeLater( () -> showXml( document.getXml() ) );
		}
	}

	private void textChanged()
	{
		// Read-only editors never push text. setXml runs with updating set, so the document's
		// resulting XML property change does not reload the text.
		if( !updating && textArea.isEditable() )
		{
			updating = true;
			try
			{
				document.setXml( textArea.getText() );
			}
			finally
			{
				updating = false;
			}
		}
	}

	@Override
	public void insertUpdate( DocumentEvent e )
	{
		textChanged();
	}

	@Override
	public void removeUpdate( DocumentEvent e )
	{
		textChanged();
	}

	@Override
	public void changedUpdate( DocumentEvent e )
	{
		textChanged();
	}

	public void release()
	{
		document.removePropertyChangeListener( this );
		document.release();
	}
}
