/*
 * A step within a test case that can be disabled, run against a runner and context to yield a
 * TestStepResult, or cancelled.
 */
package com.eviware.soapui.model.testsuite;

import com.eviware.soapui.model.TestModelItem;

public interface TestStep extends TestModelItem {
    TestCase getTestCase();

    boolean isDisabled();

    TestStepResult run(TestCaseRunner testRunner, TestCaseRunContext runContext);

    boolean cancel();
}
