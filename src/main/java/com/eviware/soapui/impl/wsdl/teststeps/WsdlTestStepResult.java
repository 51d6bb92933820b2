/*
 * Mutable outcome of one step run: status, ordered messages, an optional error, elapsed time and
 * an HTTP status code. Status starts UNKNOWN, which the step's run treats as not yet decided.
 * Recording an error forces FAILED. writeTo prints a short plain-text report.
 */
package com.eviware.soapui.impl.wsdl.teststeps;

import com.eviware.soapui.model.testsuite.TestStep;
import com.eviware.soapui.model.testsuite.TestStepResult;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class WsdlTestStepResult implements TestStepResult
{
	private final TestStep testStep;
	private TestStepStatus status = TestStepStatus.UNKNOWN;
	private final List<String> messages = new ArrayList<>();
	private Throwable error;
	private long startTime;
	private long timeTaken;
	/**
	 * -1 means no response code was recorded, for example when the submit failed.
	 */
	private int responseStatusCode = -1;

	public WsdlTestStepResult(TestStep testStep)
	{
		this.testStep = testStep;
	}

	public TestStep getTestStep()
	{
		return testStep;
	}

	public TestStepStatus getStatus()
	{
		return status;
	}

	public void setStatus(TestStepStatus status)
	{
		this.status = status;
	}

	public String[] getMessages()
	{
		return messages.toArray(new String[0]);
	}

	public void addMessage(String message)
	{
		messages.add(message);
	}

	public Throwable getError()
	{
		return error;
	}

	public void setError(Throwable error)
	{
		this.error = error;
		// The error's text is also added as a message and the status becomes FAILED, so callers
		// need not set both.
		addMessage(String.valueOf(error));
		status = TestStepStatus.FAILED;
	}

	public void startTimer()
	{
		startTime = System.nanoTime();
	}

	public void stopTimer()
	{
		// Integer division truncates to whole milliseconds: 2,999,999 ns gives 2 ms. nanoTime is
		// monotonic, so clock changes during the step do not distort the figure.
		timeTaken = (System.nanoTime() - startTime) / 1000000;
	}

	public long getTimeTaken()
	{
		return timeTaken;
	}

	public int getResponseStatusCode()
	{
		return responseStatusCode;
	}

	public void setResponseStatusCode(int responseStatusCode)
	{
		this.responseStatusCode = responseStatusCode;
	}

	public void writeTo(PrintWriter writer)
	{
		writer.println("Step: " + testStep.getName());
		writer.println("Status: " + status);
		writer.println("Time taken: " + timeTaken + " ms");
		for (String message : messages)
		{
			writer.println("- " + message);
		}
		writer.flush();
	}
}
