/*
 * Assertion that fails when the step took longer than a configured number of milliseconds, with a
 * default of 200.
 */
package com.eviware.soapui.impl.wsdl.teststeps.assertions.basic;

import com.eviware.soapui.config.TestAssertionConfig;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStep;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStepResult;
import com.eviware.soapui.impl.wsdl.teststeps.assertions.WsdlMessageAssertion;
import com.eviware.soapui.model.testsuite.AssertionError;

public class ResponseSLAAssertion extends WsdlMessageAssertion
{
	public static final String ID = "Response SLA";
	public static final String DEFAULT_SLA = "200";

	public ResponseSLAAssertion(TestAssertionConfig config, WsdlTestStep testStep)
	{
		super(config, testStep);
	}

	public String getSLA()
	{
		String sla = getConfigurationText();
		return sla == null ? DEFAULT_SLA : sla;
	}

	public void setSLA(String sla)
	{
		// Trimmed, so stray spaces do not make the value unparsable in check.
		setConfigurationText(sla.trim());
	}

	@Override
	protected AssertionError[] check(WsdlTestStepResult result)
	{
		long sla;
		try
		{
			sla = Long.parseLong(getSLA());
		}
		catch (NumberFormatException e)
		{
			// Non-numeric text such as "abc" fails the assertion instead of throwing.
			return new AssertionError[]{new AssertionError("Invalid SLA [" + getSLA() + "]")};
		}
		// Only strictly greater fails: with the default 200, a step taking 200 ms passes and one
		// taking 201 ms fails.
		if (result.getTimeTaken() > sla)
		{
			return new AssertionError[]{new AssertionError(
					"Response time " + result.getTimeTaken() + " ms exceeds the SLA of " + sla + " ms")};
		}
		return new AssertionError[0];
	}
}
