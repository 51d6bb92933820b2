/*
 * Immutable value holding a name, a running flag and a port number, all set once in the
 * constructor.
 */
package com.eviware.soapui.ready.virt;

public class VirtSummaryInfo {
	private final String name;
	private final boolean running;
	private final int port;

	public VirtSummaryInfo(String name, boolean running, int port) {
		this.name = name;
		this.running = running;
		this.port = port;
	}

	public String getName() {
		return name;
	}

	public boolean isRunning() {
		return running;
	}

	public int getPort() {
		return port;
	}
}
