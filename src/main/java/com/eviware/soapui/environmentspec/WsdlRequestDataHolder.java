package com.eviware.soapui.environmentspec;

/**
 * Per-request access to the incoming and outgoing WSS names, with no environment argument.
 */
public interface WsdlRequestDataHolder {
	String getOutgoingWss();

	void setOutgoingWss(String outgoingWss);

	String getIncomingWss();

	void setIncomingWss(String incomingWss);
}
