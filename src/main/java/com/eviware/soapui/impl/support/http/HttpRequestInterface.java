/*
 * Request view shared by HTTP-based request types, covering method, path, parameters, media type,
 * whether there is a body, encoding and access to the response.
 */
package com.eviware.soapui.impl.support.http;

import com.eviware.soapui.impl.rest.RestRequestInterface;
import com.eviware.soapui.impl.rest.support.RestParamsPropertyHolder;
import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.model.iface.Response;

import java.util.Collections;
import java.util.Map;

public interface HttpRequestInterface<T> extends Request
{
	RestRequestInterface.HttpMethod getMethod();

	void setMethod( RestRequestInterface.HttpMethod method );

	String getPath();

	RestParamsPropertyHolder getParams();

	String getMediaType();

	void setMediaType( String mediaType );

	boolean hasRequestBody();

	String getEncoding();

	Response getResponse();

	String getResponseContentAsXml();

	/**
	 * The default is an empty, unmodifiable map; request types that have headers override it.
	 */
	default Map<String, String> getRequestHeaders()
	{
		return Collections.emptyMap();
	}
}
