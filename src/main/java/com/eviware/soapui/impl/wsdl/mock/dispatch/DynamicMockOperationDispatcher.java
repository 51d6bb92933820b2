/*
 * Declares a REST mock dispatcher that decides whether a request warrants a new rule, and updates
 * itself from a request and its response.
 */
package com.eviware.soapui.impl.wsdl.mock.dispatch;

import com.eviware.soapui.impl.rest.mock.RestMockRequest;
import com.eviware.soapui.impl.rest.mock.RestMockResponse;

public interface DynamicMockOperationDispatcher {

    void updateWith(RestMockRequest mockRequest, RestMockResponse mockResponse);

    boolean shouldAddRuleFor(RestMockRequest mockRequest);
}
