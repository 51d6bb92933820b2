/*
 * Adds a named test suite to a project and selects it, taking the name from a String parameter or,
 * failing that, from a prompt to the user.
 */
package com.eviware.soapui.impl.wsdl.actions.project;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

@ActionConfiguration(targetType = WsdlProject.class, actionGroup = "FunctionalModelItemActions")
public class AddNewTestSuiteAction extends AbstractSoapUIAction<WsdlProject>
{
	private static final MessageSupport messages = MessageSupport.getMessages(AddNewTestSuiteAction.class);

	public AddNewTestSuiteAction()
	{
		super(messages.get("AddNewTestSuiteAction.Title"), messages.get("AddNewTestSuiteAction.Description"));
	}

	@Override
	public void perform(WsdlProject project, Object param)
	{
		// A String parameter skips the prompt, so callers can create suites without a dialog. The
		// prompt's default is one past the current suite count, e.g. "TestSuite 4" when there are
		// three.
		String name = param instanceof String ? (String) param : UISupport.prompt(
				messages.get("AddNewTestSuiteAction.Prompt"), getName(), "TestSuite " + (project.getTestSuiteCount() + 1));
		// A null from a cancelled prompt, or a blank name, leaves the project unchanged; accepted
		// names are trimmed.
		if (name == null || name.trim().isEmpty())
		{
			return;
		}
		WsdlTestSuite testSuite = project.addNewTestSuite(name.trim());
		UISupport.select(testSuite);
	}
}
