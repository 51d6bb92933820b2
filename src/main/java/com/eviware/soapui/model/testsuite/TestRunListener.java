/*
 * Callbacks fired around a test case run and around each of its steps; afterStep receives the
 * TestStepResult of the step just run.
 */
package com.eviware.soapui.model.testsuite;

public interface TestRunListener {
    void beforeRun(TestCaseRunner testRunner, TestCaseRunContext runContext);

    void afterRun(TestCaseRunner testRunner, TestCaseRunContext runContext);

    /**
     * Two beforeStep overloads exist, one without and one with the TestStep, and every
     * implementation must provide both.
     */
    void beforeStep(TestCaseRunner testRunner, TestCaseRunContext runContext);

    void beforeStep(TestCaseRunner testRunner, TestCaseRunContext runContext, TestStep testStep);

    void afterStep(TestCaseRunner testRunner, TestCaseRunContext runContext, TestStepResult result);
}
