/*
 * Base for assertions attached to a test step. assertResult runs the subclass check on a step
 * result, stores the returned errors and derives the status from them: no errors is VALID, any
 * error is FAILED. The assertion's own settings live as text in a configuration element of its
 * config, which subclasses read and write through the helper methods.
 */
package com.eviware.soapui.impl.wsdl.teststeps.assertions;

import com.eviware.soapui.config.TestAssertionConfig;
import com.eviware.soapui.impl.wsdl.AbstractWsdlModelItem;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStep;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStepResult;
import com.eviware.soapui.model.testsuite.Assertable.AssertionStatus;
import com.eviware.soapui.model.testsuite.AssertionError;
import com.eviware.soapui.model.testsuite.TestAssertion;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

public abstract class WsdlMessageAssertion extends AbstractWsdlModelItem<TestAssertionConfig> implements TestAssertion
{
	private final WsdlTestStep testStep;
	/**
	 * UNKNOWN until assertResult first runs; errors stays null until then.
	 */
	private AssertionStatus status = AssertionStatus.UNKNOWN;
	private AssertionError[] errors;

	protected WsdlMessageAssertion(TestAssertionConfig config, WsdlTestStep testStep)
	{
		super(config, testStep, null);
		this.testStep = testStep;
	}

	public WsdlTestStep getTestStep()
	{
		return testStep;
	}

	public String getType()
	{
		return getConfig().getType();
	}

	public String getLabel()
	{
		return getName();
	}

	public AssertionStatus getStatus()
	{
		return status;
	}

	public AssertionError[] getErrors()
	{
		return errors;
	}

	public boolean isDisabled()
	{
		return getConfig().getDisabled();
	}

	protected abstract AssertionError[] check(WsdlTestStepResult result);

	public AssertionStatus assertResult(WsdlTestStepResult result)
	{
		errors = check(result);
		// check must return an array, never null; an empty array means the assertion passed.
		status = errors.length == 0 ? AssertionStatus.VALID : AssertionStatus.FAILED;
		return status;
	}

	protected String getConfigurationText()
	{
		XmlObject configuration = getConfig().getConfiguration();
		if (configuration == null)
		{
			// Null rather than empty text lets subclasses fall back to a default when nothing was
			// configured.
			return null;
		}
		XmlCursor cursor = configuration.newCursor();
		try
		{
			return cursor.getTextValue();
		}
		finally
		{
			cursor.close();
		}
	}

	protected void setConfigurationText(String text)
	{
		XmlObject configuration = getConfig().getConfiguration();
		if (configuration == null)
		{
			// Created on first write, since the element is optional.
			configuration = getConfig().addNewConfiguration();
		}
		XmlCursor cursor = configuration.newCursor();
		try
		{
			cursor.setTextValue(text);
		}
		finally
		{
			cursor.close();
		}
	}
}
