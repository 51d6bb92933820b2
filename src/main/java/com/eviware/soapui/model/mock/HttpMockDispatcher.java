package com.eviware.soapui.model.mock;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Answers an HTTP request for a running virtual service; null when no operation matches.
 */
public interface HttpMockDispatcher extends GenericMockDispatcher {
	MockResult dispatchRequest(HttpServletRequest request, HttpServletResponse response) throws Exception;
}
