package com.eviware.soapui.model.mock;

/**
 * A virtual service that can be started.
 */
public interface GenericMockServer<Dispatcher extends GenericMockDispatcher> {
	/**
	 * Starts serving and returns the runner that stops it.
	 */
	MockRunner start() throws Exception;
}
