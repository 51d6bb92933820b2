package com.eviware.soapui.impl.rest.mock;

import com.eviware.soapui.impl.wsdl.mock.WsdlMockRequest;

import javax.servlet.http.HttpServletRequest;

/**
 * An HTTP request received by a running REST virtual service.
 */
public class RestMockRequest extends WsdlMockRequest {
	public RestMockRequest(HttpServletRequest request, String servicePath) {
		super(request, servicePath);
	}
}
