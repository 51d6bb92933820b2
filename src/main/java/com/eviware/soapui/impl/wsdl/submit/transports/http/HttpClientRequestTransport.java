/*
 * Sends an HTTP request with the JDK HTTP client and wraps the reply as a response. sendRequest
 * expands properties in the endpoint, path, parameters, headers and body, and builds the URL with
 * buildUrl, which also collects header-style parameters. It then sends asynchronously and waits
 * for the result. The pending future is stored in the submit context so abortRequest can cancel it
 * from another thread. One client, following normal redirects with a 30-second connect timeout, is
 * shared by every request sent through an instance.
 */
package com.eviware.soapui.impl.wsdl.submit.transports.http;

import com.eviware.soapui.impl.rest.support.RestParamProperty;
import com.eviware.soapui.impl.rest.support.RestParamsPropertyHolder;
import com.eviware.soapui.impl.support.http.HttpRequestInterface;
import com.eviware.soapui.impl.wsdl.submit.RequestTransport;
import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.model.iface.Response;
import com.eviware.soapui.model.iface.SubmitContext;
import com.eviware.soapui.support.StringUtils;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class HttpClientRequestTransport implements RequestTransport
{
	/**
	 * The class-name prefix keeps this context key from clashing with other properties.
	 */
	private static final String FUTURE_PROPERTY = HttpClientRequestTransport.class.getName() + "@future";

	private final HttpClient client = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NORMAL)
			.connectTimeout(Duration.ofSeconds(30)).build();

	@Override
	public Response sendRequest(SubmitContext context, Request request) throws Exception
	{
		HttpRequestInterface<?> httpRequest = (HttpRequestInterface<?>) request;
		Map<String, String> headers = new LinkedHashMap<>();
		// buildUrl runs before the request headers are copied, so a request header with the same
		// exact name overwrites a header parameter.
		URI uri = URI.create(buildUrl(context, httpRequest, headers));
		for (Map.Entry<String, String> header : httpRequest.getRequestHeaders().entrySet())
		{
			headers.put(header.getKey(), context.expand(header.getValue()));
		}

		// A request without a method is sent as GET.
		String method = httpRequest.getMethod() == null ? "GET" : httpRequest.getMethod().name();
		String content = context.expand(request.getRequestContent());
		HttpRequest.BodyPublisher body = HttpRequest.BodyPublishers.noBody();
		// Only non-GET, non-HEAD requests with content get a body; all others send no body at all.
		if (StringUtils.hasContent(content) && !method.equals("GET") && !method.equals("HEAD"))
		{
			body = HttpRequest.BodyPublishers.ofString(content, charset(httpRequest.getEncoding()));
			// The media type becomes Content-Type only when no header of that name, in any letter
			// case, is already set.
			if (StringUtils.hasContent(httpRequest.getMediaType()) && !containsIgnoreCase(headers, "Content-Type"))
			{
				headers.put("Content-Type", httpRequest.getMediaType());
			}
		}

		HttpRequest.Builder builder = HttpRequest.newBuilder(uri).method(method, body);
		for (Map.Entry<String, String> header : headers.entrySet())
		{
			builder.header(header.getKey(), header.getValue());
		}

		long start = System.nanoTime();
		CompletableFuture<java.net.http.HttpResponse<byte[]>> future = client.sendAsync(builder.build(),
				java.net.http.HttpResponse.BodyHandlers.ofByteArray());
		// Stored before the blocking wait so abortRequest can reach the future while this thread
		// is waiting.
		context.setProperty(FUTURE_PROPERTY, future);
		java.net.http.HttpResponse<byte[]> response = future.get();
		// Nanoseconds to whole milliseconds by integer division, for example 2_500_000 ns gives 2
		// ms.
		long timeTaken = (System.nanoTime() - start) / 1_000_000;
		return new HttpResponse(request, uri.toURL(), response.statusCode(), response.headers().map(), response.body(),
				timeTaken);
	}

	@Override
	public void abortRequest(SubmitContext context)
	{
		Object future = context.getProperty(FUTURE_PROPERTY);
		if (future instanceof CompletableFuture)
		{
			((CompletableFuture<?>) future).cancel(true);
		}
	}

	static String buildUrl(SubmitContext context, HttpRequestInterface<?> request, Map<String, String> headers)
	{
		String endpoint = StringUtils.hasContent(request.getEndpoint()) ? context.expand(request.getEndpoint()) : "";
		String path = request.getPath() == null ? "" : context.expand(request.getPath());
		StringBuilder query = new StringBuilder();
		RestParamsPropertyHolder params = request.getParams();
		if (params != null)
		{
			for (RestParamProperty param : params.getPropertyList())
			{
				String value = context.expand(param.getValue());
				switch (param.getStyle())
				{
					case TEMPLATE :
						// URLEncoder writes a space as "+", which means a space only in query
						// strings, so path values turn it into "%20"; a null value becomes empty.
						path = path.replace("{" + param.getName() + "}", value == null ? "" : encode(value).replace("+", "%20"));
						break;
					case HEADER :
						// Header parameters with an empty value are not sent.
						if (StringUtils.hasContent(value))
						{
							headers.put(param.getName(), value);
						}
						break;
					case MATRIX :
						if (value != null)
						{
							// An empty matrix value gives just ";name" with no "="; a null value
							// adds nothing.
							path += ";" + param.getName() + (value.isEmpty() ? "" : "=" + encode(value).replace("+", "%20"));
						}
						break;
					case QUERY :
						// Empty query values are left out; query values keep "+" for spaces.
						if (StringUtils.hasContent(value))
						{
							query.append(query.length() == 0 ? "" : "&").append(encode(param.getName())).append('=')
									.append(encode(value));
						}
						break;
					default :
						break;
				}
			}
		}
		String url = endpoint;
		if (StringUtils.hasContent(path))
		{
			// Exactly one slash ends up between endpoint and path, whether either side has one or
			// not.
			url = (url.endsWith("/") ? url.substring(0, url.length() - 1) : url) + (path.startsWith("/") ? path : "/" + path);
		}
		if (query.length() > 0)
		{
			// An endpoint that already has a query string is extended with "&" instead of starting
			// a second one.
			url += (url.contains("?") ? "&" : "?") + query;
		}
		return url;
	}

	private static String encode(String value)
	{
		return URLEncoder.encode(value, StandardCharsets.UTF_8);
	}

	private static Charset charset(String encoding)
	{
		try
		{
			// An empty, malformed or unsupported encoding falls back to UTF-8, since
			// Charset.forName reports those with runtime exceptions.
			return StringUtils.hasContent(encoding) ? Charset.forName(encoding) : StandardCharsets.UTF_8;
		}
		catch (RuntimeException e)
		{
			return StandardCharsets.UTF_8;
		}
	}

	private static boolean containsIgnoreCase(Map<String, String> headers, String name)
	{
		return headers.keySet().stream().anyMatch(name::equalsIgnoreCase);
	}
}
