/*
 * TestRunner for one test case, giving access to per-step results and its run context.
 */
package com.eviware.soapui.model.testsuite;

import java.util.List;

public interface TestCaseRunner extends TestRunner {
    TestCase getTestCase();

    List<TestStepResult> getResults();

    TestCaseRunContext getRunContext();
}
