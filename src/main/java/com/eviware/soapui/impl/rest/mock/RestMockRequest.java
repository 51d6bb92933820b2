/*
 * REST mock request that adds nothing to `WsdlMockRequest`, giving REST mocks their own request
 * type. `RestMockService` builds one per incoming servlet request together with its service path.
 */
package com.eviware.soapui.impl.rest.mock;

import com.eviware.soapui.impl.wsdl.mock.WsdlMockRequest;

import javax.servlet.http.HttpServletRequest;

public class RestMockRequest extends WsdlMockRequest {
    public RestMockRequest(HttpServletRequest request, String servicePath) {
        super(request, servicePath);
    }
}
