/*
 * Wraps a servlet request for mock dispatch. It keeps the request path relative to the service
 * path and reads the body lazily, once.
 */
package com.eviware.soapui.impl.wsdl.mock;

import com.eviware.soapui.model.mock.GenericMockRequest;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.IOUtils;

public class WsdlMockRequest implements GenericMockRequest
{
	private final HttpServletRequest request;
	private final String path;
	private String content;

	public WsdlMockRequest(HttpServletRequest request, String servicePath)
	{
		this.request = request;
		this.path = relativePath(request.getRequestURI(), servicePath);
	}

	static String relativePath(String uri, String servicePath)
	{
		// A null or "/" service path counts as no prefix, and a trailing slash is dropped. For
		// example, uri "/soap/calc" with "/soap" gives "/calc", and uri "/soap" gives "" and then
		// "/". A URI without the prefix is kept whole.
		String base = servicePath == null || servicePath.equals("/") ? "" : servicePath;
		if (base.endsWith("/"))
		{
			base = base.substring(0, base.length() - 1);
		}
		String rest = uri.startsWith(base) ? uri.substring(base.length()) : uri;
		return rest.startsWith("/") ? rest : "/" + rest;
	}

	public HttpServletRequest getRequest()
	{
		return request;
	}

	public String getMethod()
	{
		return request.getMethod();
	}

	@Override
	public String getPath()
	{
		return path;
	}

	@Override
	public synchronized String getRequestContent()
	{
		// The body is cached because a servlet input stream can be read only once; synchronized so
		// two callers do not both read it. The request's charset is used, else UTF-8, and a read
		// error caches "".
		if (content == null)
		{
			try
			{
				content = IOUtils.toString(request.getInputStream(), request.getCharacterEncoding() == null
						? StandardCharsets.UTF_8.name() : request.getCharacterEncoding());
			}
			catch (IOException e)
			{
				content = "";
			}
		}
		return content;
	}
}
