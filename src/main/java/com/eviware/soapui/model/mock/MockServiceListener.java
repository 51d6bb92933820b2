/*
 * Callbacks for mock operations and mock responses being added to or removed from a mock service.
 */
package com.eviware.soapui.model.mock;

public interface MockServiceListener {
	void mockOperationAdded(MockOperation operation);

	void mockOperationRemoved(MockOperation operation);

	void mockResponseAdded(GenericMockResponse response);

	void mockResponseRemoved(GenericMockResponse response);
}
