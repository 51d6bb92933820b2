package com.eviware.soapui.impl.wsdl.mock;

import com.eviware.soapui.model.mock.GenericMockRequest;
import com.eviware.soapui.model.mock.GenericMockResponse;
import com.eviware.soapui.model.mock.MockOperation;
import com.eviware.soapui.model.mock.MockResult;

/**
 * A served request with the operation and response that answered it.
 */
public class WsdlMockResult implements MockResult {
	private final GenericMockRequest mockRequest;
	private final MockOperation mockOperation;
	private final GenericMockResponse mockResponse;
	private final long timestamp = System.currentTimeMillis();

	public WsdlMockResult(GenericMockRequest mockRequest, MockOperation mockOperation, GenericMockResponse mockResponse) {
		this.mockRequest = mockRequest;
		this.mockOperation = mockOperation;
		this.mockResponse = mockResponse;
	}

	@Override
	public GenericMockRequest getMockRequest() {
		return mockRequest;
	}

	@Override
	public GenericMockResponse getMockResponse() {
		return mockResponse;
	}

	@Override
	public MockOperation getMockOperation() {
		return mockOperation;
	}

	@Override
	public long getTimestamp() {
		return timestamp;
	}
}
