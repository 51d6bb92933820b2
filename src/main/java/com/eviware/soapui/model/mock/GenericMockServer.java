/*
 * start launches the mock service, returns a MockRunner to control it and may throw any exception.
 */
package com.eviware.soapui.model.mock;

public interface GenericMockServer<Dispatcher extends GenericMockDispatcher> {
	MockRunner start() throws Exception;
}
