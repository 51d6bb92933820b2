/*
 * Keeps a suite's test cases in memory, in step with the config's test case list. It notifies
 * suite listeners when cases, steps or security tests are added or removed, and it starts runs
 * through WsdlTestSuiteRunner. The constructor builds one WsdlTestCase per config entry in order,
 * so a case's list index matches its config index. removeTestCase relies on this to delete the
 * matching config entry. Listener lists are copy-on-write, so listeners may register or unregister
 * while an event is being fired.
 */
package com.eviware.soapui.impl.wsdl;

import com.eviware.soapui.config.TestCaseConfig;
import com.eviware.soapui.config.TestSuiteConfig;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.testsuite.TestStep;
import com.eviware.soapui.model.testsuite.TestSuite;
import com.eviware.soapui.model.testsuite.TestSuiteListener;
import com.eviware.soapui.model.testsuite.TestSuiteRunListener;
import com.eviware.soapui.report.allure.AllureRunReporter;
import com.eviware.soapui.security.SecurityTest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WsdlTestSuite extends AbstractWsdlModelItem<TestSuiteConfig> implements TestSuite
{
	private final WsdlProject project;
	/**
	 * Index i holds the case built from the i-th test case config. Additions and removals must
	 * update both lists so the indexes stay matched.
	 */
	private final List<WsdlTestCase> testCases = new ArrayList<>();
	/**
	 * Each loop iterates over a snapshot, so adding or removing a listener during dispatch cannot
	 * throw ConcurrentModificationException.
	 */
	private final List<TestSuiteListener> testSuiteListeners = new CopyOnWriteArrayList<>();
	private final List<TestSuiteRunListener> testSuiteRunListeners = new CopyOnWriteArrayList<>();

	public WsdlTestSuite(WsdlProject project, TestSuiteConfig config)
	{
		super(config, project, "/test_suite.png");
		this.project = project;
		for (TestCaseConfig testCaseConfig : config.getTestCaseList())
		{
			testCases.add(new WsdlTestCase(this, testCaseConfig));
		}
	}

	public WsdlProject getProject()
	{
		return project;
	}

	public String getLabel()
	{
		return getName();
	}

	@Override
	public List<? extends ModelItem> getChildren()
	{
		return getTestCaseList();
	}

	public int getTestCaseCount()
	{
		return testCases.size();
	}

	public WsdlTestCase getTestCaseAt(int index)
	{
		return testCases.get(index);
	}

	public List<WsdlTestCase> getTestCaseList()
	{
		// Returns a read-only copy, so callers can iterate while cases are added or removed.
		return Collections.unmodifiableList(new ArrayList<>(testCases));
	}

	public WsdlTestCase addNewTestCase(String name)
	{
		TestCaseConfig config = getConfig().addNewTestCase();
		config.setName(name);
		WsdlTestCase testCase = new WsdlTestCase(this, config);
		// The new case goes at the end of the in-memory list, and listeners hear of it only after
		// it is in the list.
		testCases.add(testCase);
		for (TestSuiteListener listener : testSuiteListeners)
		{
			listener.testCaseAdded(testCase);
		}
		return testCase;
	}

	public void removeTestCase(WsdlTestCase testCase)
	{
		// A case not in this suite gives -1, and the whole removal is skipped.
		int index = testCases.indexOf(testCase);
		if (index >= 0)
		{
			// Order matters here. The case leaves the list first, then listeners and security-test
			// listeners are told, then the case is released. Last, the config entry at the index
			// found before removal is deleted.
			testCases.remove(index);
			for (TestSuiteListener listener : testSuiteListeners)
			{
				listener.testCaseRemoved(testCase);
			}
			for (SecurityTest securityTest : testCase.getSecurityTestList())
			{
				fireSecurityTestRemoved(securityTest);
			}
			testCase.release();
			getConfig().removeTestCase(index);
		}
	}

	public void addTestSuiteListener(TestSuiteListener listener)
	{
		testSuiteListeners.add(listener);
	}

	public void removeTestSuiteListener(TestSuiteListener listener)
	{
		testSuiteListeners.remove(listener);
	}

	public void addTestSuiteRunListener(TestSuiteRunListener listener)
	{
		testSuiteRunListeners.add(listener);
	}

	public void removeTestSuiteRunListener(TestSuiteRunListener listener)
	{
		testSuiteRunListeners.remove(listener);
	}

	public List<TestSuiteRunListener> getTestSuiteRunListeners()
	{
		// Returns the live list, not a copy. The runner copies it when a run starts.
		return testSuiteRunListeners;
	}

	public void fireTestStepAdded(TestStep testStep, int index)
	{
		for (TestSuiteListener listener : testSuiteListeners)
		{
			listener.testStepAdded(testStep, index);
		}
	}

	public void fireTestStepRemoved(TestStep testStep, int index)
	{
		for (TestSuiteListener listener : testSuiteListeners)
		{
			listener.testStepRemoved(testStep, index);
		}
	}

	public void fireSecurityTestAdded(SecurityTest securityTest)
	{
		for (TestSuiteListener listener : testSuiteListeners)
		{
			listener.securityTestAdded(securityTest);
		}
	}

	public void fireSecurityTestRemoved(SecurityTest securityTest)
	{
		for (TestSuiteListener listener : testSuiteListeners)
		{
			listener.securityTestRemoved(securityTest);
		}
	}

	public WsdlTestSuiteRunner run(boolean async)
	{
		// The reporter is attached on every run call, before the runner is created.
		AllureRunReporter.attachTo(this);
		WsdlTestSuiteRunner runner = new WsdlTestSuiteRunner(this);
		// The runner is returned whether or not it runs async, so callers can wait on it or cancel
		// it.
		runner.start(async);
		return runner;
	}

	@Override
	public void release()
	{
		// Each case is released before the suite's own release.
		for (WsdlTestCase testCase : testCases)
		{
			testCase.release();
		}
		super.release();
	}
}
