/*
 * Registers the XML-RPC request step type. createNewTestStep gathers every method of the project's
 * XML-RPC services and asks the user to pick one in a dialog, then builds the config from that
 * choice; when headless or when no methods exist it yields null. The static createConfig pair
 * mirrors the SOAP factory. One builds from a method with a fresh request body and the first
 * endpoint; the other copies an existing request under a new name and random id. Both go through
 * newConfig.
 */
package com.eviware.soapui.impl.wsdl.teststeps.registry;

import com.eviware.soapui.config.TestStepConfig;
import com.eviware.soapui.config.XmlRpcRequestConfig;
import com.eviware.soapui.config.XmlRpcRequestStepConfig;
import com.eviware.soapui.impl.rpc.XmlRpcMethod;
import com.eviware.soapui.impl.rpc.XmlRpcRequest;
import com.eviware.soapui.impl.rpc.XmlRpcService;
import com.eviware.soapui.impl.rpc.XmlRpcTestStepRequest;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStep;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.support.UISupport;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.swing.JOptionPane;

public class XmlRpcTestStepFactory extends WsdlTestStepFactory
{
	public static final String XMLRPC_TYPE = "XmlRpcTestStep";

	public XmlRpcTestStepFactory()
	{
		super(XMLRPC_TYPE, "XML-RPC Request", "Sends an XML-RPC request and checks its response", "/XmlRpcRequest.png");
	}

	@Override
	public WsdlTestStep buildTestStep(WsdlTestCase testCase, TestStepConfig config)
	{
		return new XmlRpcTestStepRequest(testCase, config);
	}

	@Override
	public TestStepConfig createNewTestStep(WsdlTestCase testCase, String name)
	{
		List<XmlRpcMethod> methods = new ArrayList<>();
		for (Interface iface : testCase.getProject().getInterfaceList())
		{
			if (iface instanceof XmlRpcService)
			{
				methods.addAll(((XmlRpcService) iface).getOperationList());
			}
		}
		// With no methods there is nothing to offer, and in headless mode no dialog can be shown,
		// so no step is created.
		if (methods.isEmpty() || UISupport.isHeadless())
		{
			return null;
		}
		String[] names = new String[methods.size()];
		for (int i = 0; i < names.length; i++)
		{
			// Each label joins service and method name, e.g. "Calc - add"; the dialog returns the
			// chosen label, which is matched back to its method by position below.
			names[i] = methods.get(i).getInterface().getName() + " - " + methods.get(i).getName();
		}
		// names[0] is preselected; a cancelled dialog returns null, which matches no label, so the
		// loop falls through to return null.
		Object choice = JOptionPane.showInputDialog(UISupport.getMainFrame(), "XML-RPC method", getTestStepName(),
				JOptionPane.QUESTION_MESSAGE, null, names, names[0]);
		for (int i = 0; i < names.length; i++)
		{
			// If two methods produce the same label, the first one in the list wins.
			if (names[i].equals(choice))
			{
				return createConfig(methods.get(i), name);
			}
		}
		return null;
	}

	public static TestStepConfig createConfig(XmlRpcMethod method, String name)
	{
		TestStepConfig config = newConfig(method, name);
		XmlRpcRequestConfig requestConfig = ((XmlRpcRequestStepConfig) config.getConfig()).addNewRequest();
		requestConfig.setName(name);
		requestConfig.setRequest(method.createRequest(true));
		if (method.getInterface().getEndpoints().length > 0)
		{
			requestConfig.setEndpoint(method.getInterface().getEndpoints()[0]);
		}
		return config;
	}

	public static TestStepConfig createConfig(XmlRpcRequest request, String name)
	{
		// Precondition: the request's operation must be an XmlRpcMethod, or the cast throws.
		TestStepConfig config = newConfig((XmlRpcMethod) request.getOperation(), name);
		XmlRpcRequestConfig requestConfig = ((XmlRpcRequestStepConfig) config.getConfig()).addNewRequest();
		requestConfig.set(request.getConfig());
		requestConfig.setName(name);
		requestConfig.setId(UUID.randomUUID().toString());
		return config;
	}

	private static TestStepConfig newConfig(XmlRpcMethod method, String name)
	{
		TestStepConfig config = TestStepConfig.Factory.newInstance();
		config.setType(XMLRPC_TYPE);
		config.setName(name);
		XmlRpcRequestStepConfig stepConfig = (XmlRpcRequestStepConfig) config.addNewConfig().changeType(XmlRpcRequestStepConfig.type);
		stepConfig.setService(method.getInterface().getName());
		stepConfig.setMethodName(method.getName());
		return config;
	}
}
