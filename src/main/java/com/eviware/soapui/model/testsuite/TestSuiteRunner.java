/*
 * TestRunner for a suite, returning TestCaseRunner results for its cases.
 */
package com.eviware.soapui.model.testsuite;

import java.util.List;

public interface TestSuiteRunner extends TestRunner {
    TestSuite getTestSuite();

    List<TestCaseRunner> getResults();
}
