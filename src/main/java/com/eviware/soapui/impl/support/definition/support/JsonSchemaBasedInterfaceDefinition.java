/*
 * Gives the definition parts of a REST service as stored in the project, read through a
 * SwaggerDefinitionCache over the service's config.
 */
package com.eviware.soapui.impl.support.definition.support;

import com.eviware.soapui.impl.rest.AbstractRestService;
import com.eviware.soapui.impl.support.definition.InterfaceDefinitionPart;

import java.util.ArrayList;
import java.util.List;

public abstract class JsonSchemaBasedInterfaceDefinition<T extends AbstractRestService>
{
	private final T iface;

	protected JsonSchemaBasedInterfaceDefinition( T iface )
	{
		this.iface = iface;
	}

	public T getInterface()
	{
		return iface;
	}

	public List<InterfaceDefinitionPart> getDefinitionParts() throws Exception
	{
		if( iface == null )
		{
			// Without a service the result is an empty list rather than an error.
			return new ArrayList<>();
		}
		return new SwaggerDefinitionCache<>( iface ).getDefinitionParts();
	}
}
