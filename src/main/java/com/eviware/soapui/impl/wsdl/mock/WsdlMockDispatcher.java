/*
 * Serves one HTTP request for a mock service. It wraps the request, finds the first matching
 * operation, asks it for a response, and writes the status, optional content type and UTF-8 body.
 * It returns a result naming the operation, or null after sending a 404.
 */
package com.eviware.soapui.impl.wsdl.mock;

import com.eviware.soapui.model.mock.HttpMockDispatcher;
import com.eviware.soapui.model.mock.MockResult;

import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WsdlMockDispatcher implements HttpMockDispatcher
{
	private final AbstractMockService<?, ?> mockService;

	public WsdlMockDispatcher(AbstractMockService<?, ?> mockService)
	{
		this.mockService = mockService;
	}

	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	public MockResult dispatchRequest(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		WsdlMockRequest mockRequest = mockService.createMockRequest(request);
		AbstractMockOperation operation = mockService.findOperation(mockRequest);
		BaseMockResponse<?> mockResponse = operation == null ? null : (BaseMockResponse<?>) operation.dispatchRequest(mockRequest);
		if (mockResponse == null)
		{
			// The 404 text tells apart "no operation matched" from "operation matched but gave no
			// response", followed by method and relative path.
			response.sendError(HttpServletResponse.SC_NOT_FOUND, (operation == null ? "No virtual operation matches "
					: "The virtual operation has no response for ") + mockRequest.getMethod() + " " + mockRequest.getPath());
			return null;
		}
		response.setStatus(mockResponse.getResponseHttpStatus());
		if (mockResponse.getContentType() != null)
		{
			response.setContentType(mockResponse.getContentType());
		}
		// Content length comes from the encoded bytes, not the string length; "é" counts as 2
		// bytes.
		byte[] body = mockResponse.getResponseContent().getBytes(StandardCharsets.UTF_8);
		response.setContentLength(body.length);
		response.getOutputStream().write(body);
		return new WsdlMockResult(operation);
	}
}
