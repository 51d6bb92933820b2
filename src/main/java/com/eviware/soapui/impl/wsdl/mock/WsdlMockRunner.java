package com.eviware.soapui.impl.wsdl.mock;

import com.eviware.soapui.model.mock.MockResult;
import com.eviware.soapui.model.mock.MockRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A started virtual service: served by the MockEngine on its port and path until stopped.
 */
public class WsdlMockRunner implements MockRunner {
	private static final int MAX_RESULTS = 100;

	private final AbstractMockService<?, ?> mockService;
	private final WsdlMockDispatcher dispatcher;
	private final List<MockResult> results = new CopyOnWriteArrayList<>();
	private volatile boolean running;

	public WsdlMockRunner(AbstractMockService<?, ?> mockService, WsdlMockRunContext runContext) {
		this.mockService = mockService;
		this.dispatcher = mockService.createDispatcher(runContext);
	}

	void start() throws Exception {
		MockEngine.start(this);
		running = true;
	}

	@Override
	public AbstractMockService<?, ?> getMockService() {
		return mockService;
	}

	@Override
	public boolean isRunning() {
		return running;
	}

	@Override
	public void stop() {
		if (running) {
			running = false;
			MockEngine.stop(this);
			mockService.runnerStopped(this);
		}
	}

	/**
	 * The last requests served (at most 100), oldest first.
	 */
	public List<MockResult> getMockResults() {
		return results;
	}

	void dispatch(HttpServletRequest request, HttpServletResponse response) throws Exception {
		MockResult result = dispatcher.dispatchRequest(request, response);
		if (result != null) {
			results.add(result);
			if (results.size() > MAX_RESULTS) {
				results.remove(0);
			}
		}
	}
}
