/*
 * Creates REST request steps and the step configs they are built from. Both createConfig methods
 * record the service name, resource full path and method name that the step later uses to find its
 * method, then add a request entry. That entry is either a fresh one carrying the parameters of
 * the method and its resources plus the interface's first endpoint, or a copy of an existing
 * request.
 */
package com.eviware.soapui.impl.wsdl.teststeps.registry;

import com.eviware.soapui.config.RestRequestConfig;
import com.eviware.soapui.config.RestRequestStepConfig;
import com.eviware.soapui.config.TestStepConfig;
import com.eviware.soapui.impl.rest.RestMethod;
import com.eviware.soapui.impl.rest.RestRequest;
import com.eviware.soapui.impl.rest.RestResource;
import com.eviware.soapui.impl.rest.support.RestParamsPropertyHolder;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.teststeps.RestTestRequestStep;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStep;

public class RestRequestStepFactory extends WsdlTestStepFactory
{
	public static final String RESTREQUEST_TYPE = "restrequest";

	public RestRequestStepFactory()
	{
		super(RESTREQUEST_TYPE, "REST Request", "Sends a REST request and checks its response", "/rest_request_step.png");
	}

	@Override
	public WsdlTestStep buildTestStep(WsdlTestCase testCase, TestStepConfig config)
	{
		return new RestTestRequestStep(testCase, config);
	}

	@Override
	public boolean canCreate()
	{
		// The step type is not offered for direct creation; configs come from the createConfig
		// methods.
		return false;
	}

	public static TestStepConfig createConfig(RestMethod method, String name)
	{
		TestStepConfig config = newConfig(method, name);
		RestRequestConfig requestConfig = ((RestRequestStepConfig) config.getConfig()).addNewRestRequest();
		requestConfig.setName(name);
		RestParamsPropertyHolder params = new RestParamsPropertyHolder(null, requestConfig::addNewParameters);
		// Walks from the method's own resource up through each parent, adding each resource's
		// parameters, and then adds the method's parameters last.
		for (RestResource resource = method.getResource(); resource != null; resource = resource.getParentResource())
		{
			params.addParameters(resource.getParams());
		}
		params.addParameters(method.getParams());
		// With no endpoints, the request config is left without one.
		if (method.getInterface().getEndpoints().length > 0)
		{
			requestConfig.setEndpoint(method.getInterface().getEndpoints()[0]);
		}
		return config;
	}

	public static TestStepConfig createConfig(RestRequest request, String name)
	{
		TestStepConfig config = newConfig(request.getRestMethod(), name);
		RestRequestConfig requestConfig = ((RestRequestStepConfig) config.getConfig()).addNewRestRequest();
		// Copy first, then override, since set replaces the whole request element, including its
		// name and id. The fresh random id keeps the copy distinct from the source request.
		requestConfig.set(request.getConfig());
		requestConfig.setName(name);
		requestConfig.setId(java.util.UUID.randomUUID().toString());
		return config;
	}

	private static TestStepConfig newConfig(RestMethod method, String name)
	{
		TestStepConfig config = TestStepConfig.Factory.newInstance();
		config.setType(RESTREQUEST_TYPE);
		config.setName(name);
		RestRequestStepConfig stepConfig = (RestRequestStepConfig) config.addNewConfig().changeType(RestRequestStepConfig.type);
		stepConfig.setService(method.getInterface().getName());
		// Stored in the same getFullPath(false) form that the step compares against when resolving
		// its method.
		stepConfig.setResourcePath(method.getResource().getFullPath(false));
		stepConfig.setMethodName(method.getName());
		return config;
	}
}
