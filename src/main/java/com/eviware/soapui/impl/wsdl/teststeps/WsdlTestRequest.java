/*
 * Marks test requests and names the property key used for their status changes.
 */
package com.eviware.soapui.impl.wsdl.teststeps;

import com.eviware.soapui.model.testsuite.TestRequest;

public interface WsdlTestRequest extends TestRequest {
    String STATUS_PROPERTY = WsdlTestRequest.class.getName() + "@status";
}
