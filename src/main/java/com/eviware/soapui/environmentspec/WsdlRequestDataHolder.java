package com.eviware.soapui.environmentspec;

/**
 * The per-environment data of a SOAP request: the names of its outgoing and incoming WSS configurations.
 */
public interface WsdlRequestDataHolder {
    String getOutgoingWss();

    void setOutgoingWss(String outgoingWss);

    String getIncomingWss();

    void setIncomingWss(String incomingWss);
}
