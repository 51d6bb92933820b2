/*
 * Holds the shared state of an HTTP-style request: endpoint, encoding and body text live in the
 * config, while the last response and a list of submit listeners live in memory. The setters for
 * endpoint, request content and response fire property-change events that carry the old and new
 * values. The static submit helper expands properties in the endpoint, picks a transport for it
 * and hands the request and a snapshot of its listeners to a WsdlSubmit. The hook and REST-style
 * methods default here to null, POST or no-op for subclasses to override.
 */
package com.eviware.soapui.impl.support;

import com.eviware.soapui.config.AbstractRequestConfig;
import com.eviware.soapui.config.AttachmentConfig;
import com.eviware.soapui.environmentspec.AbstractRequestDataHolder;
import com.eviware.soapui.impl.rest.RestRequestInterface;
import com.eviware.soapui.impl.rest.support.RestParamsPropertyHolder;
import com.eviware.soapui.impl.support.http.HttpRequestInterface;
import com.eviware.soapui.impl.wsdl.AbstractWsdlModelItem;
import com.eviware.soapui.impl.wsdl.WsdlSubmit;
import com.eviware.soapui.impl.wsdl.submit.RequestTransportRegistry;
import com.eviware.soapui.impl.wsdl.support.InConfigFileAttachment;
import com.eviware.soapui.model.iface.Attachment;
import com.eviware.soapui.model.iface.Request.SubmitException;
import com.eviware.soapui.model.iface.Response;
import com.eviware.soapui.model.iface.SubmitContext;
import com.eviware.soapui.model.iface.Submit;
import com.eviware.soapui.model.iface.SubmitListener;
import com.eviware.soapui.model.propertyexpansion.PropertyExpander;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractHttpRequest<T extends AbstractRequestConfig> extends AbstractWsdlModelItem<T>
		implements HttpRequestInterface<T>
{
	/**
	 * Property names are this class's name plus a suffix; setResponse and setRequestContent fire
	 * them.
	 */
	public static final String RESPONSE_PROPERTY = AbstractHttpRequest.class.getName() + "@response";
	public static final String REQUEST_PROPERTY = AbstractHttpRequest.class.getName() + "@request";

	private final boolean forLoadTest;
	/**
	 * Copy-on-write, so a listener can be added or removed while a submit is iterating over a
	 * snapshot of the list.
	 */
	private final List<SubmitListener> submitListeners = new CopyOnWriteArrayList<>();
	private Response response;
	/**
	 * Null until the first getAttachmentsList call builds it.
	 */
	private List<Attachment> attachments;

	protected AbstractHttpRequest( T config, AbstractHttpOperation parent, String icon, boolean forLoadTest )
	{
		super( config, parent, icon );
		this.forLoadTest = forLoadTest;
		// This runs inside the superclass constructor, so an overriding initIconAnimator sees its
		// own class's fields still unassigned.
		RequestIconAnimator<?> iconAnimator = initIconAnimator();
		if( iconAnimator != null )
		{
			addSubmitListener( iconAnimator );
		}
	}

	protected RequestIconAnimator<?> initIconAnimator()
	{
		return null;
	}

	protected AbstractRequestDataHolder getDataHolder()
	{
		return null;
	}

	protected void releaseDataHolder()
	{
	}

	public List<Attachment> getAttachmentsList()
	{
		// Built once from the config's attachment entries; later calls return the same list
		// without re-reading the config.
		if( attachments == null )
		{
			attachments = new ArrayList<>();
			for( AttachmentConfig attachmentConfig : getConfig().getAttachmentList() )
			{
				attachments.add( new InConfigFileAttachment( attachmentConfig ) );
			}
		}
		return attachments;
	}

	@Override
	public abstract AbstractHttpOperation getOperation();

	public abstract Submit submit( SubmitContext submitContext, boolean async ) throws SubmitException;

	@Override
	public RestRequestInterface.HttpMethod getMethod()
	{
		return RestRequestInterface.HttpMethod.POST;
	}

	@Override
	public void setMethod( RestRequestInterface.HttpMethod method )
	{
	}

	@Override
	public String getPath()
	{
		return null;
	}

	@Override
	public RestParamsPropertyHolder getParams()
	{
		return null;
	}

	@Override
	public void setMediaType( String mediaType )
	{
	}

	@Override
	public boolean hasRequestBody()
	{
		return true;
	}

	protected void initEndpoints()
	{
		// Only fills an empty endpoint, and only when an operation exists. For example, an
		// interface with endpoints [a, b] gives the request endpoint a, and an interface with none
		// leaves it empty.
		if( StringUtils.isNullOrEmpty( getEndpoint() ) && getOperation() != null )
		{
			String[] endpoints = getOperation().getInterface().getEndpoints();
			if( endpoints.length > 0 )
			{
				setEndpoint( endpoints[0] );
			}
		}
	}

	public boolean isForLoadTest()
	{
		return forLoadTest;
	}

	@Override
	public String getEndpoint()
	{
		return getConfig().getEndpoint();
	}

	@Override
	public void setEndpoint( String endpoint )
	{
		String old = getEndpoint();
		getConfig().setEndpoint( endpoint );
		// The old value is read before the config is changed so that listeners receive both
		// values.
		notifyPropertyChanged( ENDPOINT_PROPERTY, old, endpoint );
	}

	@Override
	public String getEncoding()
	{
		return getConfig().getEncoding();
	}

	public void setEncoding( String encoding )
	{
		getConfig().setEncoding( encoding );
	}

	@Override
	public String getRequestContent()
	{
		return getConfig().getRequest();
	}

	public void setRequestContent( String content )
	{
		String old = getRequestContent();
		getConfig().setRequest( content );
		notifyPropertyChanged( REQUEST_PROPERTY, old, content );
	}

	public void addSubmitListener( SubmitListener listener )
	{
		submitListeners.add( listener );
	}

	public void removeSubmitListener( SubmitListener listener )
	{
		submitListeners.remove( listener );
	}

	public SubmitListener[] getSubmitListeners()
	{
		return submitListeners.toArray( new SubmitListener[0] );
	}

	@Override
	public Response getResponse()
	{
		return response;
	}

	public void setResponse( Response response, SubmitContext context )
	{
		Response old = this.response;
		this.response = response;
		notifyPropertyChanged( RESPONSE_PROPERTY, old, response );
	}

	public String getResponseContentAsString()
	{
		return response == null ? null : response.getContentAsString();
	}

	protected static <R extends AbstractHttpRequest<?>> WsdlSubmit<R> submit( R request, SubmitContext submitContext,
			boolean async ) throws SubmitException
	{
		// Expansion happens before the emptiness check, so an endpoint that expands to an empty
		// string is also rejected.
		String endpoint = PropertyExpander.expandProperties( submitContext, request.getEndpoint() );
		if( StringUtils.isNullOrEmpty( endpoint ) )
		{
			throw new SubmitException( "Missing endpoint for request [" + request.getName() + "]" );
		}
		// Any failure in choosing a transport or in submitting becomes a SubmitException whose
		// message is the original exception's toString.
		try
		{
			// The listener array is a copy, so listeners added after this point are not called for
			// this submit.
			WsdlSubmit<R> submit = new WsdlSubmit<>( request, request.getSubmitListeners(),
					RequestTransportRegistry.getTransport( endpoint, submitContext ) );
			submit.submitRequest( submitContext, async );
			return submit;
		}
		catch( Exception e )
		{
			throw new SubmitException( e.toString() );
		}
	}

	@Override
	public void release()
	{
		// Listeners are cleared first, then the data holder is released, then the superclass
		// releases the model item.
		submitListeners.clear();
		releaseDataHolder();
		super.release();
	}

	/**
	 * Sets the target's icon to the busy icon before each submit and restores the base icon after
	 * it. beforeSubmit always returns true, so this listener never cancels a submit.
	 */
	public static class RequestIconAnimator<T extends AbstractHttpRequest<?>> implements SubmitListener
	{
		private final T target;
		private final String baseIcon;
		private final String busyIcon;

		public RequestIconAnimator( T target, String baseIcon, String busyIcon, int iconCount )
		{
			this.target = target;
			this.baseIcon = baseIcon;
			this.busyIcon = busyIcon;
		}

		@Override
		public boolean beforeSubmit( Submit submit, SubmitContext context )
		{
			target.setIcon( UISupport.createImageIcon( busyIcon ) );
			return true;
		}

		@Override
		public void afterSubmit( Submit submit, SubmitContext context )
		{
			target.setIcon( UISupport.createImageIcon( baseIcon ) );
		}
	}
}
