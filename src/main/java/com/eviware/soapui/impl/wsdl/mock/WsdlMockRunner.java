/*
 * One run of a mock service. AbstractMockService.start creates it and registers it with
 * MockEngine, whose port handler passes matching requests to dispatch and on to the dispatcher.
 * stop unregisters it and tells the service.
 */
package com.eviware.soapui.impl.wsdl.mock;

import com.eviware.soapui.model.mock.MockRunner;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WsdlMockRunner implements MockRunner
{
	private final AbstractMockService<?, ?> mockService;
	private final WsdlMockDispatcher dispatcher;
	private volatile boolean running;

	public WsdlMockRunner(AbstractMockService<?, ?> mockService, WsdlMockRunContext runContext)
	{
		this.mockService = mockService;
		this.dispatcher = mockService.createDispatcher(runContext);
	}

	void start() throws Exception
	{
		MockEngine.start(this);
		// The runner counts as running only after MockEngine accepted it; if that throws, it stays
		// not running.
		running = true;
	}

	@Override
	public AbstractMockService<?, ?> getMockService()
	{
		return mockService;
	}

	@Override
	public boolean isRunning()
	{
		return running;
	}

	@Override
	public void stop()
	{
		// A repeated stop does nothing. The flag is cleared before unregistering, so isRunning
		// already reports false while stopping.
		if (running)
		{
			running = false;
			MockEngine.stop(this);
			mockService.runnerStopped(this);
		}
	}

	void dispatch(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		dispatcher.dispatchRequest(request, response);
	}
}
