/*
 * Callbacks around a project run: before and after the whole run, and around each test suite,
 * receiving the suite beforehand and its TestSuiteRunner afterwards.
 */
package com.eviware.soapui.model.testsuite;

public interface ProjectRunListener {
    void beforeRun(ProjectRunner projectRunner, ProjectRunContext runContext);

    void afterRun(ProjectRunner projectRunner, ProjectRunContext runContext);

    void beforeTestSuite(ProjectRunner projectRunner, ProjectRunContext runContext, TestSuite testSuite);

    void afterTestSuite(ProjectRunner projectRunner, ProjectRunContext runContext, TestSuiteRunner testRunner);
}
