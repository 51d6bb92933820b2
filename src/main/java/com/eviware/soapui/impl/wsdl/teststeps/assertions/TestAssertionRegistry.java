/*
 * Process-wide map from an assertion type name to a factory that builds the assertion from its
 * config for a given step. Two types are registered when the instance is created; more can be
 * added later.
 */
package com.eviware.soapui.impl.wsdl.teststeps.assertions;

import com.eviware.soapui.config.TestAssertionConfig;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStep;
import com.eviware.soapui.impl.wsdl.teststeps.assertions.basic.ResponseSLAAssertion;
import com.eviware.soapui.security.assertion.ValidHttpStatusCodesAssertion;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

public class TestAssertionRegistry
{
	private static final TestAssertionRegistry instance = new TestAssertionRegistry();

	/**
	 * LinkedHashMap keeps registration order for getAssertionTypes. Re-registering a type replaces
	 * its factory but keeps its position.
	 */
	private final Map<String, BiFunction<TestAssertionConfig, WsdlTestStep, WsdlMessageAssertion>> factories =
			new LinkedHashMap<>();

	private TestAssertionRegistry()
	{
		addAssertion(ValidHttpStatusCodesAssertion.ID, ValidHttpStatusCodesAssertion::new);
		addAssertion(ResponseSLAAssertion.ID, ResponseSLAAssertion::new);
	}

	public static TestAssertionRegistry getInstance()
	{
		return instance;
	}

	public void addAssertion(String type, BiFunction<TestAssertionConfig, WsdlTestStep, WsdlMessageAssertion> factory)
	{
		factories.put(type, factory);
	}

	public Set<String> getAssertionTypes()
	{
		// This is a live view of the keys, not a copy.
		return factories.keySet();
	}

	public WsdlMessageAssertion buildAssertion(TestAssertionConfig config, WsdlTestStep testStep)
	{
		BiFunction<TestAssertionConfig, WsdlTestStep, WsdlMessageAssertion> factory = factories.get(config.getType());
		if (factory == null)
		{
			// Callers rely on this exception: addAssertion on a step catches it to undo its config
			// change.
			throw new IllegalArgumentException("Unknown assertion type [" + config.getType() + "]");
		}
		return factory.apply(config, testStep);
	}
}
