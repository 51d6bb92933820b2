/*
 * Controls the behaviour of virtual-service connections: the thread pool, bandwidth per connection
 * count, and the set of tracked connections.
 */
package com.eviware.soapui.ready.virt.constraints;

import org.eclipse.jetty.util.thread.ThreadPool;

public interface BehaviorController {
	ThreadPool getThreadPool();

	int getInputBandwidth(int connections);

	int getOutputBandwidth(int connections);

	void applyConnectionBandwidth();

	void closeConnection();

	void addConnection(VirtConnection connection);

	void removeConnections(VirtConnection connection);

}
