/*
 * Base for step factories. Each factory holds a fixed type, name, description and icon path, and
 * builds a step from a saved config. When canCreate allows, it also starts a bare config that
 * carries only its type and name. The registry looks factories up by getType.
 */
package com.eviware.soapui.impl.wsdl.teststeps.registry;

import com.eviware.soapui.config.TestStepConfig;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStep;

public abstract class WsdlTestStepFactory
{
	private final String type;
	private final String name;
	private final String description;
	private final String iconPath;

	protected WsdlTestStepFactory(String type, String name, String description, String iconPath)
	{
		this.type = type;
		this.name = name;
		this.description = description;
		this.iconPath = iconPath;
	}

	public String getType()
	{
		return type;
	}

	public String getTestStepName()
	{
		return name;
	}

	public String getTestStepDescription()
	{
		return description;
	}

	public String getTestStepIconPath()
	{
		return iconPath;
	}

	public abstract WsdlTestStep buildTestStep(WsdlTestCase testCase, TestStepConfig config);

	public TestStepConfig createNewTestStep(WsdlTestCase testCase, String name)
	{
		// Subclasses that disallow creation get null here instead of a config.
		if (!canCreate())
		{
			return null;
		}
		TestStepConfig config = TestStepConfig.Factory.newInstance();
		config.setType(type);
		config.setName(name);
		return config;
	}

	public boolean canCreate()
	{
		return true;
	}
}
