/*
 * Run context of a test suite run, giving access to that suite.
 */
package com.eviware.soapui.model.testsuite;

public interface TestSuiteRunContext extends TestRunContext {
    TestSuite getTestSuite();
}
