/*
 * Runs a suite's test cases one after another, as the runParts, afterRun and cancelCurrent steps
 * of AbstractTestItemRunner. Each finished case runner is stored in results. Events go to the
 * suite's run listeners and to globally registered TestSuiteRunListeners. The runner also acts as
 * its own run context, with a property map shared for the run.
 */
package com.eviware.soapui.impl.wsdl;

import com.eviware.soapui.impl.wsdl.support.AbstractTestItemRunner;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCaseRunner;
import com.eviware.soapui.model.testsuite.TestCaseRunner;
import com.eviware.soapui.model.testsuite.TestSuiteRunContext;
import com.eviware.soapui.model.testsuite.TestSuiteRunListener;
import com.eviware.soapui.model.testsuite.TestSuiteRunner;
import com.welvitro.ready.core.Registries;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class WsdlTestSuiteRunner extends AbstractTestItemRunner<WsdlTestSuite>
		implements TestSuiteRunner, TestSuiteRunContext
{
	private final WsdlTestSuite testSuite;
	/**
	 * Holds case runners in the order they ran. Copy-on-write lets other threads read it during a
	 * run.
	 */
	private final List<TestCaseRunner> results = new CopyOnWriteArrayList<>();
	private final Map<String, Object> properties = new ConcurrentHashMap<>();
	/**
	 * Volatile so a cancel from another thread sees the case that is running now.
	 */
	private volatile WsdlTestCaseRunner currentRunner;
	/**
	 * Rebuilt by runParts, and afterRun uses the same list. This way beforeRun and afterRun reach
	 * the same listeners.
	 */
	private List<TestSuiteRunListener> listeners = new ArrayList<>();

	public WsdlTestSuiteRunner(WsdlTestSuite testSuite)
	{
		super(testSuite, "TestSuite");
		this.testSuite = testSuite;
	}

	public WsdlTestSuite getTestSuite()
	{
		return testSuite;
	}

	public List<TestCaseRunner> getResults()
	{
		return results;
	}

	public Object getProperty(String name)
	{
		return properties.get(name);
	}

	public void setProperty(String name, Object value)
	{
		// ConcurrentHashMap throws NullPointerException for a null name or value.
		properties.put(name, value);
	}

	public boolean hasProperty(String name)
	{
		return properties.containsKey(name);
	}

	protected void cancelCurrent(String reason)
	{
		// The field is read once into a local, because runParts may set it to null between the
		// check and the call.
		WsdlTestCaseRunner runner = currentRunner;
		if (runner != null)
		{
			runner.cancel(reason);
		}
	}

	protected void runParts()
	{
		// The suite's listeners come first, then registry listeners. The copy means changes to
		// either source during the run have no effect.
		listeners = new ArrayList<>(testSuite.getTestSuiteRunListeners());
		listeners.addAll(Registries.getListenerRegistry().getListeners(TestSuiteRunListener.class));
		for (TestSuiteRunListener listener : listeners)
		{
			listener.beforeRun(this, this);
		}
		// Cancellation is checked only between cases. A case already running is stopped through
		// cancelCurrent.
		for (WsdlTestCase testCase : testSuite.getTestCaseList())
		{
			if (status == Status.CANCELED)
			{
				break;
			}
			for (TestSuiteRunListener listener : listeners)
			{
				listener.beforeTestCase(this, this, testCase);
			}
			WsdlTestCaseRunner runner = new WsdlTestCaseRunner(testCase);
			currentRunner = runner;
			// The case runs to the end on this thread before the next case starts.
			runner.run();
			results.add(runner);
			for (TestSuiteRunListener listener : listeners)
			{
				listener.afterTestCase(this, this, runner);
			}
			// A failing case marks the suite FAILED only while it is still RUNNING. The first
			// failing case sets the reason, and later failures or a cancel do not overwrite it.
			// The loop goes on after a failure.
			if (runner.getStatus() == Status.FAILED && status == Status.RUNNING)
			{
				status = Status.FAILED;
				reason = "TestCase [" + testCase.getName() + "] failed";
			}
		}
		// Cleared so a cancel that comes after the loop has no case to cancel.
		currentRunner = null;
	}

	protected void afterRun()
	{
		for (TestSuiteRunListener listener : listeners)
		{
			listener.afterRun(this, this);
		}
	}
}
