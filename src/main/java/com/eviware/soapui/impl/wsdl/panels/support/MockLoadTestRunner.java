/*
 * Presents a WsdlLoadTest as a LoadTestRunner that never actually runs. Only the load test itself,
 * its thread count and its project come from real data; every other query returns a fixed value:
 * false, zero, an empty execution id or SUCCESSFUL status. The load test and logger go to
 * AbstractMockTestRunner, and getLoadTest reads the load test back through getTestRunnable.
 */
package com.eviware.soapui.impl.wsdl.panels.support;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.loadtest.WsdlLoadTest;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.model.testsuite.LoadTestExecutionStatus;
import com.eviware.soapui.model.testsuite.LoadTestRunner;
import com.eviware.soapui.model.testsuite.TestCase;

import org.apache.logging.log4j.Logger;

public class MockLoadTestRunner extends AbstractMockTestRunner<WsdlLoadTest> implements LoadTestRunner {

    public MockLoadTestRunner(WsdlLoadTest loadTest, Logger log) {
        super(loadTest, log);
    }

    @Override
    public WsdlLoadTest getLoadTest() {
        return getTestRunnable();
    }

    @Override
    public boolean isRunningTestCase(TestCase testCase) {
        return false;
    }

    @Override
    public float getProgress() {
        return 0;
    }

    @Override
    public int getRunningThreadCount() {
        // Comes from the load test's thread count, cast to int, since this runner tracks no
        // threads of its own.
        return (int) getLoadTest().getThreadCount();
    }

    @Override
    public boolean hasStopped() {
        return false;
    }

    @Override
    public Project getProject() {
        // Reaches the project through the load test's test case and then that test case's suite.
        return getLoadTest().getTestCase().getTestSuite().getProject();
    }

    @Override
    public boolean isRunningProject(WsdlProject project) {
        return false;
    }

    @Override
    public ModelItem getModelItem() {
        return getLoadTest();
    }

    @Override
    public String getExecutionId() {
        return "";
    }

    @Override
    public LoadTestExecutionStatus getExecutionStatus() {
        // Reports SUCCESSFUL, which matches the zero failure counts returned below.
        return LoadTestExecutionStatus.SUCCESSFUL;
    }

    @Override
    public long getFailuresCount() {
        return 0;
    }

    @Override
    public long getAssertionFailuresCount() {
        return 0;
    }

    @Override
    public long getTps() {
        return 0;
    }

    @Override
    public long getVUno() {
        return 0;
    }

    @Override
    public long getAverageTimeTaken() {
        return 0;
    }

    @Override
    public long getTargetExecutionCount() {
        return 0;
    }
}
