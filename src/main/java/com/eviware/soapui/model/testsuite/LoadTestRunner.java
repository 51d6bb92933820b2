/*
 * Extends the generic TestRunner contract with load-test data: the load test and its project,
 * progress, running thread count, execution id and status, and counters for failures, assertion
 * failures, getTps, getVUno, average time taken and target execution count.
 */
package com.eviware.soapui.model.testsuite;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.project.Project;

public interface LoadTestRunner extends TestRunner {
    ModelItem getLoadTest();

    boolean isRunningTestCase(TestCase testCase);

    float getProgress();

    int getRunningThreadCount();

    boolean hasStopped();

    Project getProject();

    boolean isRunningProject(WsdlProject project);

    ModelItem getModelItem();

    String getExecutionId();

    LoadTestExecutionStatus getExecutionStatus();

    long getFailuresCount();

    long getAssertionFailuresCount();

    long getTps();

    long getVUno();

    long getAverageTimeTaken();

    long getTargetExecutionCount();
}
