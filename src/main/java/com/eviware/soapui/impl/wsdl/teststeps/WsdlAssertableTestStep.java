/*
 * Base for test steps whose outcome is checked by a list of assertions. run times the subclass's
 * doRun and converts any exception into a step error. Only if doRun left the status undecided does
 * it mark the step OK and let each enabled assertion downgrade it to FAILED. Assertions are built
 * from the step config at construction and kept in the same order as the config's assertion
 * entries; addAssertion and removeAssertion rely on this to keep both aligned. Listeners are told
 * about each assertion added or removed.
 */
package com.eviware.soapui.impl.wsdl.teststeps;

import com.eviware.soapui.config.TestAssertionConfig;
import com.eviware.soapui.config.TestStepConfig;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.teststeps.assertions.TestAssertionRegistry;
import com.eviware.soapui.impl.wsdl.teststeps.assertions.WsdlMessageAssertion;
import com.eviware.soapui.model.iface.Response;
import com.eviware.soapui.model.iface.Submit;
import com.eviware.soapui.model.testsuite.Assertable;
import com.eviware.soapui.model.testsuite.AssertionError;
import com.eviware.soapui.model.testsuite.AssertionsListener;
import com.eviware.soapui.model.testsuite.TestAssertion;
import com.eviware.soapui.model.testsuite.TestCaseRunContext;
import com.eviware.soapui.model.testsuite.TestCaseRunner;
import com.eviware.soapui.model.testsuite.TestStepResult;
import com.eviware.soapui.model.testsuite.TestStepResult.TestStepStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class WsdlAssertableTestStep extends WsdlTestStepWithProperties implements Assertable
{
	/**
	 * Index i here matches assertion entry i in the step config; removeAssertion removes by that
	 * same index from both.
	 */
	private final List<WsdlMessageAssertion> assertions = new ArrayList<>();
	private final List<AssertionsListener> assertionsListeners = new CopyOnWriteArrayList<>();

	protected WsdlAssertableTestStep(WsdlTestCase testCase, TestStepConfig config, String icon)
	{
		super(testCase, config, icon);
		for (TestAssertionConfig assertionConfig : config.getAssertionList())
		{
			assertions.add(TestAssertionRegistry.getInstance().buildAssertion(assertionConfig, this));
		}
	}

	protected abstract void doRun(WsdlTestStepResult result, TestCaseRunner testRunner, TestCaseRunContext runContext);

	protected Response submit(WsdlTestStepResult result, Callable<Submit> sender)
	{
		try
		{
			// A submit that did not reach FINISHED and a thrown exception both end as a step error
			// with FAILED status and a null response, so callers must handle null.
			Submit submit = sender.call();
			if (submit.getStatus() != Submit.Status.FINISHED)
			{
				result.setError(submit.getError());
				return null;
			}
			// Only on success is the HTTP status code recorded and a message such as "HTTP 200
			// from" followed by the endpoint added.
			result.setResponseStatusCode(submit.getResponse().getStatusCode());
			result.addMessage("HTTP " + submit.getResponse().getStatusCode() + " from " + submit.getResponse().getEndpoint());
			return submit.getResponse();
		}
		catch (Exception e)
		{
			result.setError(e);
			return null;
		}
	}

	public TestStepResult run(TestCaseRunner testRunner, TestCaseRunContext runContext)
	{
		WsdlTestStepResult result = new WsdlTestStepResult(this);
		result.startTimer();
		try
		{
			doRun(result, testRunner, runContext);
		}
		catch (Exception e)
		{
			result.setError(e);
		}
		result.stopTimer();
		// Any status already set by doRun, such as FAILED from an error, skips the assertions
		// entirely. Assertions therefore only see results the step itself did not reject.
		if (result.getStatus() == TestStepStatus.UNKNOWN)
		{
			result.setStatus(TestStepStatus.OK);
			for (WsdlMessageAssertion assertion : assertions)
			{
				// Every enabled assertion is evaluated even after one fails, so all their errors
				// are collected, each prefixed with the assertion name.
				if (!assertion.isDisabled() && assertion.assertResult(result) == AssertionStatus.FAILED)
				{
					result.setStatus(TestStepStatus.FAILED);
					for (AssertionError error : assertion.getErrors())
					{
						result.addMessage("[" + assertion.getName() + "] " + error);
					}
				}
			}
		}
		return result;
	}

	public int getAssertionCount()
	{
		return assertions.size();
	}

	public TestAssertion getAssertionAt(int index)
	{
		return assertions.get(index);
	}

	public List<TestAssertion> getAssertionList()
	{
		// Returns a copy, so callers cannot change the step's list through it.
		return new ArrayList<>(assertions);
	}

	public TestAssertion addAssertion(String type)
	{
		TestAssertionConfig config = getConfig().addNewAssertion();
		config.setType(type);
		config.setName(type);
		WsdlMessageAssertion assertion;
		try
		{
			assertion = TestAssertionRegistry.getInstance().buildAssertion(config, this);
		}
		catch (IllegalArgumentException e)
		{
			// The config entry was appended first. On an unknown type the last entry is removed
			// again, keeping config and list aligned, before the exception is rethrown.
			getConfig().removeAssertion(getConfig().sizeOfAssertionArray() - 1);
			throw e;
		}
		assertions.add(assertion);
		for (AssertionsListener listener : assertionsListeners)
		{
			listener.assertionAdded(assertion);
		}
		return assertion;
	}

	public void removeAssertion(TestAssertion assertion)
	{
		int index = assertions.indexOf(assertion);
		if (index >= 0)
		{
			assertions.remove(index);
			getConfig().removeAssertion(index);
			for (AssertionsListener listener : assertionsListeners)
			{
				listener.assertionRemoved(assertion);
			}
		}
	}

	public AssertionStatus getAssertionStatus()
	{
		// Disabled assertions count too. Any FAILED wins at once; otherwise the result is VALID if
		// at least one is VALID, and UNKNOWN when the list is empty or all are still UNKNOWN.
		AssertionStatus status = AssertionStatus.UNKNOWN;
		for (WsdlMessageAssertion assertion : assertions)
		{
			if (assertion.getStatus() == AssertionStatus.FAILED)
			{
				return AssertionStatus.FAILED;
			}
			if (assertion.getStatus() == AssertionStatus.VALID)
			{
				status = AssertionStatus.VALID;
			}
		}
		return status;
	}

	public void addAssertionsListener(AssertionsListener listener)
	{
		assertionsListeners.add(listener);
	}

	public void removeAssertionsListener(AssertionsListener listener)
	{
		assertionsListeners.remove(listener);
	}
}
