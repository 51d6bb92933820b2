/*
 * Runs a test case's steps in order under the inherited runner lifecycle, collecting one result
 * per executed step and notifying run listeners around the whole run and around each step.
 * runParts builds the listener list, walks the steps, and turns failed or canceled step results
 * into a failed or canceled run. afterRun then reuses that same listener list, so runParts must
 * have run first. The current step is kept in a volatile field so that cancelCurrent, which may be
 * called from another thread, can reach it.
 */
package com.eviware.soapui.impl.wsdl.testcase;

import com.eviware.soapui.impl.wsdl.support.AbstractTestItemRunner;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStep;
import com.eviware.soapui.model.testsuite.TestCaseRunner;
import com.eviware.soapui.model.testsuite.TestRunListener;
import com.eviware.soapui.model.testsuite.TestStepResult;
import com.eviware.soapui.model.testsuite.TestStepResult.TestStepStatus;
import com.welvitro.ready.core.Registries;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WsdlTestCaseRunner extends AbstractTestItemRunner<WsdlTestCase> implements TestCaseRunner
{
	private static final Logger log = LoggerFactory.getLogger(WsdlTestCaseRunner.class);

	private final WsdlTestCase testCase;
	private final WsdlTestRunContext runContext;
	/**
	 * Copy-on-write, so callers of getResults can iterate the live list while the run is still
	 * appending to it.
	 */
	private final List<TestStepResult> results = new CopyOnWriteArrayList<>();
	private volatile WsdlTestStep currentStep;
	private List<TestRunListener> listeners = new ArrayList<>();

	public WsdlTestCaseRunner(WsdlTestCase testCase)
	{
		super(testCase, "TestCase");
		this.testCase = testCase;
		this.runContext = new WsdlTestRunContext(this);
	}

	public WsdlTestCase getTestCase()
	{
		return testCase;
	}

	public WsdlTestRunContext getRunContext()
	{
		return runContext;
	}

	public List<TestStepResult> getResults()
	{
		return results;
	}

	protected void cancelCurrent(String reason)
	{
		// Reads the volatile field once into a local, so the clear in runParts' finally block
		// cannot make it null between the check and the call.
		WsdlTestStep step = currentStep;
		if (step != null)
		{
			step.cancel();
		}
	}

	private void fail(String reason)
	{
		// Only the first failure while running is recorded. If step A and then step B fail with
		// fail-on-error off, the reason stays "TestStep [A] failed".
		if (status == Status.RUNNING)
		{
			this.reason = reason;
			status = Status.FAILED;
		}
	}

	protected void runParts()
	{
		// Test case listeners come first, then the globally registered ones. The list is rebuilt
		// on every run and kept in the field for afterRun.
		listeners = new ArrayList<>(testCase.getTestRunListeners());
		listeners.addAll(Registries.getListenerRegistry().getListeners(TestRunListener.class));
		try
		{
			for (TestRunListener listener : listeners)
			{
				listener.beforeRun(this, runContext);
			}
			// The step count is re-read on each pass. The loop also stops as soon as the run's
			// status becomes CANCELED, which a canceled step result triggers below.
			for (int i = 0; i < testCase.getTestStepCount() && status != Status.CANCELED; i++)
			{
				WsdlTestStep step = testCase.getTestStepAt(i);
				if (step.isDisabled())
				{
					continue;
				}
				currentStep = step;
				// Stored before beforeStep, so listeners and the step see the index through the
				// context. Disabled steps never update it.
				runContext.setCurrentStepIndex(i);
				for (TestRunListener listener : listeners)
				{
					listener.beforeStep(this, runContext, step);
				}
				TestStepResult result = step.run(this, runContext);
				results.add(result);
				for (TestRunListener listener : listeners)
				{
					listener.afterStep(this, runContext, result);
				}
				if (result.getStatus() == TestStepStatus.FAILED)
				{
					fail("TestStep [" + step.getName() + "] failed");
					// With fail-on-error off, the run is already marked failed but later steps
					// still execute.
					if (testCase.getFailOnError())
					{
						break;
					}
				}
				else if (result.getStatus() == TestStepStatus.CANCELED)
				{
					cancel("TestStep [" + step.getName() + "] was canceled");
				}
			}
		}
		catch (RuntimeException e)
		{
			log.error("Error running TestCase [" + testCase.getName() + "]", e);
			fail(String.valueOf(e));
		}
		finally
		{
			// Cleared on every exit path, so cancelCurrent cannot cancel a step that is no longer
			// running.
			currentStep = null;
		}
	}

	protected void afterRun()
	{
		for (TestRunListener listener : listeners)
		{
			listener.afterRun(this, runContext);
		}
	}
}
