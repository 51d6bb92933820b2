/*
 * Holds per-run state for one test case runner: the index of the step being executed and a map of
 * named values that steps and scripts can share during the run. get and set are aliases of
 * getProperty and setProperty.
 */
package com.eviware.soapui.impl.wsdl.testcase;

import com.eviware.soapui.model.testsuite.TestCase;
import com.eviware.soapui.model.testsuite.TestCaseRunContext;
import com.eviware.soapui.model.testsuite.TestCaseRunner;
import com.eviware.soapui.model.testsuite.TestStep;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WsdlTestRunContext implements TestCaseRunContext
{
	private final WsdlTestCaseRunner testRunner;
	private final Map<String, Object> properties = new ConcurrentHashMap<>();
	/**
	 * Starts at -1, meaning no step has started yet. Only the runner in the same package sets it.
	 */
	private int currentStepIndex = -1;

	public WsdlTestRunContext(WsdlTestCaseRunner testRunner)
	{
		this.testRunner = testRunner;
	}

	public TestCase getTestCase()
	{
		return testRunner.getTestCase();
	}

	public TestCaseRunner getTestRunner()
	{
		return testRunner;
	}

	public int getCurrentStepIndex()
	{
		return currentStepIndex;
	}

	void setCurrentStepIndex(int currentStepIndex)
	{
		this.currentStepIndex = currentStepIndex;
	}

	public TestStep getCurrentStep()
	{
		// Returns null before the first step (index -1) and when the index no longer fits the step
		// count, for example after steps were removed.
		return currentStepIndex < 0 || currentStepIndex >= getTestCase().getTestStepCount() ? null
				: getTestCase().getTestStepAt(currentStepIndex);
	}

	public Object getProperty(String name)
	{
		return properties.get(name);
	}

	public void setProperty(String name, Object value)
	{
		// ConcurrentHashMap rejects null values, so setting null removes the name instead, and
		// hasProperty then reports false.
		if (value == null)
		{
			properties.remove(name);
		}
		else
		{
			properties.put(name, value);
		}
	}

	public boolean hasProperty(String name)
	{
		return properties.containsKey(name);
	}

	public Object get(String name)
	{
		return getProperty(name);
	}

	public void set(String name, Object value)
	{
		setProperty(name, value);
	}
}
