package com.eviware.soapui.model.testsuite;

/**
 * A test step that sends a request and checks the response.
 */
public interface SamplerTestStep extends TestStep {
    TestRequest getTestRequest();
}
