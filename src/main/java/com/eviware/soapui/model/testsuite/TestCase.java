/*
 * Contract of a test case: parent suite, label, indexed access to its steps, step insertion from a
 * config, security tests, run listeners, and starting a run, synchronous or not, that returns its
 * runner.
 */
package com.eviware.soapui.model.testsuite;

import com.eviware.soapui.config.TestStepConfig;
import com.eviware.soapui.model.TestModelItem;
import com.eviware.soapui.security.SecurityTest;

import java.util.List;

public interface TestCase extends TestModelItem {
    TestSuite getTestSuite();

    String getLabel();

    int getTestStepCount();

    TestStep getTestStepAt(int index);

    List<? extends TestStep> getTestStepList();

    TestStep insertTestStep(TestStepConfig config, int index);

    List<? extends SecurityTest> getSecurityTestList();

    void addTestRunListener(TestRunListener listener);

    void removeTestRunListener(TestRunListener listener);

    TestCaseRunner run(boolean async);
}
