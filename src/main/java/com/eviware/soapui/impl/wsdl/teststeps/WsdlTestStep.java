/*
 * Base for all test steps, tying a step's config to its owning test case and, through it, the
 * project. It reads the type and disabled flag from the config and fires a property change when
 * the disabled flag changes. By default a step cannot be canceled and depends on no other model
 * item.
 */
package com.eviware.soapui.impl.wsdl.teststeps;

import com.eviware.soapui.config.TestStepConfig;
import com.eviware.soapui.impl.wsdl.AbstractWsdlModelItem;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.testsuite.TestStep;

public abstract class WsdlTestStep extends AbstractWsdlModelItem<TestStepConfig> implements TestStep
{
	public static final String DISABLED_PROPERTY = WsdlTestStep.class.getName() + "@disabled";

	private final WsdlTestCase testCase;

	protected WsdlTestStep(WsdlTestCase testCase, TestStepConfig config, String icon)
	{
		super(config, testCase, icon);
		this.testCase = testCase;
	}

	public WsdlTestCase getTestCase()
	{
		return testCase;
	}

	public WsdlProject getProject()
	{
		return testCase.getTestSuite().getProject();
	}

	public String getType()
	{
		return getConfig().getType();
	}

	public boolean isDisabled()
	{
		// The test case runner skips steps for which this is true.
		return getConfig().getDisabled();
	}

	public void setDisabled(boolean disabled)
	{
		boolean old = isDisabled();
		getConfig().setDisabled(disabled);
		notifyPropertyChanged(DISABLED_PROPERTY, old, disabled);
	}

	public boolean dependsOn(ModelItem modelItem)
	{
		return false;
	}

	public boolean cancel()
	{
		// Returning false means a cancel request from the runner has no effect on steps that do
		// not override this.
		return false;
	}

	public void resetConfigOnMove(TestStepConfig config)
	{
		setConfig(config);
	}
}
