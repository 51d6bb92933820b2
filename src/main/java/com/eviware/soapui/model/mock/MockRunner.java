package com.eviware.soapui.model.mock;

/**
 * A running virtual service.
 */
public interface MockRunner {
	GenericMockService getMockService();

	boolean isRunning();

	void stop();
}
