/*
 * Builds a new test suite from a WSDL interface, with one test case per operation. Each case gets
 * one request step per saved request, or a single step built from the operation when it has no
 * saved requests. When started from the UI, it first prompts for the suite name, and an empty or
 * canceled prompt stops before anything is created.
 */
package com.eviware.soapui.impl.wsdl.actions.iface;

import com.eviware.soapui.impl.wsdl.WsdlInterface;
import com.eviware.soapui.impl.wsdl.WsdlOperation;
import com.eviware.soapui.impl.wsdl.WsdlRequest;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.teststeps.registry.WsdlTestRequestStepFactory;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

@ActionConfiguration(targetType = WsdlInterface.class)
public class GenerateWsdlTestSuiteAction extends AbstractSoapUIAction<WsdlInterface> {
	public static final String SOAPUI_ACTION_ID = "GenerateWsdlTestSuiteAction";
	private static final MessageSupport messages = MessageSupport.getMessages(GenerateWsdlTestSuiteAction.class);

	public GenerateWsdlTestSuiteAction() {
		super(messages.get("GenerateWsdlTestSuiteAction.Title"), messages.get("GenerateWsdlTestSuiteAction.Description"));
	}

	@Override
	public void perform(WsdlInterface iface, Object param) {
		generateTestSuite(iface, true);
	}

	public WsdlTestSuite generateTestSuite(WsdlInterface iface, boolean askForName) {
		// For an interface named StockQuote the default name is "StockQuote TestSuite". This name
		// is used as-is when no prompt is shown.
		String name = iface.getName() + " TestSuite";
		if (askForName) {
			name = UISupport.prompt(messages.get("GenerateWsdlTestSuiteAction.Prompt"), getName(), name);
			// A null (canceled) or empty answer returns null, and no suite is created.
			if (StringUtils.isNullOrEmpty(name)) {
				return null;
			}
		}
		// The name is trimmed before the suite is added to the project.
		WsdlTestSuite testSuite = iface.getProject().addNewTestSuite(name.trim());
		for (WsdlOperation operation : iface.getOperationList()) {
			// Operation GetQuote gives a case named "GetQuote TestCase".
			WsdlTestCase testCase = testSuite.addNewTestCase(operation.getName() + " TestCase");
			// Without this step, an operation with no saved requests would give a case with no
			// steps.
			if (operation.getRequestCount() == 0) {
				testCase.insertTestStep(WsdlTestRequestStepFactory.createConfig(operation, operation.getName()), -1);
			}
			for (WsdlRequest request : operation.getRequestList()) {
				// A step is named after its operation and request. Operation GetQuote with request
				// "Request 1" gives "GetQuote - Request 1".
				testCase.insertTestStep(WsdlTestRequestStepFactory.createConfig(request,
						operation.getName() + " - " + request.getName()), -1);
			}
		}
		return testSuite;
	}
}
