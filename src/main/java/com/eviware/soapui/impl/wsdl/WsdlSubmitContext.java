/*
 * Carries the properties and model item for one submit, and expands property expressions in text
 * against that same context.
 */
package com.eviware.soapui.impl.wsdl;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.iface.SubmitContext;
import com.eviware.soapui.model.propertyexpansion.PropertyExpander;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WsdlSubmitContext implements SubmitContext
{
	private final ModelItem modelItem;
	/**
	 * ConcurrentHashMap rejects null values, which is why setProperty turns a null value into a
	 * removal.
	 */
	private final Map<String, Object> properties = new ConcurrentHashMap<>();

	public WsdlSubmitContext(ModelItem modelItem)
	{
		this.modelItem = modelItem;
	}

	@Override
	public String expand(String content)
	{
		return PropertyExpander.expandProperties(this, content);
	}

	@Override
	public ModelItem getModelItem()
	{
		return modelItem;
	}

	@Override
	public Object getProperty(String name)
	{
		return properties.get(name);
	}

	@Override
	public void setProperty(String name, Object value)
	{
		// After removal getProperty returns null, the same as for a name that was never set.
		if (value == null)
		{
			properties.remove(name);
		}
		else
		{
			properties.put(name, value);
		}
	}
}
