/*
 * HTTP mock server whose path and port can be set and which reports its local endpoint.
 */
package com.eviware.soapui.model.mock;

public interface MockServer<Dispatcher extends HttpMockDispatcher> extends GenericMockServer<Dispatcher> {
	void setPath(String path);

	void setPort(int port);

	String getLocalEndpoint();
}
