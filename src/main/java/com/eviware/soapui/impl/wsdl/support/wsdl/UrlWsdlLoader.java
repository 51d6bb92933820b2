/*
 * Reads a definition document as UTF-8 text and picks the source from the location. Locations
 * starting with http or https, in any case, use an HttpClient GET that fails on status 400 or
 * above. file: URIs and plain paths are read from the file system, and other schemes go through
 * URL.openStream. abort sets a volatile flag that each later loadDefinition call checks first; a
 * load already running is not stopped.
 */
package com.eviware.soapui.impl.wsdl.support.wsdl;

import com.eviware.soapui.impl.support.definition.DefinitionLoader;
import com.eviware.soapui.model.ModelItem;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class UrlWsdlLoader implements DefinitionLoader
{
	private final String url;
	private final ModelItem modelItem;
	private volatile boolean aborted;

	public UrlWsdlLoader(String url, ModelItem modelItem)
	{
		this.url = url;
		this.modelItem = modelItem;
	}

	public UrlWsdlLoader(String url)
	{
		this(url, null);
	}

	public ModelItem getModelItem()
	{
		return modelItem;
	}

	@Override
	public String loadDefinition(String location) throws Exception
	{
		if (aborted)
		{
			throw new Exception("Loading of [" + location + "] was aborted");
		}
		String lower = location.toLowerCase();
		if (lower.startsWith("http://") || lower.startsWith("https://"))
		{
			HttpClient client = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NORMAL).build();
			HttpResponse<String> response = client.send(HttpRequest.newBuilder(URI.create(location)).GET().build(),
					HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
			if (response.statusCode() >= 400)
			{
				throw new Exception("Failed to load [" + location + "]: HTTP " + response.statusCode());
			}
			return response.body();
		}
		if (lower.startsWith("file:"))
		{
			// Spaces are escaped because URI.create rejects them, so a location like file:/C:/my
			// dir/a.wsdl can still be read.
			return Files.readString(Paths.get(URI.create(location.replace(" ", "%20"))), StandardCharsets.UTF_8);
		}
		// A location counts as a path when it has no scheme of two or more characters before a
		// colon. So schemas/a.wsdl and C:\a.wsdl are read as files, while jar:file:/x.jar!/a.wsdl
		// goes to URL.
		if (!location.matches("^[a-zA-Z][a-zA-Z0-9+.-]+:.*") || location.matches("^[a-zA-Z]:[\\\\/].*"))
		{
			return Files.readString(Path.of(location), StandardCharsets.UTF_8);
		}
		try (InputStream in = new URL(location).openStream())
		{
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Override
	public String getBaseURI()
	{
		return url;
	}

	@Override
	public boolean isAborted()
	{
		return aborted;
	}

	@Override
	public void abort()
	{
		aborted = true;
	}
}
