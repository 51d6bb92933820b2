/*
 * Holds the single registry of step factories keyed by type, and turns a saved step config into a
 * step by dispatching on its type string. The constructor registers four built-in factories, and a
 * later addFactory with the same type replaces the earlier factory.
 */
package com.eviware.soapui.impl.wsdl.teststeps.registry;

import com.eviware.soapui.config.TestStepConfig;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStep;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WsdlTestStepRegistry
{
	private static final WsdlTestStepRegistry instance = new WsdlTestStepRegistry();

	private final List<WsdlTestStepFactory> factories = new ArrayList<>();
	private final Map<String, WsdlTestStepFactory> factoriesByType = new ConcurrentHashMap<>();

	private WsdlTestStepRegistry()
	{
		addFactory(new GroovyScriptStepFactory());
		addFactory(new RestRequestStepFactory());
		addFactory(new WsdlTestRequestStepFactory());
		addFactory(new XmlRpcTestStepFactory());
	}

	public static WsdlTestStepRegistry getInstance()
	{
		return instance;
	}

	public synchronized void addFactory(WsdlTestStepFactory factory)
	{
		// When the type already exists, the old factory leaves the ordered list too, so the list
		// and the map keep one factory per type; the replacement goes to the end of the list.
		WsdlTestStepFactory old = factoriesByType.put(factory.getType(), factory);
		if (old != null)
		{
			factories.remove(old);
		}
		factories.add(factory);
	}

	public synchronized List<WsdlTestStepFactory> getFactories()
	{
		return new ArrayList<>(factories);
	}

	public WsdlTestStepFactory getFactory(String type)
	{
		// A null type returns null up front because ConcurrentHashMap rejects null keys.
		return type == null ? null : factoriesByType.get(type);
	}

	public WsdlTestStep createTestStep(WsdlTestCase testCase, TestStepConfig config)
	{
		WsdlTestStepFactory factory = getFactory(config.getType());
		if (factory == null)
		{
			throw new IllegalArgumentException("Unknown test step type [" + config.getType() + "]");
		}
		return factory.buildTestStep(testCase, config);
	}
}
