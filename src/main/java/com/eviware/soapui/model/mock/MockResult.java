package com.eviware.soapui.model.mock;

/**
 * One request served by a running virtual service and the response it got.
 */
public interface MockResult {
	GenericMockRequest getMockRequest();

	GenericMockResponse getMockResponse();

	MockOperation getMockOperation();

	long getTimestamp();
}
