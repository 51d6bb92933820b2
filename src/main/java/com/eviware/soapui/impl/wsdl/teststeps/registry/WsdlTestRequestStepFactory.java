/*
 * Registers the SOAP request step type and builds its XML config in two ways. One way starts from
 * an operation and fills in a fresh request body and the interface's first endpoint. The other
 * copies an existing request's config under a new name and id. Both go through newConfig, which
 * stamps the type, name, service and operation name that buildTestStep later hands to the step.
 * canCreate is false, so the inherited createNewTestStep returns null and these static builders
 * are the way to start a step.
 */
package com.eviware.soapui.impl.wsdl.teststeps.registry;

import com.eviware.soapui.config.RequestStepConfig;
import com.eviware.soapui.config.TestStepConfig;
import com.eviware.soapui.config.WsdlRequestConfig;
import com.eviware.soapui.impl.wsdl.WsdlOperation;
import com.eviware.soapui.impl.wsdl.WsdlRequest;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestRequestStep;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStep;

import java.util.UUID;

public class WsdlTestRequestStepFactory extends WsdlTestStepFactory
{
	public static final String REQUEST_TYPE = "request";

	public WsdlTestRequestStepFactory()
	{
		super(REQUEST_TYPE, "SOAP Request", "Sends a SOAP request and checks its response", "/soap_request_step.png");
	}

	@Override
	public WsdlTestStep buildTestStep(WsdlTestCase testCase, TestStepConfig config)
	{
		return new WsdlTestRequestStep(testCase, config);
	}

	@Override
	public boolean canCreate()
	{
		return false;
	}

	public static TestStepConfig createConfig(WsdlOperation operation, String name)
	{
		TestStepConfig config = newConfig(operation, name);
		WsdlRequestConfig requestConfig = ((RequestStepConfig) config.getConfig()).addNewRequest();
		requestConfig.setName(name);
		requestConfig.setEncoding("UTF-8");
		requestConfig.setRequest(operation.createRequest(true));
		// An interface with no endpoints leaves the request endpoint unset instead of indexing an
		// empty array.
		if (operation.getInterface().getEndpoints().length > 0)
		{
			requestConfig.setEndpoint(operation.getInterface().getEndpoints()[0]);
		}
		return config;
	}

	public static TestStepConfig createConfig(WsdlRequest request, String name)
	{
		TestStepConfig config = newConfig(request.getOperation(), name);
		WsdlRequestConfig requestConfig = ((RequestStepConfig) config.getConfig()).addNewRequest();
		requestConfig.set(request.getConfig());
		requestConfig.setName(name);
		// set() copied the source request's id along with the rest of its config, so a fresh
		// random id keeps the copy from sharing it.
		requestConfig.setId(UUID.randomUUID().toString());
		return config;
	}

	private static TestStepConfig newConfig(WsdlOperation operation, String name)
	{
		TestStepConfig config = TestStepConfig.Factory.newInstance();
		config.setType(REQUEST_TYPE);
		config.setName(name);
		// changeType retypes the generic config element as RequestStepConfig; both createConfig
		// casts of getConfig() rely on this.
		RequestStepConfig stepConfig = (RequestStepConfig) config.addNewConfig().changeType(RequestStepConfig.type);
		stepConfig.setService(operation.getInterface().getName());
		stepConfig.setOperationName(operation.getName());
		return config;
	}
}
