/*
 * Model item for a test case, holding its steps and security tests. Both lists are built from the
 * config at construction and kept index-aligned with the config's own lists. Inserting and
 * removing update the list and the config at the same index, then notify the test suite. Tags live
 * only in the config. Run listeners sit in a copy-on-write list. Each run call makes a new runner,
 * and isRunning looks only at the most recent one.
 */
package com.eviware.soapui.impl.wsdl.testcase;

import com.eviware.soapui.config.SecurityTestConfig;
import com.eviware.soapui.config.TestCaseConfig;
import com.eviware.soapui.config.TestStepConfig;
import com.eviware.soapui.impl.wsdl.AbstractWsdlModelItem;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStep;
import com.eviware.soapui.impl.wsdl.teststeps.registry.WsdlTestStepFactory;
import com.eviware.soapui.impl.wsdl.teststeps.registry.WsdlTestStepRegistry;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.testsuite.TestCase;
import com.eviware.soapui.model.testsuite.TestRunListener;
import com.eviware.soapui.model.testsuite.TestRunner;
import com.eviware.soapui.report.allure.AllureRunReporter;
import com.eviware.soapui.security.SecurityTest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class WsdlTestCase extends AbstractWsdlModelItem<TestCaseConfig> implements TestCase
{
	private final WsdlTestSuite testSuite;
	/**
	 * Step i here is config test step i; insertTestStep and removeTestStep depend on this.
	 */
	private final List<WsdlTestStep> testSteps = new ArrayList<>();
	private final List<SecurityTest> securityTests = new ArrayList<>();
	/**
	 * Copy-on-write, so listeners can be added or removed while a run iterates over them.
	 */
	private final List<TestRunListener> testRunListeners = new CopyOnWriteArrayList<>();
	/**
	 * Volatile because isRunning may read it from another thread than the one that started the
	 * run.
	 */
	private volatile WsdlTestCaseRunner lastRunner;

	public WsdlTestCase(WsdlTestSuite testSuite, TestCaseConfig config)
	{
		super(config, testSuite, "/test_case.png");
		this.testSuite = testSuite;
		for (TestStepConfig stepConfig : config.getTestStepList())
		{
			testSteps.add(WsdlTestStepRegistry.getInstance().createTestStep(this, stepConfig));
		}
		for (SecurityTestConfig securityTestConfig : config.getSecurityTestList())
		{
			securityTests.add(new SecurityTest(this, securityTestConfig));
		}
	}

	public WsdlTestSuite getTestSuite()
	{
		return testSuite;
	}

	public WsdlProject getProject()
	{
		return testSuite.getProject();
	}

	public String getLabel()
	{
		return getName();
	}

	public boolean getFailOnError()
	{
		// A flag that was never set counts as true.
		return !getConfig().isSetFailOnError() || getConfig().getFailOnError();
	}

	public void setFailOnError(boolean failOnError)
	{
		getConfig().setFailOnError(failOnError);
	}

	@Override
	public List<? extends ModelItem> getChildren()
	{
		return getTestStepList();
	}

	public int getTestStepCount()
	{
		return testSteps.size();
	}

	public WsdlTestStep getTestStepAt(int index)
	{
		return testSteps.get(index);
	}

	public List<WsdlTestStep> getTestStepList()
	{
		// An unmodifiable snapshot; later changes to the test case do not show in it.
		return Collections.unmodifiableList(new ArrayList<>(testSteps));
	}

	public WsdlTestStep addTestStep(WsdlTestStepFactory factory, String name)
	{
		TestStepConfig config = factory.createNewTestStep(this, name);
		// When the factory returns no config, no step is added and null is returned.
		return config == null ? null : insertTestStep(config, -1);
	}

	public WsdlTestStep insertTestStep(TestStepConfig config, int index)
	{
		// An index out of range, including -1, appends; for example with 3 steps, index 7 becomes
		// 3.
		if (index < 0 || index > testSteps.size())
		{
			index = testSteps.size();
		}
		// The new config entry sits at the same index the step will take, and the step is built on
		// this entry, not on the config passed in.
		TestStepConfig newConfig = (TestStepConfig) getConfig().insertNewTestStep(index).set(config);
		WsdlTestStep step;
		try
		{
			step = WsdlTestStepRegistry.getInstance().createTestStep(this, newConfig);
		}
		catch (RuntimeException e)
		{
			// If the step cannot be created, its config entry is removed again so config and list
			// stay aligned, then the error is rethrown.
			getConfig().removeTestStep(index);
			throw e;
		}
		testSteps.add(index, step);
		// The suite is notified only after the step is in the list at that index.
		testSuite.fireTestStepAdded(step, index);
		return step;
	}

	public void removeTestStep(WsdlTestStep step)
	{
		int index = testSteps.indexOf(step);
		// A step not in this test case is ignored.
		if (index >= 0)
		{
			testSteps.remove(index);
			testSuite.fireTestStepRemoved(step, index);
			step.release();
			// The config entry is removed at the same index, which is valid because both lists are
			// aligned.
			getConfig().removeTestStep(index);
		}
	}

	public List<SecurityTest> getSecurityTestList()
	{
		return Collections.unmodifiableList(new ArrayList<>(securityTests));
	}

	public int getSecurityTestCount()
	{
		return securityTests.size();
	}

	public SecurityTest addNewSecurityTest(String name)
	{
		// Appended to the config just as the security test is appended to the list, keeping
		// indexes aligned.
		SecurityTestConfig config = getConfig().addNewSecurityTest();
		config.setName(name);
		SecurityTest securityTest = new SecurityTest(this, config);
		securityTests.add(securityTest);
		testSuite.fireSecurityTestAdded(securityTest);
		return securityTest;
	}

	public void removeSecurityTest(SecurityTest securityTest)
	{
		int index = securityTests.indexOf(securityTest);
		if (index >= 0)
		{
			securityTests.remove(index);
			testSuite.fireSecurityTestRemoved(securityTest);
			securityTest.release();
			getConfig().removeSecurityTest(index);
		}
	}

	public Set<String> getTagIds()
	{
		// A copy in config order, with duplicates dropped.
		return new LinkedHashSet<>(getConfig().getTagIdList());
	}

	public void addTagId(String tagId)
	{
		// The same tag id is never stored twice.
		if (!getConfig().getTagIdList().contains(tagId))
		{
			getConfig().addTagId(tagId);
		}
	}

	public void removeTagId(String tagId)
	{
		getConfig().getTagIdList().remove(tagId);
	}

	public void addTestRunListener(TestRunListener listener)
	{
		testRunListeners.add(listener);
	}

	public void removeTestRunListener(TestRunListener listener)
	{
		testRunListeners.remove(listener);
	}

	public List<TestRunListener> getTestRunListeners()
	{
		return testRunListeners;
	}

	public WsdlTestCaseRunner run(boolean async)
	{
		// The reporter is attached before the runner is created and started.
		AllureRunReporter.attachTo(this);
		WsdlTestCaseRunner runner = new WsdlTestCaseRunner(this);
		// Recorded before start so isRunning already sees this run, even for a synchronous one.
		lastRunner = runner;
		runner.start(async);
		return runner;
	}

	public boolean isRunning()
	{
		WsdlTestCaseRunner runner = lastRunner;
		// Only the latest runner is checked; an earlier run still going is not counted.
		return runner != null && runner.getStatus() == TestRunner.Status.RUNNING;
	}

	@Override
	public void release()
	{
		for (WsdlTestStep step : testSteps)
		{
			step.release();
		}
		for (SecurityTest securityTest : securityTests)
		{
			securityTest.release();
		}
		super.release();
	}
}
