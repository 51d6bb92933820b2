/*
 * Holds one HTTP response as raw bytes plus its headers and timing. The body is decoded to text
 * with the charset named in the Content-Type header, or with UTF-8 when none is named or the name
 * is unusable.
 */
package com.eviware.soapui.impl.wsdl.submit.transports.http;

import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.model.iface.Response;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class HttpResponse implements Response
{
	private final Request request;
	private final URL url;
	private final int statusCode;
	private final Map<String, List<String>> headers;
	private final byte[] body;
	private final long timeTaken;

	public HttpResponse(Request request, URL url, int statusCode, Map<String, List<String>> headers, byte[] body,
			long timeTaken)
	{
		this.request = request;
		this.url = url;
		this.statusCode = statusCode;
		this.headers = headers;
		this.body = body;
		this.timeTaken = timeTaken;
	}

	public URL getURL()
	{
		return url;
	}

	@Override
	public String getEndpoint()
	{
		return url.toString();
	}

	@Override
	public Request getRequest()
	{
		return request;
	}

	@Override
	public int getStatusCode()
	{
		return statusCode;
	}

	public String getResponseHeader(String name)
	{
		// Header names match ignoring case; the first value of the first matching entry that has
		// values is returned, or null if there is none.
		for (Map.Entry<String, List<String>> entry : headers.entrySet())
		{
			if (entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty())
			{
				return entry.getValue().get(0);
			}
		}
		return null;
	}

	@Override
	public String getContentAsString()
	{
		return new String(body, charset());
	}

	private java.nio.charset.Charset charset()
	{
		String type = getContentType();
		int ix = type == null ? -1 : type.toLowerCase().indexOf("charset=");
		if (ix >= 0)
		{
			try
			{
				// Takes the text after charset=, drops quotes and anything after a semicolon, so
				// text/xml; charset="ISO-8859-1"; x=y gives ISO-8859-1. Unknown or malformed names
				// throw runtime exceptions that fall through to UTF-8.
				return java.nio.charset.Charset.forName(type.substring(ix + 8).replace("\"", "").split(";")[0].trim());
			}
			catch (RuntimeException e)
			{
				// unknown charset: the default below
			}
		}
		return StandardCharsets.UTF_8;
	}

	@Override
	public String getContentType()
	{
		return getResponseHeader("Content-Type");
	}

	@Override
	public long getContentLength()
	{
		// Byte length of the stored body, not the value of a Content-Length header.
		return body.length;
	}

	@Override
	public long getTimeTaken()
	{
		return timeTaken;
	}
}
