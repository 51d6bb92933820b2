/*
 * Posts a byte array as text/xml to the loader's base URL, using a new HttpClient that follows
 * redirects. It hands back the response body as a stream, which the caller must close.
 */
package com.eviware.soapui.impl.wsdl.support.wsdl;

import com.eviware.soapui.model.ModelItem;

import java.io.InputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

public class UrlClientLoader extends UrlWsdlLoader
{
	public UrlClientLoader(String url, ModelItem modelItem)
	{
		super(url, modelItem);
	}

	public UrlClientLoader(String url)
	{
		this(url, null);
	}

	public InputStream load(byte[] data) throws Exception
	{
		HttpClient client = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NORMAL).build();
		HttpRequest request = HttpRequest.newBuilder(URI.create(getBaseURI())).header("Content-Type", "text/xml")
				.POST(HttpRequest.BodyPublishers.ofByteArray(data)).build();
		HttpResponse<InputStream> response = client.send(request, HttpResponse.BodyHandlers.ofInputStream());
		// On a status of 400 or above the body is closed here before throwing, because no stream
		// reaches the caller in that case.
		if (response.statusCode() >= 400)
		{
			response.body().close();
			throw new Exception("Failed to call [" + getBaseURI() + "]: HTTP " + response.statusCode());
		}
		return response.body();
	}
}
