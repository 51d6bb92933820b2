/*
 * Base for a service interface held in the project: its type and endpoint list live in the config,
 * its operations are its children in the model tree, and listeners registered here are told when
 * operations or requests are added, removed or moved. Endpoint changes fire ENDPOINT_PROPERTY with
 * the old and new arrays. Subclasses supply the definition text and may supply a definition
 * context, which defaults to null.
 */
package com.eviware.soapui.impl.support;

import com.eviware.soapui.config.InterfaceConfig;
import com.eviware.soapui.impl.support.definition.support.AbstractDefinitionContext;
import com.eviware.soapui.impl.wsdl.AbstractWsdlModelItem;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.iface.InterfaceListener;
import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.model.iface.Request;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractInterface<T extends InterfaceConfig, O extends Operation> extends AbstractWsdlModelItem<T>
		implements Interface<O>
{
	/**
	 * Copy-on-write, so a listener may remove itself while an event is being fired.
	 */
	private final List<InterfaceListener> interfaceListeners = new CopyOnWriteArrayList<>();

	protected AbstractInterface( T config, ModelItem parent, String icon )
	{
		super( config, parent, icon );
	}

	public WsdlProject getProject()
	{
		// Assumes the parent is a WsdlProject; any other parent type throws ClassCastException.
		return ( WsdlProject )getParent();
	}

	public String getType()
	{
		return getConfig().getType();
	}

	public abstract String getDefinition();

	public AbstractDefinitionContext getDefinitionContext()
	{
		return null;
	}

	public boolean isDefinitionShareble()
	{
		return true;
	}

	public String[] getEndpoints()
	{
		return getConfig().getEndpointArray();
	}

	public void addEndpoint( String endpoint )
	{
		// Null, blank and duplicate endpoints are ignored with no event. The duplicate test is an
		// exact string match, so "a" and "a " count as different endpoints.
		if( endpoint == null || endpoint.trim().isEmpty() || Arrays.asList( getEndpoints() ).contains( endpoint ) )
		{
			return;
		}
		// The old array is captured before the change so the event carries the list as it was.
		String[] old = getEndpoints();
		getConfig().addEndpoint( endpoint );
		notifyPropertyChanged( ENDPOINT_PROPERTY, old, getEndpoints() );
	}

	public void removeEndpoint( String endpoint )
	{
		String[] old = getEndpoints();
		// Only the first exact match is removed; an absent endpoint changes nothing and fires no
		// event.
		int index = Arrays.asList( old ).indexOf( endpoint );
		if( index >= 0 )
		{
			getConfig().removeEndpoint( index );
			notifyPropertyChanged( ENDPOINT_PROPERTY, old, getEndpoints() );
		}
	}

	public void addInterfaceListener( InterfaceListener listener )
	{
		interfaceListeners.add( listener );
	}

	public void removeInterfaceListener( InterfaceListener listener )
	{
		interfaceListeners.remove( listener );
	}

	public void fireOperationAdded( Operation operation )
	{
		for( InterfaceListener listener : interfaceListeners )
		{
			listener.operationAdded( operation );
		}
	}

	public void fireOperationRemoved( Operation operation )
	{
		for( InterfaceListener listener : interfaceListeners )
		{
			listener.operationRemoved( operation );
		}
	}

	public void fireOperationMoved( Operation operation, int fromIndex, int offset )
	{
		for( InterfaceListener listener : interfaceListeners )
		{
			// fromIndex and offset are passed to listeners unchanged.
			listener.operationMoved( operation, fromIndex, offset );
		}
	}

	public void fireRequestAdded( Request request )
	{
		for( InterfaceListener listener : interfaceListeners )
		{
			listener.requestAdded( request );
		}
	}

	public void fireRequestRemoved( Request request )
	{
		for( InterfaceListener listener : interfaceListeners )
		{
			listener.requestRemoved( request );
		}
	}

	public void fireRequestMoved( Request request, int fromIndex, int offset )
	{
		for( InterfaceListener listener : interfaceListeners )
		{
			listener.requestMoved( request, fromIndex, offset );
		}
	}

	@Override
	public List<? extends ModelItem> getChildren()
	{
		return getOperationList();
	}

	@Override
	public void release()
	{
		// Listeners are dropped before the superclass release so that none are called during or
		// after teardown.
		interfaceListeners.clear();
		super.release();
	}
}
