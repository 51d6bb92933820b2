package com.eviware.soapui.model.project;

import com.eviware.soapui.model.mock.GenericMockService;

/**
 * Told when a virtual service is added to or removed from a project.
 */
public interface MockServiceLifecycleListener {
	void mockServiceAdded(GenericMockService mockService);

	void mockServiceRemoved(GenericMockService mockService);
}
