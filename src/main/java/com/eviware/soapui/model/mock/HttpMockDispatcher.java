/*
 * Handles one servlet request and response pair and returns a MockResult that names the mock
 * operation.
 */
package com.eviware.soapui.model.mock;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface HttpMockDispatcher extends GenericMockDispatcher {
	MockResult dispatchRequest(HttpServletRequest request, HttpServletResponse response) throws Exception;
}
