/*
 * Test case run context exposing the case, the current step and its index, and the runner.
 */
package com.eviware.soapui.model.testsuite;

public interface TestCaseRunContext extends TestRunContext {
    TestCase getTestCase();

    TestStep getCurrentStep();

    int getCurrentStepIndex();

    TestCaseRunner getTestRunner();
}
