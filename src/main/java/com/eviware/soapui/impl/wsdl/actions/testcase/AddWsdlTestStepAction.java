package com.eviware.soapui.impl.wsdl.actions.testcase;

import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStep;
import com.eviware.soapui.impl.wsdl.teststeps.registry.GroovyScriptStepFactory;
import com.eviware.soapui.impl.wsdl.teststeps.registry.WsdlTestStepFactory;
import com.eviware.soapui.impl.wsdl.teststeps.registry.WsdlTestStepRegistry;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

/**
 * Adds a step of a kind (the factory given, by default a Groovy script) to the end of a test case, under a name
 * the user gives, and selects it.
 */
@ActionConfiguration(targetType = WsdlTestCase.class, actionGroup = "WsdlTestCaseActions")
public class AddWsdlTestStepAction extends AbstractSoapUIAction<WsdlTestCase> {
	public static final String SOAPUI_ACTION_ID = "AddWsdlTestStepAction";
	private static final MessageSupport messages = MessageSupport.getMessages(AddWsdlTestStepAction.class);

	public AddWsdlTestStepAction() {
		super(messages.get("AddWsdlTestStepAction.Title"), messages.get("AddWsdlTestStepAction.Description"));
	}

	@Override
	public void perform(WsdlTestCase testCase, Object param) {
		WsdlTestStepFactory factory = param instanceof WsdlTestStepFactory ? (WsdlTestStepFactory) param
				: WsdlTestStepRegistry.getInstance().getFactory(GroovyScriptStepFactory.GROOVY_TYPE);
		perform(testCase, factory, null);
	}

	public WsdlTestStep perform(WsdlTestCase testCase, WsdlTestStepFactory factory, Object param) {
		String name = param instanceof String ? (String) param : UISupport.prompt(
				messages.get("AddWsdlTestStepAction.Prompt"), factory.getTestStepName(),
				factory.getTestStepName() + " " + (testCase.getTestStepCount() + 1));
		if (name == null || name.trim().isEmpty()) {
			return null;
		}
		WsdlTestStep testStep = testCase.addTestStep(factory, name.trim());
		if (testStep != null) {
			UISupport.select(testStep);
		}
		return testStep;
	}
}
