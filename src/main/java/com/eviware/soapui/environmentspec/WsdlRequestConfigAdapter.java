package com.eviware.soapui.environmentspec;

/**
 * Reads the outgoing WSS name stored for a given environment id.
 */
public interface WsdlRequestConfigAdapter {
    String getOutgoingWss(String environmentId);
}
