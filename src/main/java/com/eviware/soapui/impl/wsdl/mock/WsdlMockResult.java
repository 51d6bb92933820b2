/*
 * Result of a successful dispatch, holding the mock operation that produced the response;
 * WsdlMockDispatcher returns one per served request.
 */
package com.eviware.soapui.impl.wsdl.mock;

import com.eviware.soapui.model.mock.MockOperation;
import com.eviware.soapui.model.mock.MockResult;

public class WsdlMockResult implements MockResult
{
	private final MockOperation mockOperation;

	public WsdlMockResult( MockOperation mockOperation )
	{
		this.mockOperation = mockOperation;
	}

	@Override
	public MockOperation getMockOperation()
	{
		return mockOperation;
	}
}
