package com.eviware.soapui.impl.wsdl.teststeps;

import com.eviware.soapui.model.testsuite.TestRequest;

/**
 * The request of a request test step; the step fires STATUS_PROPERTY when the assertion status changes.
 */
public interface WsdlTestRequest extends TestRequest {
    String STATUS_PROPERTY = WsdlTestRequest.class.getName() + "@status";
}
