package com.eviware.soapui.environmentspec;

import com.eviware.soapui.config.XmlRpcRequestConfig;

/**
 * Gives the data holder of an XML-RPC request access to the request's config.
 */
public class XmlRpcRequestConfigAdapterImpl {
    private final XmlRpcRequestConfig config;

    public XmlRpcRequestConfigAdapterImpl(XmlRpcRequestConfig config) {
        this.config = config;
    }

    public XmlRpcRequestConfig getConfig() {
        return config;
    }
}
