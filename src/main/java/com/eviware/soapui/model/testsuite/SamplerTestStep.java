/*
 * A test step backed by a TestRequest, reachable through getTestRequest.
 */
package com.eviware.soapui.model.testsuite;

public interface SamplerTestStep extends TestStep {
    TestRequest getTestRequest();
}
