/*
 * Models a SOAP request tied to one operation. It builds its media type and HTTP headers from the
 * owning interface's SOAP version and the operation's action, and it sends itself through the
 * inherited submit helper.
 */
package com.eviware.soapui.impl.wsdl;

import com.eviware.soapui.config.WsdlRequestConfig;
import com.eviware.soapui.impl.support.AbstractHttpRequest;
import com.eviware.soapui.impl.wsdl.support.soap.SoapVersion;
import com.eviware.soapui.model.iface.SubmitContext;
import com.eviware.soapui.support.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class WsdlRequest extends AbstractHttpRequest<WsdlRequestConfig>
{
	private final WsdlOperation operation;

	public WsdlRequest(WsdlOperation operation, WsdlRequestConfig config)
	{
		this(operation, config, false);
	}

	public WsdlRequest(WsdlOperation operation, WsdlRequestConfig config, boolean forLoadTest)
	{
		super(config, operation, "/soap_request.png", forLoadTest);
		this.operation = operation;
		// This runs after the operation field is assigned, because the super constructor finishes
		// before that assignment.
		initEndpoints();
	}

	@Override
	public WsdlOperation getOperation()
	{
		return operation;
	}

	public WsdlProject getProject()
	{
		return operation.getInterface().getProject();
	}

	@Override
	public String getMediaType()
	{
		return operation.getInterface().getSoapVersion().getContentType();
	}

	@Override
	public Map<String, String> getRequestHeaders()
	{
		Map<String, String> headers = new LinkedHashMap<>();
		SoapVersion soapVersion = operation.getInterface().getSoapVersion();
		// A null or empty request encoding falls back to UTF-8 in the charset parameter.
		String encoding = StringUtils.hasContent(getEncoding()) ? getEncoding() : "UTF-8";
		String contentType = soapVersion.getContentType() + ";charset=" + encoding;
		String action = operation.getAction() == null ? "" : operation.getAction();
		// For SOAP 1.1 with action urn:x this yields SOAPAction "urn:x" in quotes and a plain
		// Content-Type. With no action, SOAP 1.1 still sends an empty quoted SOAPAction. Other
		// versions put a non-empty action into Content-Type as an action parameter instead.
		if (soapVersion == SoapVersion.Soap11)
		{
			headers.put("SOAPAction", "\"" + action + "\"");
		}
		else if (!action.isEmpty())
		{
			contentType += ";action=\"" + action + "\"";
		}
		headers.put("Content-Type", contentType);
		return headers;
	}

	@Override
	public String getResponseContentAsXml()
	{
		// The response text is returned unchanged as its XML form.
		return getResponseContentAsString();
	}

	public WsdlSubmit<WsdlRequest> submit(SubmitContext submitContext, boolean async) throws SubmitException
	{
		// The same request object is handed to the shared submit logic, which returns the
		// WsdlSubmit tracking this send.
		return submit(this, submitContext, async);
	}
}
