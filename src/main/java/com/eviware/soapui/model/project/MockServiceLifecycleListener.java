/*
 * Callbacks for mock services being added and removed.
 */
package com.eviware.soapui.model.project;

import com.eviware.soapui.model.mock.GenericMockService;

public interface MockServiceLifecycleListener {
	void mockServiceAdded(GenericMockService mockService);

	void mockServiceRemoved(GenericMockService mockService);
}
