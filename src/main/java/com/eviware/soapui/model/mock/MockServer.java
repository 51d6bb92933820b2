package com.eviware.soapui.model.mock;

/**
 * An HTTP virtual service, served on a port and path.
 */
public interface MockServer<Dispatcher extends HttpMockDispatcher> extends GenericMockServer<Dispatcher> {
	void setPath(String path);

	void setPort(int port);

	/**
	 * The URL of the running service on this machine, as http://127.0.0.1:port/path.
	 */
	String getLocalEndpoint();
}
