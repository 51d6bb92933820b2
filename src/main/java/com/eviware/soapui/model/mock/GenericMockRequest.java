package com.eviware.soapui.model.mock;

/**
 * A request received by a running virtual service.
 */
public interface GenericMockRequest {
	String getRequestContent();

	String getPath();
}
