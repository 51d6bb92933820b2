/*
 * Picks the transport for an endpoint by its URL scheme from a static map that holds one shared
 * HTTP transport for both http and https.
 */
package com.eviware.soapui.impl.wsdl.submit;

import com.eviware.soapui.impl.wsdl.submit.transports.http.HttpClientRequestTransport;
import com.eviware.soapui.model.iface.SubmitContext;

import java.util.HashMap;
import java.util.Map;

public class RequestTransportRegistry
{
	private static final Map<String, RequestTransport> transports = new HashMap<>();

	static
	{
		HttpClientRequestTransport httpTransport = new HttpClientRequestTransport();
		transports.put("http", httpTransport);
		transports.put("https", httpTransport);
	}

	public static synchronized RequestTransport getTransport(String endpoint, SubmitContext submitContext)
			throws MissingTransportException
	{
		int ix = endpoint == null ? -1 : endpoint.indexOf("://");
		String scheme = ix < 0 ? "http" : endpoint.substring(0, ix).toLowerCase();
		RequestTransport transport = transports.get(scheme);
		if (transport == null)
		{
			throw new MissingTransportException("Missing transport for endpoint [" + endpoint + "]");
		}
		return transport;
	}

	public static class MissingTransportException extends Exception
	{
		public MissingTransportException(String message)
		{
			super(message);
		}
	}
}
