/*
 * Per-run context holding the mock service and a name-to-value property map.
 * AbstractMockService.start makes a new one for each runner it creates.
 */
package com.eviware.soapui.impl.wsdl.mock;

import com.eviware.soapui.model.mock.MockService;

import java.util.HashMap;
import java.util.Map;

public class WsdlMockRunContext
{
	private final MockService<?, ?> mockService;
	private final Map<String, Object> properties = new HashMap<>();

	public WsdlMockRunContext(MockService<?, ?> mockService)
	{
		this.mockService = mockService;
	}

	public MockService<?, ?> getMockService()
	{
		return mockService;
	}

	public Object getProperty(String name)
	{
		return properties.get(name);
	}

	public void setProperty(String name, Object value)
	{
		properties.put(name, value);
	}
}
