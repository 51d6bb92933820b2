package com.eviware.soapui.environmentspec;

/**
 * Reads the per-environment data kept in the config of a SOAP request.
 */
public interface WsdlRequestConfigAdapter {
    String getOutgoingWss(String environmentId);
}
