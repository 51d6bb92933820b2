/*
 * A project's test suite exposing its test cases by index or as a list, with two separate listener
 * kinds: TestSuiteListener for additions and removals, TestSuiteRunListener for run events.
 */
package com.eviware.soapui.model.testsuite;

import com.eviware.soapui.model.TestModelItem;
import com.eviware.soapui.model.project.Project;

import java.util.List;

public interface TestSuite extends TestModelItem {
    Project getProject();

    String getLabel();

    int getTestCaseCount();

    TestCase getTestCaseAt(int index);

    List<? extends TestCase> getTestCaseList();

    void addTestSuiteListener(TestSuiteListener listener);

    void removeTestSuiteListener(TestSuiteListener listener);

    void addTestSuiteRunListener(TestSuiteRunListener listener);

    void removeTestSuiteRunListener(TestSuiteRunListener listener);
}
