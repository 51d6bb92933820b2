/*
 * Runs a test suite and, when it finishes, shows its status, time taken and reason in an info
 * message. The listener acts only in afterRun, where it unregisters itself so the summary appears
 * once for each use of the action. The three other callbacks are empty.
 */
package com.eviware.soapui.impl.wsdl.actions.testsuite;

import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.WsdlTestSuiteRunner;
import com.eviware.soapui.model.testsuite.TestCaseRunner;
import com.eviware.soapui.model.testsuite.TestSuiteRunContext;
import com.eviware.soapui.model.testsuite.TestSuiteRunListener;
import com.eviware.soapui.model.testsuite.TestSuiteRunner;
import com.eviware.soapui.model.testsuite.TestCase;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

import javax.swing.SwingUtilities;

@ActionConfiguration(targetType = WsdlTestSuite.class, actionGroup = "WsdlTestSuiteActions")
public class TestSuiteTestRunnerAction extends AbstractSoapUIAction<WsdlTestSuite>
{
	public static final String SOAPUI_ACTION_ID = "TestSuiteTestRunnerAction";
	private static final MessageSupport messages = MessageSupport.getMessages(TestSuiteTestRunnerAction.class);

	public TestSuiteTestRunnerAction()
	{
		super(messages.get("TestSuiteTestRunnerAction.Title"), messages.get("TestSuiteTestRunnerAction.Description"));
	}

	@Override
	public void perform(WsdlTestSuite testSuite, Object param)
	{
		// Added before run is called, so the finishing callback is not missed.
		testSuite.addTestSuiteRunListener(new TestSuiteRunListener()
		{
			public void beforeRun(TestSuiteRunner testRunner, TestSuiteRunContext runContext)
			{
			}

			public void beforeTestCase(TestSuiteRunner testRunner, TestSuiteRunContext runContext, TestCase testCase)
			{
			}

			public void afterTestCase(TestSuiteRunner testRunner, TestSuiteRunContext runContext, TestCaseRunner testCaseRunner)
			{
			}

			public void afterRun(TestSuiteRunner testRunner, TestSuiteRunContext runContext)
			{
				// Removing itself first keeps later suite runs from triggering this listener
				// again.
				testSuite.removeTestSuiteRunListener(this);
				String message = messages.get("TestSuiteTestRunnerAction.Result", testSuite.getName(),
						testRunner.getStatus(), testRunner.getTimeTaken(),
						testRunner.getReason() == null ? "" : testRunner.getReason());
				// Displayed through invokeLater to keep the dialog work on the Swing event thread.
				SwingUtilities.invokeLater(() -> UISupport.showInfoMessage(message, testSuite.getName()));
			}
		});
		testSuite.run(true);
	}
}
