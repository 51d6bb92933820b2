/*
 * Adds named string properties to a test step, stored as property entries in the step config and
 * looked up by name. Writing a value creates the container and the entry on demand, then notifies
 * each registered listener.
 */
package com.eviware.soapui.impl.wsdl.teststeps;

import com.eviware.soapui.config.PropertiesTypeConfig;
import com.eviware.soapui.config.PropertyConfig;
import com.eviware.soapui.config.TestStepConfig;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.TestPropertyHolder;
import com.eviware.soapui.model.support.ModelSupport;
import com.eviware.soapui.model.testsuite.TestPropertyListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class WsdlTestStepWithProperties extends WsdlTestStep implements TestPropertyHolder
{
	private final List<TestPropertyListener> propertyListeners = new CopyOnWriteArrayList<>();

	protected WsdlTestStepWithProperties(WsdlTestCase testCase, TestStepConfig config, String icon)
	{
		super(testCase, config, icon);
	}

	public void addTestPropertyListener(TestPropertyListener listener)
	{
		propertyListeners.add(listener);
	}

	private PropertyConfig findProperty(String name)
	{
		return ModelSupport.findProperty(getConfig().getProperties(), name);
	}

	public String getPropertyValue(String name)
	{
		PropertyConfig property = findProperty(name);
		return property == null ? null : property.getValue();
	}

	public void setPropertyValue(String name, String value)
	{
		PropertyConfig property = findProperty(name);
		// A name not yet present is appended, and each listener then gets propertyAdded before
		// propertyValueChanged.
		boolean added = property == null;
		if (added)
		{
			PropertiesTypeConfig properties = getConfig().getProperties();
			// The properties container itself is created on first use.
			property = (properties == null ? getConfig().addNewProperties() : properties).addNewProperty();
			property.setName(name);
		}
		String old = property.getValue();
		property.setValue(value);
		// Copy-on-write list, so a listener added during notification does not disturb this loop.
		for (TestPropertyListener listener : propertyListeners)
		{
			if (added)
			{
				listener.propertyAdded(name);
			}
			listener.propertyValueChanged(name, old, value);
		}
	}

	public boolean hasProperty(String name)
	{
		return findProperty(name) != null;
	}

	public Map<String, String> getProperties()
	{
		return ModelSupport.getProperties(getConfig().getProperties());
	}
}
