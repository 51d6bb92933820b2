/*
 * Test step that sends a SOAP request for an operation found by the service and operation names in
 * the step config, building and caching the request object on first use. A missing operation fails
 * the step without sending. After sending, a response whose body looks like a SOAP Fault fails the
 * step before any assertions run.
 */
package com.eviware.soapui.impl.wsdl.teststeps;

import com.eviware.soapui.config.RequestStepConfig;
import com.eviware.soapui.config.TestStepConfig;
import com.eviware.soapui.impl.wsdl.WsdlInterface;
import com.eviware.soapui.impl.wsdl.WsdlOperation;
import com.eviware.soapui.impl.wsdl.WsdlRequest;
import com.eviware.soapui.impl.wsdl.WsdlSubmitContext;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.iface.Response;
import com.eviware.soapui.model.testsuite.TestCaseRunContext;
import com.eviware.soapui.model.testsuite.TestCaseRunner;
import com.eviware.soapui.model.testsuite.TestStepResult.TestStepStatus;

public class WsdlTestRequestStep extends WsdlAssertableTestStep
{
	private final RequestStepConfig stepConfig;
	private WsdlRequest testRequest;

	public WsdlTestRequestStep(WsdlTestCase testCase, TestStepConfig config)
	{
		super(testCase, config, "/soap_request_step.png");
		stepConfig = (RequestStepConfig) config.getConfig().changeType(RequestStepConfig.type);
	}

	public WsdlOperation getOperation()
	{
		// Returns null when the named interface is missing or is not a WSDL interface;
		// getOperationByName decides the rest.
		if (!(getProject().getInterfaceByName(stepConfig.getService()) instanceof WsdlInterface))
		{
			return null;
		}
		return ((WsdlInterface) getProject().getInterfaceByName(stepConfig.getService()))
				.getOperationByName(stepConfig.getOperationName());
	}

	public WsdlRequest getTestRequest()
	{
		// Stays null and is retried on each call while the operation cannot be found. Once built,
		// the request is reused.
		if (testRequest == null && getOperation() != null)
		{
			testRequest = new WsdlRequest(getOperation(), stepConfig.getRequest(), false);
		}
		return testRequest;
	}

	@Override
	protected void doRun(WsdlTestStepResult result, TestCaseRunner testRunner, TestCaseRunContext runContext)
	{
		WsdlRequest request = getTestRequest();
		if (request == null)
		{
			result.addMessage("Missing SOAP operation [" + stepConfig.getOperationName() + "] of ["
					+ stepConfig.getService() + "]");
			result.setStatus(TestStepStatus.FAILED);
			return;
		}
		Response response = submit(result, () -> request.submit(new WsdlSubmitContext(this), false));
		String content = response == null ? null : response.getContentAsString();
		// (?s) lets .* span line breaks, and the optional group accepts any namespace prefix.
		// "<soap:Fault>" and "<Fault " both match, while "<FaultCode>" does not, because Fault
		// must be followed by whitespace or ">".
		if (content != null && content.matches("(?s).*<(\\w+:)?Fault[\\s>].*"))
		{
			result.addMessage("Response is a SOAP Fault");
			// Setting FAILED here means the inherited run skips assertions for this result.
			result.setStatus(TestStepStatus.FAILED);
		}
	}

	@Override
	public void release()
	{
		if (testRequest != null)
		{
			testRequest.release();
		}
		super.release();
	}
}
