/*
 * Load test model item that belongs to a test case and is backed by a LoadTestConfig; the thread
 * count is read from the config on each call.
 */
package com.eviware.soapui.impl.wsdl.loadtest;

import com.eviware.soapui.config.LoadTestConfig;
import com.eviware.soapui.impl.wsdl.AbstractWsdlModelItem;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;

public class WsdlLoadTest extends AbstractWsdlModelItem<LoadTestConfig>
{
	public static final String ICON_NAME = "/load_test.png";

	private final WsdlTestCase testCase;

	public WsdlLoadTest( WsdlTestCase testCase, LoadTestConfig config )
	{
		super( config, testCase, ICON_NAME );
		this.testCase = testCase;
	}

	public WsdlTestCase getTestCase()
	{
		return testCase;
	}

	public long getThreadCount()
	{
		return getConfig().getThreadCount();
	}
}
