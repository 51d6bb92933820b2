/*
 * Pairs a REST request with a response, by default the request's current one, and reads the
 * response's code, type and content with defaults for a missing response.
 */
package com.eviware.soapui.impl.wsdl.submit;

import com.eviware.soapui.impl.rest.RestRequestInterface;
import com.eviware.soapui.model.iface.Response;

public class RestMessageExchange
{
	private final RestRequestInterface restRequest;
	private final Response response;

	public RestMessageExchange(RestRequestInterface restRequest)
	{
		this(restRequest, restRequest.getResponse());
	}

	public RestMessageExchange(RestRequestInterface restRequest, Response response)
	{
		this.restRequest = restRequest;
		this.response = response;
	}

	public RestRequestInterface getRestRequest()
	{
		return restRequest;
	}

	public Response getResponse()
	{
		return response;
	}

	public int getResponseStatusCode()
	{
		// Zero marks a missing response; it is not an HTTP status code.
		return response == null ? 0 : response.getStatusCode();
	}

	public String getResponseContentType()
	{
		return response == null ? null : response.getContentType();
	}

	public String getResponseContent()
	{
		return response == null ? null : response.getContentAsString();
	}

	public String getResponseContentAsXml()
	{
		String content = getResponseContent();
		// Content counts as XML only if it starts with < after trimming; JSON, plain text or null
		// content yield null.
		return content != null && content.trim().startsWith("<") ? content : null;
	}
}
