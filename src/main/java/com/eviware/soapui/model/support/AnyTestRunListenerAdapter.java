/*
 * Gives empty bodies for every project, test suite and load test run callback, on top of whatever
 * TestRunListenerAdapter provides. One listener can then be registered at any run level and
 * override only the events it needs.
 */
package com.eviware.soapui.model.support;

import com.eviware.soapui.model.testsuite.LoadTestRunner;
import com.eviware.soapui.model.testsuite.ProjectRunContext;
import com.eviware.soapui.model.testsuite.ProjectRunListener;
import com.eviware.soapui.model.testsuite.ProjectRunner;
import com.eviware.soapui.model.testsuite.TestCase;
import com.eviware.soapui.model.testsuite.TestCaseRunner;
import com.eviware.soapui.model.testsuite.TestSuite;
import com.eviware.soapui.model.testsuite.TestSuiteRunContext;
import com.eviware.soapui.model.testsuite.TestSuiteRunListener;
import com.eviware.soapui.model.testsuite.TestSuiteRunner;

public class AnyTestRunListenerAdapter extends TestRunListenerAdapter implements TestSuiteRunListener, ProjectRunListener {
    /**
     * The beforeRun and afterRun overloads are told apart by runner type: ProjectRunner here and
     * TestSuiteRunner further down.
     */
    public void beforeRun(ProjectRunner projectRunner, ProjectRunContext runContext) {
    }

    public void afterRun(ProjectRunner projectRunner, ProjectRunContext runContext) {
    }

    public void beforeTestSuite(ProjectRunner projectRunner, ProjectRunContext runContext, TestSuite testSuite) {
    }

    public void afterTestSuite(ProjectRunner projectRunner, ProjectRunContext runContext, TestSuiteRunner testRunner) {
    }

    /**
     * In the test suite overloads, afterTestCase receives the case's runner, while beforeTestCase
     * gets only the TestCase.
     */
    public void beforeRun(TestSuiteRunner testRunner, TestSuiteRunContext runContext) {
    }

    public void afterRun(TestSuiteRunner testRunner, TestSuiteRunContext runContext) {
    }

    public void beforeTestCase(TestSuiteRunner testRunner, TestSuiteRunContext runContext, TestCase testCase) {
    }

    public void afterTestCase(TestSuiteRunner testRunner, TestSuiteRunContext runContext, TestCaseRunner testCaseRunner) {
    }

    public void beforeLoadTestRun(LoadTestRunner testRunner) {
    }

    public void afterLoadTestRun(LoadTestRunner testRunner) {
    }
}
