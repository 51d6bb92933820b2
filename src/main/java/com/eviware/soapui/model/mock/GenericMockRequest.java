/*
 * An incoming mock request, reduced to its body and path.
 */
package com.eviware.soapui.model.mock;

public interface GenericMockRequest {
	String getRequestContent();

	String getPath();
}
