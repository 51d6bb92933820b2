/*
 * Wraps an XML-RPC request config and only hands it back; it keeps no per-environment values.
 */
package com.eviware.soapui.environmentspec;

import com.eviware.soapui.config.XmlRpcRequestConfig;

public class XmlRpcRequestConfigAdapterImpl {
	private final XmlRpcRequestConfig config;

	public XmlRpcRequestConfigAdapterImpl(XmlRpcRequestConfig config) {
		this.config = config;
	}

	public XmlRpcRequestConfig getConfig() {
		return config;
	}
}
