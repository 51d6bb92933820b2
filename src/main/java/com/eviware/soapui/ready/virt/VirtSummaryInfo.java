package com.eviware.soapui.ready.virt;

/**
 * What is known of a virtual service deployed locally or on a virtualization server.
 */
public class VirtSummaryInfo {
	private final String name;
	private final boolean running;
	private final int port;
	private final String serverUrl;
	private final String deploymentId;

	public VirtSummaryInfo(String name, boolean running, int port, String serverUrl, String deploymentId) {
		this.name = name;
		this.running = running;
		this.port = port;
		this.serverUrl = serverUrl;
		this.deploymentId = deploymentId;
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

	/**
	 * The virtualization server's URL; null for a virtual service of this program.
	 */
	public String getServerUrl() {
		return serverUrl;
	}

	public String getDeploymentId() {
		return deploymentId;
	}
}
