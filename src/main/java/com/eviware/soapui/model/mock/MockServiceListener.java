package com.eviware.soapui.model.mock;

/**
 * Told of the operations and responses added to or removed from a virtual service.
 */
public interface MockServiceListener {
	void mockOperationAdded(MockOperation operation);

	void mockOperationRemoved(MockOperation operation);

	void mockResponseAdded(GenericMockResponse response);

	void mockResponseRemoved(GenericMockResponse response);
}
