/*
 * Runs a test case and, when the run ends, shows a message with its status, time taken, and each
 * step's status and messages. A one-shot listener is registered before the run starts and removes
 * itself in afterRun, so repeated use of the action does not leave listeners behind.
 */
package com.eviware.soapui.impl.wsdl.actions.testcase;

import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.support.TestRunListenerAdapter;
import com.eviware.soapui.model.testsuite.TestCaseRunContext;
import com.eviware.soapui.model.testsuite.TestCaseRunner;
import com.eviware.soapui.model.testsuite.TestStepResult;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

import javax.swing.SwingUtilities;

@ActionConfiguration(targetType = WsdlTestCase.class, actionGroup = "WsdlTestCaseActions")
public class TestCaseTestRunnerAction extends AbstractSoapUIAction<WsdlTestCase>
{
	public static final String SOAPUI_ACTION_ID = "TestCaseTestRunnerAction";
	private static final MessageSupport messages = MessageSupport.getMessages(TestCaseTestRunnerAction.class);

	public TestCaseTestRunnerAction()
	{
		super(messages.get("TestCaseTestRunnerAction.Title"), messages.get("TestCaseTestRunnerAction.Description"));
	}

	@Override
	public void perform(WsdlTestCase testCase, Object param)
	{
		// Registered before run is called, so the end of even a very short run is caught.
		testCase.addTestRunListener(new TestRunListenerAdapter()
		{
			@Override
			public void afterRun(TestCaseRunner testRunner, TestCaseRunContext runContext)
			{
				// Removing itself inside the callback makes this listener report a single run.
				testCase.removeTestRunListener(this);
				StringBuilder message = new StringBuilder(messages.get("TestCaseTestRunnerAction.Result",
						testCase.getName(), testRunner.getStatus(), testRunner.getTimeTaken()));
				for (TestStepResult result : testRunner.getResults())
				{
					message.append('\n').append(result.getTestStep().getName()).append(": ").append(result.getStatus());
					for (String line : result.getMessages())
					{
						// Step messages are indented four spaces under their step line, e.g. "Step
						// 1: FAILED" followed by "    <message>".
						message.append("\n    ").append(line);
					}
				}
				// The text is built in the callback, and only its display is handed to the Swing
				// event thread.
				SwingUtilities.invokeLater(() -> UISupport.showInfoMessage(message.toString(), testCase.getName()));
			}
		});
		testCase.run(true);
	}
}
