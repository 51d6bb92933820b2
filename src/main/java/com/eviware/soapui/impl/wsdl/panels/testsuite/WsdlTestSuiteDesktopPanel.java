/*
 * Test suite panel whose rows are the suite's test cases, each filled from the runner of that test
 * case's last run with status, time and reason. Suite run events and test case add or remove
 * events feed the base panel, and release detaches both listeners.
 */
package com.eviware.soapui.impl.wsdl.panels.testsuite;

import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.WsdlTestSuiteRunner;
import com.eviware.soapui.impl.wsdl.panels.support.AbstractTestItemDesktopPanel;
import com.eviware.soapui.model.support.AnyTestRunListenerAdapter;
import com.eviware.soapui.model.support.TestSuiteListenerAdapter;
import com.eviware.soapui.model.testsuite.TestCase;
import com.eviware.soapui.model.testsuite.TestCaseRunner;
import com.eviware.soapui.model.testsuite.TestSuiteListener;
import com.eviware.soapui.model.testsuite.TestSuiteRunContext;
import com.eviware.soapui.model.testsuite.TestSuiteRunner;
import com.welvitro.functional.actions.toolbar.RunTestSuiteToolBarAction;

public class WsdlTestSuiteDesktopPanel extends AbstractTestItemDesktopPanel<WsdlTestSuite, TestCase, TestCaseRunner>
{
	/**
	 * Each finished test case stores its runner as the row result, so the row reads that runner's
	 * status, time taken and reason.
	 */
	private final AnyTestRunListenerAdapter runListener = new AnyTestRunListenerAdapter()
	{
		@Override
		public void beforeRun(TestSuiteRunner testRunner, TestSuiteRunContext runContext)
		{
			runStarted();
		}

		@Override
		public void afterTestCase(TestSuiteRunner testRunner, TestSuiteRunContext runContext, TestCaseRunner testCaseRunner)
		{
			partFinished(testCaseRunner.getTestCase(), testCaseRunner);
		}

		@Override
		public void afterRun(TestSuiteRunner testRunner, TestSuiteRunContext runContext)
		{
			runFinished(testRunner);
		}
	};

	private final TestSuiteListener casesListener = new TestSuiteListenerAdapter()
	{
		// An added test case only needs a redraw because rows are counted live; a removal also
		// drops its stored runner.
		@Override
		public void testCaseAdded(TestCase testCase)
		{
			updateView(null);
		}

		@Override
		public void testCaseRemoved(TestCase testCase)
		{
			partRemoved(testCase);
		}
	};

	public WsdlTestSuiteDesktopPanel(WsdlTestSuite testSuite)
	{
		// Four columns: the test case name, then the three values returned by describe.
		super(testSuite, new RunTestSuiteToolBarAction(), "WsdlTestSuiteDesktopPanel", "TestCase", "Status", "Time",
				"Reason");
		testSuite.addTestSuiteRunListener(runListener);
		testSuite.addTestSuiteListener(casesListener);
		buildDesktopPanelUI();
	}

	@Override
	protected int getPartCount()
	{
		return getModelItem().getTestCaseCount();
	}

	@Override
	protected TestCase getPartAt(int index)
	{
		return getModelItem().getTestCaseAt(index);
	}

	@Override
	protected Object[] describe(TestCaseRunner result)
	{
		// Order matches the Status, Time and Reason columns, and a null reason becomes an empty
		// string so its cell stays blank.
		return new Object[]{result.getStatus(), result.getTimeTaken(),
				result.getReason() == null ? "" : result.getReason()};
	}

	@Override
	protected WsdlTestSuiteRunner startRun()
	{
		return getModelItem().run(true);
	}

	@Override
	protected boolean release()
	{
		// Detaches the listeners added in the constructor before the base panel is released.
		getModelItem().removeTestSuiteRunListener(runListener);
		getModelItem().removeTestSuiteListener(casesListener);
		return super.release();
	}
}
