package com.eviware.soapui.impl.wsdl.mock;

import com.eviware.soapui.monitor.SoapUIJettyThreadPool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.AbstractHandler;

public final class MockEngine
{
	public static final String HOST = "127.0.0.1";

	/**
	 * Port to server, and port to the runners registered on it; both are read and written only
	 * under the class lock.
	 */
	private static final Map<Integer, Server> servers = new HashMap<>();
	private static final Map<Integer, List<WsdlMockRunner>> runners = new HashMap<>();

	private MockEngine()
	{
	}

	static synchronized void start(WsdlMockRunner runner) throws Exception
	{
		int port = runner.getMockService().getPort();
		// The list is created empty if needed. If the server fails to start it is removed again
		// below, so no empty entry is left.
		List<WsdlMockRunner> portRunners = runners.computeIfAbsent(port, p -> new ArrayList<>());
		for (WsdlMockRunner other : portRunners)
		{
			// Paths are compared normalized, so "soap", "/soap" and "/soap/" count as the same
			// path and the second service on a port is refused.
			if (normalize(other.getMockService().getPath()).equals(normalize(runner.getMockService().getPath())))
			{
				throw new IllegalStateException("The virtual service [" + other.getMockService().getName()
						+ "] already runs on port " + port + " and path " + runner.getMockService().getPath());
			}
		}
		if (!servers.containsKey(port))
		{
			Server server = new Server(new SoapUIJettyThreadPool());
			// One acceptor thread and one selector thread for this connector.
			ServerConnector connector = new ServerConnector(server, 1, 1);
			connector.setHost(HOST);
			connector.setPort(port);
			server.addConnector(connector);
			server.setHandler(new PortHandler(port));
			try
			{
				server.start();
			}
			catch (Exception e)
			{
				// The partly started server is stopped so the port is not held, then the error is
				// rethrown to the runner, which stays not running.
				server.stop();
				if (portRunners.isEmpty())
				{
					runners.remove(port);
				}
				throw e;
			}
			// The server is recorded only after it started, so a failed start leaves no server
			// entry for the port.
			servers.put(port, server);
		}
		portRunners.add(runner);
	}

	static synchronized void stop(WsdlMockRunner runner)
	{
		int port = runner.getMockService().getPort();
		// All ports are searched because the service's port may have changed since the runner
		// started; the port where it was found replaces the configured one.
		for (Map.Entry<Integer, List<WsdlMockRunner>> entry : runners.entrySet())
		{
			if (entry.getValue().remove(runner))
			{
				port = entry.getKey();
			}
		}
		List<WsdlMockRunner> portRunners = runners.get(port);
		// The server is shut down only when no runner remains on the port.
		if (portRunners != null && portRunners.isEmpty())
		{
			runners.remove(port);
			Server server = servers.remove(port);
			if (server != null)
			{
				try
				{
					server.stop();
				}
				catch (Exception e)
				{
					throw new IllegalStateException("Failed to stop the server on port " + port, e);
				}
			}
		}
	}

	private static String normalize(String path)
	{
		String result = path == null || path.isEmpty() ? "/" : path.startsWith("/") ? path : "/" + path;
		// For example "api/" becomes "/api/" and then "/api"; "/" stays "/" because of the length
		// check.
		return result.length() > 1 && result.endsWith("/") ? result.substring(0, result.length() - 1) : result;
	}

	static synchronized WsdlMockRunner findRunner(int port, String uri)
	{
		WsdlMockRunner found = null;
		int foundLength = -1;
		for (WsdlMockRunner runner : runners.getOrDefault(port, List.of()))
		{
			String path = normalize(runner.getMockService().getPath());
			// The root path matches any URI. Other paths match exactly or when followed by "/", so
			// "/api" matches "/api/x" but not "/apix". With runners on "/" and "/api", a request
			// for "/api/x" picks "/api" because its length of 4 beats 1.
			boolean matches = path.equals("/") || uri.equals(path) || uri.startsWith(path + "/");
			if (matches && path.length() > foundLength)
			{
				found = runner;
				foundLength = path.length();
			}
		}
		return found;
	}

	private static class PortHandler extends AbstractHandler
	{
		private final int port;

		PortHandler(int port)
		{
			this.port = port;
		}

		@Override
		public void handle(String target, Request baseRequest, HttpServletRequest request, HttpServletResponse response)
				throws IOException
		{
			// Marked handled first, so Jetty stops here even when a 404 or 500 is sent.
			baseRequest.setHandled(true);
			WsdlMockRunner runner = findRunner(port, request.getRequestURI());
			if (runner == null)
			{
				response.sendError(HttpServletResponse.SC_NOT_FOUND, "No virtual service runs on " + request.getRequestURI());
				return;
			}
			try
			{
				runner.dispatch(request, response);
			}
			catch (Exception e)
			{
				// String.valueOf turns a null exception message into the text "null".
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, String.valueOf(e.getMessage()));
			}
		}
	}
}
