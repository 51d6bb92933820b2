package com.eviware.soapui.testcomplete;

public class TestCompleteIntegrationException extends Exception
{
	public TestCompleteIntegrationException( String message, Throwable cause )
	{
		super( message, cause );
	}
}
