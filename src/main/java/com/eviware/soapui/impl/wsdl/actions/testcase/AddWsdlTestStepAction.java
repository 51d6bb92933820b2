/*
 * Adds a test step to a test case through a step factory and falls back to the Groovy script
 * factory when none is passed. The name comes from a String parameter or from a prompt. A factory
 * that can create the step directly does so. Otherwise the REST or WSDL request factory opens a
 * dialog in which the user picks a method, operation or request, and the selection is turned into
 * a step config and inserted into the test case. The new step is selected and returned, or null is
 * returned when nothing was created.
 */
package com.eviware.soapui.impl.wsdl.actions.testcase;

import com.eviware.soapui.config.TestStepConfig;
import com.eviware.soapui.impl.rest.RestMethod;
import com.eviware.soapui.impl.rest.RestRequest;
import com.eviware.soapui.impl.wsdl.WsdlOperation;
import com.eviware.soapui.impl.wsdl.WsdlRequest;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStep;
import com.eviware.soapui.impl.wsdl.teststeps.registry.GroovyScriptStepFactory;
import com.eviware.soapui.impl.wsdl.teststeps.registry.RestRequestStepFactory;
import com.eviware.soapui.impl.wsdl.teststeps.registry.WsdlTestRequestStepFactory;
import com.eviware.soapui.impl.wsdl.teststeps.registry.WsdlTestStepFactory;
import com.eviware.soapui.impl.wsdl.teststeps.registry.WsdlTestStepRegistry;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;
import com.eviware.soapui.ui.readydialog.support.AddTestRequestDialog;
import com.eviware.soapui.ui.readydialog.support.AddTestRequestDialogFactory;
import com.eviware.soapui.ui.readydialog.support.DefaultAddTestRequestDialogFactory;

@ActionConfiguration(targetType = WsdlTestCase.class, actionGroup = "WsdlTestCaseActions")
public class AddWsdlTestStepAction extends AbstractSoapUIAction<WsdlTestCase>
{
	public static final String SOAPUI_ACTION_ID = "AddWsdlTestStepAction";
	private static final MessageSupport messages = MessageSupport.getMessages(AddWsdlTestStepAction.class);
	/**
	 * One dialog factory per action instance, used only for request-type steps.
	 */
	private final AddTestRequestDialogFactory dialogFactory = new DefaultAddTestRequestDialogFactory();

	public AddWsdlTestStepAction()
	{
		super(messages.get("AddWsdlTestStepAction.Title"), messages.get("AddWsdlTestStepAction.Description"));
	}

	@Override
	public void perform(WsdlTestCase testCase, Object param)
	{
		// Any parameter that is not a step factory, including null, falls back to the Groovy
		// script factory.
		WsdlTestStepFactory factory = param instanceof WsdlTestStepFactory ? (WsdlTestStepFactory) param
				: WsdlTestStepRegistry.getInstance().getFactory(GroovyScriptStepFactory.GROOVY_TYPE);
		// The overload is called with a null parameter, so this path always prompts for the name.
		perform(testCase, factory, null);
	}

	/**
	 * Entry point for callers that pass a factory and, optionally, a fixed name as a String. It
	 * returns the added step, or null when the prompt is cancelled or no step was created.
	 */
	public WsdlTestStep perform(WsdlTestCase testCase, WsdlTestStepFactory factory, Object param)
	{
		// The default name is the factory's step name plus one past the current step count; with 3
		// steps and a factory named "Groovy Script" the prompt offers "Groovy Script 4".
		String name = param instanceof String ? (String) param : UISupport.prompt(
				messages.get("AddWsdlTestStepAction.Prompt"), factory.getTestStepName(),
				factory.getTestStepName() + " " + (testCase.getTestStepCount() + 1));
		if (name == null || name.trim().isEmpty())
		{
			return null;
		}
		// canCreate chooses the route: true adds the step directly by name, and false goes through
		// the request-selection dialog.
		WsdlTestStep testStep = factory.canCreate() ? testCase.addTestStep(factory, name.trim())
				: addRequestTestStep(testCase, factory, name.trim());
		if (testStep != null)
		{
			UISupport.select(testStep);
		}
		return testStep;
	}

	/**
	 * Only REST and WSDL request factories have a dialog here; any other factory yields null and
	 * adds nothing.
	 */
	private WsdlTestStep addRequestTestStep(WsdlTestCase testCase, WsdlTestStepFactory factory, String name)
	{
		AddTestRequestDialog dialog;
		if (factory instanceof RestRequestStepFactory)
		{
			dialog = dialogFactory.createRestDialog(testCase.getProject());
		}
		else if (factory instanceof WsdlTestRequestStepFactory)
		{
			dialog = dialogFactory.createWsdlDialog(testCase.getProject());
		}
		else
		{
			return null;
		}
		UISupport.showDialog(dialog);
		// The selection is read as soon as showDialog returns; a null or unrecognised selection
		// leaves config null, and no step is added.
		Object selection = dialog.getSelection();
		TestStepConfig config = null;
		// Each of the four accepted selection types maps to a config from the matching factory: a
		// REST dialog can yield a method or an existing request, and a WSDL dialog an operation or
		// a request.
		if (selection instanceof RestMethod)
		{
			config = RestRequestStepFactory.createConfig((RestMethod) selection, name);
		}
		else if (selection instanceof RestRequest)
		{
			config = RestRequestStepFactory.createConfig((RestRequest) selection, name);
		}
		else if (selection instanceof WsdlOperation)
		{
			config = WsdlTestRequestStepFactory.createConfig((WsdlOperation) selection, name);
		}
		else if (selection instanceof WsdlRequest)
		{
			config = WsdlTestRequestStepFactory.createConfig((WsdlRequest) selection, name);
		}
		// The config is inserted at position -1; without a config nothing is inserted.
		return config == null ? null : testCase.insertTestStep(config, -1);
	}
}
