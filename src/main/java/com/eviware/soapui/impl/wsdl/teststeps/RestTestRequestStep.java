/*
 * Test step that sends a REST request and lets the inherited assertion logic judge the outcome.
 * The target method is found by the service name, resource full path and method name stored in the
 * step config. From that method a request object is built lazily and cached. If the method cannot
 * be resolved, running the step records a message and fails without sending anything.
 */
package com.eviware.soapui.impl.wsdl.teststeps;

import com.eviware.soapui.config.RestRequestStepConfig;
import com.eviware.soapui.config.TestStepConfig;
import com.eviware.soapui.impl.rest.AbstractRestService;
import com.eviware.soapui.impl.rest.RestMethod;
import com.eviware.soapui.impl.rest.RestRequest;
import com.eviware.soapui.impl.rest.RestResource;
import com.eviware.soapui.impl.wsdl.WsdlSubmitContext;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.testsuite.TestCaseRunContext;
import com.eviware.soapui.model.testsuite.TestCaseRunner;
import com.eviware.soapui.model.testsuite.TestStepResult.TestStepStatus;

public class RestTestRequestStep extends WsdlAssertableTestStep
{
	private RestRequestStepConfig stepConfig;
	private RestRequest testRequest;

	public RestTestRequestStep(WsdlTestCase testCase, TestStepConfig config)
	{
		super(testCase, config, "/rest_request_step.png");
		// changeType reinterprets the generic step config element as the REST step schema type, so
		// its service, path and method fields can be read.
		stepConfig = (RestRequestStepConfig) config.getConfig().changeType(RestRequestStepConfig.type);
	}

	public RestMethod getRestMethod()
	{
		// Returns null when the named interface is missing or is not a REST service.
		if (!(getProject().getInterfaceByName(stepConfig.getService()) instanceof AbstractRestService))
		{
			return null;
		}
		AbstractRestService service = (AbstractRestService) getProject().getInterfaceByName(stepConfig.getService());
		for (RestResource resource : service.getAllResources())
		{
			// The path is compared in the same getFullPath(false) form the step factory stores, so
			// a resource renamed or moved after the step was created no longer matches.
			if (resource.getFullPath(false).equals(stepConfig.getResourcePath()))
			{
				RestMethod method = resource.getRestMethodByName(stepConfig.getMethodName());
				if (method != null)
				{
					return method;
				}
			}
		}
		return null;
	}

	public RestRequest getTestRequest()
	{
		// While the method cannot be resolved this returns null and retries on each call. Once
		// built, the cached request is kept even if the method later disappears.
		if (testRequest == null && getRestMethod() != null)
		{
			testRequest = new RestRequest(getRestMethod(), stepConfig.getRestRequest(), false);
		}
		return testRequest;
	}

	@Override
	protected void doRun(WsdlTestStepResult result, TestCaseRunner testRunner, TestCaseRunContext runContext)
	{
		RestRequest request = getTestRequest();
		if (request == null)
		{
			result.addMessage("Missing REST method [" + stepConfig.getMethodName() + "] of [" + stepConfig.getService()
					+ stepConfig.getResourcePath() + "]");
			result.setStatus(TestStepStatus.FAILED);
			return;
		}
		// submit turns transport errors and non-finished submits into step errors; the response
		// itself is not examined further here.
		submit(result, () -> request.submit(new WsdlSubmitContext(this), false));
	}

	@Override
	public void release()
	{
		// The request exists only if getTestRequest ever succeeded, hence the null check.
		if (testRequest != null)
		{
			testRequest.release();
		}
		super.release();
	}
}
