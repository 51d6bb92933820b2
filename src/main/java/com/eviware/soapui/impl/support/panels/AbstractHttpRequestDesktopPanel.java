/*
 * Desktop panel for editing and sending one HTTP-style request, with a toolbar that has a submit
 * button, an endpoint combo and an optional help button, a request/response editor split, and a
 * status line. The panel listens to the request's submits: before each one it disables the button
 * and shows progress, and afterwards it re-enables the button and shows the status code, time and
 * endpoint, or the error. Subclasses build the two editors, and init builds them before the
 * toolbar and the content that uses them. release detaches the panel from the request and releases
 * both editors.
 */
package com.eviware.soapui.impl.support.panels;

import com.eviware.soapui.impl.support.AbstractHttpRequest;
import com.eviware.soapui.impl.support.actions.ShowOnlineHelpAction;
import com.eviware.soapui.impl.support.components.ModelItemXmlEditor;
import com.eviware.soapui.impl.wsdl.WsdlSubmitContext;
import com.eviware.soapui.impl.wsdl.panels.teststeps.AssertionsPanel;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.model.iface.Response;
import com.eviware.soapui.model.iface.Submit;
import com.eviware.soapui.model.iface.SubmitContext;
import com.eviware.soapui.model.iface.SubmitListener;
import com.eviware.soapui.model.testsuite.Assertable;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.editor.xml.XmlDocument;
import com.eviware.soapui.ui.desktop.DesktopPanel;
import com.eviware.soapui.ui.support.ModelItemDesktopPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public abstract class AbstractHttpRequestDesktopPanel<T extends ModelItem, T2 extends AbstractHttpRequest<?>>
		extends ModelItemDesktopPanel<T> implements SubmitListener, PropertyChangeListener
{
	private static final MessageSupport messages = MessageSupport.getMessages( AbstractHttpRequestDesktopPanel.class );

	private final T2 request;
	private ModelItemXmlEditor<?, ?> requestEditor;
	private ModelItemXmlEditor<?, ?> responseEditor;
	private JButton submitButton;
	private JComboBox<String> endpointCombo;
	private final JLabel statusLabel = new JLabel( " " );
	private JComponent content;
	/**
	 * Set only by release.
	 */
	private boolean hasClosed;

	public AbstractHttpRequestDesktopPanel( T modelItem, T2 request )
	{
		super( modelItem, modelItem );
		this.request = request;
		setLayout( new BorderLayout() );
		// This runs inside the constructor, so subclass build methods see their own class's fields
		// still unassigned.
		init( request );
		// The listener is added after the UI exists, so the submit callbacks find the button and
		// status label.
		request.addSubmitListener( this );
	}

	protected void init( T2 request )
	{
		requestEditor = buildRequestEditor();
		responseEditor = buildResponseEditor();
		add( buildToolbar(), BorderLayout.NORTH );
		content = buildContent();
		add( content, BorderLayout.CENTER );
		add( statusLabel, BorderLayout.SOUTH );
	}

	public T2 getRequest()
	{
		return request;
	}

	protected ModelItemXmlEditor<?, ?> getRequestEditor()
	{
		return requestEditor;
	}

	protected ModelItemXmlEditor<?, ?> getResponseEditor()
	{
		return responseEditor;
	}

	protected ModelItemXmlEditor<?, ?> buildResponseContentEditor()
	{
		// Read-only editor over a document built from the request, the response property name and
		// a getter for the response text.
		return new AbstractHttpResponseMessageEditor<>( new HttpRequestPropertyDocument( request,
				AbstractHttpRequest.RESPONSE_PROPERTY, request::getResponseContentAsString, null ) );
	}

	protected abstract ModelItemXmlEditor<?, ?> buildRequestEditor();

	protected abstract ModelItemXmlEditor<?, ?> buildResponseEditor();

	protected String getHelpUrl()
	{
		return null;
	}

	protected Submit doSubmit( boolean runFromToolbar ) throws Request.SubmitException
	{
		// The submit is asynchronous, so this returns at once and the UI is updated through the
		// listener callbacks.
		return getRequest().submit( new WsdlSubmitContext( getRequest() ), true );
	}

	protected JComponent buildContent()
	{
		// Depends on init having built both editors first.
		return UISupport.createHorizontalSplit( requestEditor, responseEditor );
	}

	protected Component buildToolbar()
	{
		JPanel toolbar = new JPanel( new BorderLayout( 4, 0 ) );
		toolbar.add( createButtonsPanel(), BorderLayout.WEST );
		// Assigned here and used later by setEnabled, so a subclass that replaces this toolbar
		// must still set it.
		endpointCombo = createEndpointCombo( request );
		toolbar.add( endpointCombo, BorderLayout.CENTER );
		if( getHelpUrl() != null )
		{
			toolbar.add( UISupport.createToolbarButton( new ShowOnlineHelpAction( getHelpUrl() ) ), BorderLayout.EAST );
		}
		return toolbar;
	}

	public static JComboBox<String> createEndpointCombo( AbstractHttpRequest<?> request )
	{
		// The list offers the interface's endpoints and accepts typed ones, which set the
		// request's endpoint (for example "  x " becomes "x") but are not added to the interface.
		JComboBox<String> endpointCombo = new JComboBox<>( request.getOperation().getInterface().getEndpoints() );
		endpointCombo.setEditable( true );
		endpointCombo.setSelectedItem( request.getEndpoint() );
		// The listener is added after the initial selection, so showing the current endpoint does
		// not write it back.
		endpointCombo.addActionListener( e -> {
			Object endpoint = endpointCombo.getSelectedItem();
			request.setEndpoint( endpoint == null ? null : endpoint.toString().trim() );
		} );
		return endpointCombo;
	}

	protected JPanel createButtonsPanel()
	{
		JPanel buttonsPanel = new JPanel( new FlowLayout( FlowLayout.LEFT, 4, 0 ) );
		submitButton = new JButton( messages.get( "AbstractHttpRequestDesktopPanel.Submit" ) );
		submitButton.addActionListener( e -> submit() );
		buttonsPanel.add( submitButton );
		return buttonsPanel;
	}

	private void submit()
	{
		try
		{
			// Failures before sending, such as a missing endpoint, are shown in an error dialog.
			doSubmit( false );
		}
		catch( Request.SubmitException e )
		{
			UISupport.showErrorMessage( e );
		}
	}

	protected AssertionsPanel buildAssertionsPanel( Assertable assertable )
	{
		return new AssertionsPanel( assertable );
	}

	public void setContent( JComponent content )
	{
		// Replaces the previous center component.
		remove( this.content );
		this.content = content;
		add( content, BorderLayout.CENTER );
		revalidate();
	}

	public void removeContent( JComponent content )
	{
		remove( content );
		revalidate();
	}

	@Override
	public void setEnabled( boolean enabled )
	{
		super.setEnabled( enabled );
		// Needs the toolbar to have been built, because submitButton and endpointCombo are
		// assigned there.
		submitButton.setEnabled( enabled );
		endpointCombo.setEnabled( enabled );
	}

	@Override
	public boolean beforeSubmit( Submit submit, SubmitContext context )
	{
		// The callback may come from the submit thread, so the Swing changes are deferred to the
		// event thread; returning true never cancels the submit.
		SwingUtilities.invokeLater( () -> {
			submitButton.setEnabled( false );
			statusLabel.setText( messages.get( "AbstractHttpRequestDesktopPanel.Submitting" ) );
		} );
		return true;
	}

	@Override
	public void afterSubmit( Submit submit, SubmitContext context )
	{
		Response response = submit.getResponse();
		// The text is chosen on the calling thread: a formatted status when there is a response,
		// otherwise the error's text, otherwise the submit status. For example, a connection
		// failure with no response shows the exception's toString.
		String status = response != null ? messages.get( "AbstractHttpRequestDesktopPanel.Status",
				response.getStatusCode(), response.getTimeTaken(), response.getEndpoint() )
				: submit.getError() != null ? submit.getError().toString() : String.valueOf( submit.getStatus() );
		SwingUtilities.invokeLater( () -> {
			submitButton.setEnabled( true );
			statusLabel.setText( status );
		} );
	}

	public boolean isHasClosed()
	{
		return hasClosed;
	}

	@Override
	public void propertyChange( PropertyChangeEvent evt )
	{
		if( ModelItem.NAME_PROPERTY.equals( evt.getPropertyName() ) )
		{
			// A rename of the model item becomes a title change for the desktop.
			notifyPropertyChange( DesktopPanel.TITLE_PROPERTY, null, getTitle() );
		}
	}

	@Override
	protected boolean release()
	{
		hasClosed = true;
		// The panel stops listening before the editors are released, so no later submit callback
		// touches a closed panel.
		request.removeSubmitListener( this );
		requestEditor.release();
		responseEditor.release();
		return super.release();
	}

	/**
	 * Editable request editor over a document of type T3.
	 */
	public class AbstractHttpRequestMessageEditor<T3 extends XmlDocument> extends ModelItemXmlEditor<T2, T3>
	{
		public AbstractHttpRequestMessageEditor( T3 document )
		{
			super( document, true );
		}
	}

	/**
	 * Read-only response editor over a document of type T3.
	 */
	public class AbstractHttpResponseMessageEditor<T3 extends XmlDocument> extends ModelItemXmlEditor<T2, T3>
	{
		public AbstractHttpResponseMessageEditor( T3 document )
		{
			super( document, false );
		}
	}
}
