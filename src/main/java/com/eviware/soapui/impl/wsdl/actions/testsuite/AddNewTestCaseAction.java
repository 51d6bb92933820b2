/*
 * Adds a named test case to a test suite and selects it; the name comes from a String parameter
 * when one is given, otherwise from a prompt.
 */
package com.eviware.soapui.impl.wsdl.actions.testsuite;

import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

@ActionConfiguration(targetType = WsdlTestSuite.class, actionGroup = "WsdlTestSuiteActions")
public class AddNewTestCaseAction extends AbstractSoapUIAction<WsdlTestSuite>
{
	public static final String SOAPUI_ACTION_ID = "AddNewTestCaseAction";
	private static final MessageSupport messages = MessageSupport.getMessages(AddNewTestCaseAction.class);

	public AddNewTestCaseAction()
	{
		super(messages.get("AddNewTestCaseAction.Title"), messages.get("AddNewTestCaseAction.Description"));
	}

	@Override
	public void perform(WsdlTestSuite testSuite, Object param)
	{
		// The suggested name is one past the current count, e.g. "TestCase 2" in a suite that has
		// one case.
		String name = param instanceof String ? (String) param : UISupport.prompt(
				messages.get("AddNewTestCaseAction.Prompt"), getName(), "TestCase " + (testSuite.getTestCaseCount() + 1));
		// A null from a cancelled prompt or a blank name adds nothing; accepted names are trimmed.
		if (name == null || name.trim().isEmpty())
		{
			return;
		}
		WsdlTestCase testCase = testSuite.addNewTestCase(name.trim());
		UISupport.select(testCase);
	}
}
