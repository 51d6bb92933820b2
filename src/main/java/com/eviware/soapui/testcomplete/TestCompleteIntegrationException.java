package com.eviware.soapui.testcomplete;

/**
 * A call to the TestComplete / TestExecute COM server failed.
 */
public class TestCompleteIntegrationException extends Exception
{
	public TestCompleteIntegrationException( String message, Throwable cause )
	{
		super( message, cause );
	}
}
