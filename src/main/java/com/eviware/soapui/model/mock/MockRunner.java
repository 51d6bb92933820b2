/*
 * Handle on a mock service: tells whether it is running and stops it.
 */
package com.eviware.soapui.model.mock;

public interface MockRunner {
	GenericMockService getMockService();

	boolean isRunning();

	void stop();
}
