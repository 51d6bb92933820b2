/*
 * Mock operation tied, by interface name and operation name in its config, to a WsdlOperation of
 * the project. A request matches by the SOAPAction header when present, else by an action=
 * parameter in Content-Type, else by the local name of the first element in the SOAP Body. The
 * base class manages the responses, which live in the config's response list.
 */
package com.eviware.soapui.impl.wsdl.mock;

import com.eviware.soapui.config.MockOperationConfig;
import com.eviware.soapui.config.MockResponseConfig;
import com.eviware.soapui.impl.wsdl.WsdlInterface;
import com.eviware.soapui.impl.wsdl.WsdlOperation;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class WsdlMockOperation extends AbstractMockOperation<MockOperationConfig, WsdlMockRequest, WsdlMockResponse>
{

	public WsdlMockOperation(WsdlMockService mockService, MockOperationConfig config)
	{
		super(config, mockService, "/mockOperation.png");
		initResponses();
	}

	@Override
	public WsdlOperation getOperation()
	{
		// Resolved anew on each call by scanning the project's "wsdl" interfaces; null when no
		// interface has the configured name.
		for (WsdlInterface iface : getMockService().getProject().getInterfaces("wsdl").stream()
				.filter(WsdlInterface.class::isInstance).map(WsdlInterface.class::cast).toList())
		{
			if (iface.getName().equals(getConfig().getInterface()))
			{
				return iface.getOperationByName(getConfig().getOperation());
			}
		}
		return null;
	}

	@Override
	public boolean matches(WsdlMockRequest request)
	{
		WsdlOperation operation = getOperation();
		if (operation == null)
		{
			return false;
		}
		String soapAction = request.getRequest().getHeader("SOAPAction");
		// Quotes are stripped and the value trimmed, so "\"urn:Add\"" compares as urn:Add. A
		// header that is empty after stripping falls through to the next checks.
		if (soapAction != null && soapAction.replace("\"", "").trim().length() > 0)
		{
			return soapAction.replace("\"", "").trim().equals(operation.getAction());
		}
		String contentType = request.getRequest().getContentType();
		if (contentType != null && contentType.contains("action="))
		{
			// For application/soap+xml;charset=UTF-8;action="urn:Add" the text after "action=" (7
			// characters) is taken up to the next ";", and its quotes are removed, giving urn:Add.
			String action = contentType.substring(contentType.indexOf("action=") + 7).split(";")[0].replace("\"", "").trim();
			return action.equals(operation.getAction());
		}
		// A body that is not well-formed XML makes parsing throw, which is treated as no match
		// rather than passed on.
		try
		{
			String bodyElement = getBodyElementName(request.getRequestContent());
			return bodyElement != null && bodyElement.equals(operation.getRequestBodyElementQName().getLocalPart());
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/**
	 * Parsing is namespace aware and the namespace is a wildcard, so a Body element in any
	 * namespace is found. Only the first Body is used. Text and whitespace nodes are skipped, and
	 * null comes back when there is no Body or it has no element child.
	 */
	static String getBodyElementName(String envelope) throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		NodeList bodies = factory.newDocumentBuilder().parse(new InputSource(new StringReader(envelope)))
				.getElementsByTagNameNS("*", "Body");
		if (bodies.getLength() == 0)
		{
			return null;
		}
		for (Node child = bodies.item(0).getFirstChild(); child != null; child = child.getNextSibling())
		{
			if (child.getNodeType() == Node.ELEMENT_NODE)
			{
				return child.getLocalName();
			}
		}
		return null;
	}

	@Override
	protected List<? extends MockResponseConfig> getResponseConfigs()
	{
		return getConfig().getResponseList();
	}

	@Override
	protected MockResponseConfig addResponseConfig()
	{
		return getConfig().addNewResponse();
	}

	@Override
	protected void removeResponseConfig(int index)
	{
		getConfig().removeResponse(index);
	}

	@Override
	protected WsdlMockResponse createResponse(MockResponseConfig config)
	{
		return new WsdlMockResponse(this, config);
	}

	@Override
	public String getDefaultResponseName()
	{
		return getConfig().getDefaultResponse();
	}

	@Override
	public void setDefaultResponseName(String name)
	{
		getConfig().setDefaultResponse(name);
	}
}
