/*
 * Wraps a TagConfig: id and name are read from it on each call rather than copied, and toString
 * returns the name.
 */
package com.eviware.soapui.impl.wsdl.tags;

import com.eviware.soapui.config.TagConfig;

public class Tag
{
	private final TagConfig config;

	public Tag( TagConfig config )
	{
		this.config = config;
	}

	public String getId()
	{
		return config.getId();
	}

	public String getName()
	{
		return config.getName();
	}

	public TagConfig getConfig()
	{
		return config;
	}

	@Override
	public String toString()
	{
		return getName();
	}
}
