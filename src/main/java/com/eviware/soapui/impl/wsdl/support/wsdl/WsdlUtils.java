/*
 * Turns the SOAP bindings of a WSDL into project interfaces and builds SOAP messages for their
 * operations. importWsdl parses the document once through a WsdlContext. For each SOAP 1.1 or 1.2
 * binding it adds an interface and fills in its definition URL, binding name, version, style,
 * endpoints and operations. The other public methods start from an interface or operation and go
 * back through its WsdlContext. They find binding operations, resolve message parts to compiled
 * schema types, and feed those types to SampleXmlUtil to fill a message skeleton.
 */
package com.eviware.soapui.impl.wsdl.support.wsdl;

import com.eviware.soapui.impl.WsdlInterfaceFactory;
import com.eviware.soapui.impl.wsdl.WsdlInterface;
import com.eviware.soapui.impl.wsdl.WsdlOperation;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.support.soap.SoapVersion;
import com.eviware.soapui.model.iface.MessagePart;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Message;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.wsdl.extensions.soap.SOAPHeader;
import javax.wsdl.extensions.soap.SOAPOperation;
import javax.wsdl.extensions.soap12.SOAP12Address;
import javax.wsdl.extensions.soap12.SOAP12Binding;
import javax.wsdl.extensions.soap12.SOAP12Body;
import javax.wsdl.extensions.soap12.SOAP12Header;
import javax.wsdl.extensions.soap12.SOAP12Operation;
import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaGlobalElement;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.impl.xsd2inst.SampleXmlUtil;

public class WsdlUtils
{
	private static final String ENVELOPE_PREFIX = "soapenv";

	public static List<WsdlInterface> importWsdl(WsdlProject project, String url) throws Exception
	{
		// A path to an existing file becomes a file: URI, so the loader reads it through its file:
		// branch and relative imports resolve against a URI.
		if (new File(url).exists())
		{
			url = new File(url).toURI().toString();
		}
		Definition definition = new WsdlContext(url).getDefinition();
		List<WsdlInterface> result = new ArrayList<>();
		for (Object value : definition.getAllBindings().values())
		{
			Binding binding = (Binding) value;
			SoapVersion soapVersion = getSoapVersion(binding);
			// Skips bindings with no SOAP extension, such as HTTP bindings, and bindings that are
			// referenced but never declared.
			if (soapVersion == null || binding.isUndefined())
			{
				continue;
			}
			WsdlInterface iface = (WsdlInterface) project.addNewInterface(binding.getQName().getLocalPart(),
					WsdlInterfaceFactory.WSDL_TYPE);
			try
			{
				initInterface(iface, url, definition, binding, soapVersion);
			}
			catch (Exception e)
			{
				// Only the failing interface is removed; interfaces added earlier in this loop
				// stay in the project although the exception propagates.
				project.removeInterface(iface);
				throw e;
			}
			result.add(iface);
		}
		if (result.isEmpty())
		{
			throw new Exception("No SOAP bindings in [" + url + "]");
		}
		return result;
	}

	private static void initInterface(WsdlInterface iface, String url, Definition definition, Binding binding,
			SoapVersion soapVersion) throws Exception
	{
		iface.getConfig().setDefinitionUrl(url);
		iface.setBindingName(binding.getQName());
		iface.setSoapVersion(soapVersion);
		String style = getBindingStyle(binding);
		// Only a style of "rpc", in any case, selects RPC; a missing style attribute gives
		// document style.
		iface.setStyle("rpc".equalsIgnoreCase(style) ? WsdlInterface.STYLE_RPC : WsdlInterface.STYLE_DOCUMENT);
		iface.getWsdlContext().setDefinition(url, true);
		// Every port of every service whose binding has this QName contributes its SOAP address,
		// so an interface can receive several endpoints, duplicates included.
		for (String endpoint : getEndpoints(definition, binding))
		{
			iface.addEndpoint(endpoint);
		}
		for (Object operation : binding.getBindingOperations())
		{
			BindingOperation bindingOperation = (BindingOperation) operation;
			iface.addNewOperation(bindingOperation.getName(), getSoapAction(bindingOperation));
		}
	}

	/**
	 * The first SOAP 1.1 or 1.2 binding extension decides; null means the binding is not SOAP.
	 */
	public static SoapVersion getSoapVersion(Binding binding)
	{
		for (Object element : binding.getExtensibilityElements())
		{
			if (element instanceof SOAPBinding)
			{
				return SoapVersion.Soap11;
			}
			else if (element instanceof SOAP12Binding)
			{
				return SoapVersion.Soap12;
			}
		}
		return null;
	}

	private static String getBindingStyle(Binding binding)
	{
		for (Object element : binding.getExtensibilityElements())
		{
			if (element instanceof SOAPBinding)
			{
				return ((SOAPBinding) element).getStyle();
			}
			else if (element instanceof SOAP12Binding)
			{
				return ((SOAP12Binding) element).getStyle();
			}
		}
		return null;
	}

	private static List<String> getEndpoints(Definition definition, Binding binding)
	{
		List<String> endpoints = new ArrayList<>();
		for (Object service : definition.getAllServices().values())
		{
			for (Object value : ((Service) service).getPorts().values())
			{
				Port port = (Port) value;
				if (port.getBinding() != null && binding.getQName().equals(port.getBinding().getQName()))
				{
					for (Object element : port.getExtensibilityElements())
					{
						if (element instanceof SOAPAddress)
						{
							endpoints.add(((SOAPAddress) element).getLocationURI());
						}
						else if (element instanceof SOAP12Address)
						{
							endpoints.add(((SOAP12Address) element).getLocationURI());
						}
					}
				}
			}
		}
		return endpoints;
	}

	/**
	 * Returns the soapAction of the first SOAP operation extension, or null when the operation has
	 * none.
	 */
	private static String getSoapAction(BindingOperation operation)
	{
		for (Object element : operation.getExtensibilityElements())
		{
			if (element instanceof SOAPOperation)
			{
				return ((SOAPOperation) element).getSoapActionURI();
			}
			else if (element instanceof SOAP12Operation)
			{
				return ((SOAP12Operation) element).getSoapActionURI();
			}
		}
		return null;
	}

	public static BindingOperation findBindingOperation(WsdlInterface iface, String name) throws Exception
	{
		// The binding is looked up by the QName stored on the interface. If that fails,
		// getAllBindings is scanned and the last binding with an equal QName is used.
		Binding binding = iface.getWsdlContext().getDefinition().getBinding(iface.getBindingName());
		if (binding == null)
		{
			for (Object value : iface.getWsdlContext().getDefinition().getAllBindings().values())
			{
				if (((Binding) value).getQName().equals(iface.getBindingName()))
				{
					binding = (Binding) value;
				}
			}
		}
		if (binding == null)
		{
			throw new Exception("Missing binding [" + iface.getBindingName() + "] in [" + iface.getDefinition() + "]");
		}
		// Matches by name alone, with no input or output names to tell overloaded operations
		// apart.
		BindingOperation operation = binding.getBindingOperation(name, null, null);
		if (operation == null)
		{
			throw new Exception("Missing operation [" + name + "] in binding [" + iface.getBindingName() + "]");
		}
		return operation;
	}

	/**
	 * Collects header parts first, in the order of the soap:header elements, then body parts in
	 * the message's part order. A body part is kept when the soap:body has no parts list or names
	 * it. Header entries whose message or part cannot be found are skipped. An operation without
	 * the requested message returns an empty array before any header is looked at.
	 */
	public static MessagePart[] getMessageParts(WsdlOperation operation, boolean input) throws Exception
	{
		WsdlContext context = operation.getInterface().getWsdlContext();
		SchemaTypeLoader loader = context.getSchemaTypeLoader();
		BindingOperation bindingOperation = operation.getBindingOperation();
		Message message = getMessage(bindingOperation, input);
		List<MessagePart> parts = new ArrayList<>();
		if (message == null)
		{
			return new MessagePart[0];
		}
		for (Object element : getExtensibilityElements(bindingOperation, input))
		{
			QName headerMessage = element instanceof SOAPHeader ? ((SOAPHeader) element).getMessage()
					: element instanceof SOAP12Header ? ((SOAP12Header) element).getMessage() : null;
			String headerPart = element instanceof SOAPHeader ? ((SOAPHeader) element).getPart()
					: element instanceof SOAP12Header ? ((SOAP12Header) element).getPart() : null;
			// A header can come from a message other than the operation's own, so it is looked up
			// by QName in the whole definition.
			Message header = headerMessage == null ? null : context.getDefinition().getMessage(headerMessage);
			if (header != null && header.getPart(headerPart) != null)
			{
				parts.add(createPart(header.getPart(headerPart), MessagePart.PartType.HEADER, loader));
			}
		}
		List<?> bodyParts = getBodyPartNames(bindingOperation, input);
		for (Object part : message.getOrderedParts(null))
		{
			if (bodyParts == null || bodyParts.contains(((Part) part).getName()))
			{
				parts.add(createPart((Part) part, MessagePart.PartType.CONTENT, loader));
			}
		}
		return parts.toArray(new MessagePart[0]);
	}

	/**
	 * Returns null when the operation has no input or no output; for example, a one-way operation
	 * has no output.
	 */
	private static Message getMessage(BindingOperation bindingOperation, boolean input)
	{
		javax.wsdl.Operation operation = bindingOperation.getOperation();
		if (input)
		{
			return operation.getInput() == null ? null : operation.getInput().getMessage();
		}
		return operation.getOutput() == null ? null : operation.getOutput().getMessage();
	}

	/**
	 * An empty list stands in for a missing binding input or output, so callers can loop without
	 * null checks.
	 */
	private static List<?> getExtensibilityElements(BindingOperation bindingOperation, boolean input)
	{
		if (input)
		{
			return bindingOperation.getBindingInput() == null ? new ArrayList<>()
					: bindingOperation.getBindingInput().getExtensibilityElements();
		}
		return bindingOperation.getBindingOutput() == null ? new ArrayList<>()
				: bindingOperation.getBindingOutput().getExtensibilityElements();
	}

	private static List<?> getBodyPartNames(BindingOperation bindingOperation, boolean input)
	{
		for (Object element : getExtensibilityElements(bindingOperation, input))
		{
			if (element instanceof SOAPBody)
			{
				return ((SOAPBody) element).getParts();
			}
			else if (element instanceof SOAP12Body)
			{
				return ((SOAP12Body) element).getParts();
			}
		}
		return null;
	}

	private static String getBodyNamespace(BindingOperation bindingOperation, boolean input)
	{
		for (Object element : getExtensibilityElements(bindingOperation, input))
		{
			if (element instanceof SOAPBody)
			{
				return ((SOAPBody) element).getNamespaceURI();
			}
			else if (element instanceof SOAP12Body)
			{
				return ((SOAP12Body) element).getNamespaceURI();
			}
		}
		return null;
	}

	/**
	 * An element part takes the type of its global element, and a type part takes the named type.
	 * When the compiled loader knows neither name, the part carries a null schema type.
	 */
	private static MessagePart createPart(Part part, MessagePart.PartType partType, SchemaTypeLoader loader)
	{
		SchemaType type = null;
		if (part.getElementName() != null)
		{
			SchemaGlobalElement element = loader.findElement(part.getElementName());
			type = element == null ? null : element.getType();
		}
		else if (part.getTypeName() != null)
		{
			type = loader.findType(part.getTypeName());
		}
		return new WsdlContentPart(part.getName(), partType, part.getElementName(), type);
	}

	/**
	 * For RPC style the wrapper is named after the operation, with Response appended for output,
	 * in the soap:body namespace or in none; the output of GetQuote gives {ns}GetQuoteResponse.
	 * For document style it is the element of the first body part. The result is null when that
	 * part is type-based or there are no body parts.
	 */
	public static QName getBodyElementQName(WsdlOperation operation, boolean input) throws Exception
	{
		BindingOperation bindingOperation = operation.getBindingOperation();
		if (WsdlInterface.STYLE_RPC.equals(operation.getInterface().getStyle()))
		{
			String namespace = getBodyNamespace(bindingOperation, input);
			String name = bindingOperation.getName() + (input ? "" : "Response");
			return new QName(namespace == null ? "" : namespace, name);
		}
		for (MessagePart part : getMessageParts(operation, input))
		{
			if (part.getPartType() == MessagePart.PartType.CONTENT)
			{
				return ((MessagePart.ContentPart) part).getPartElementName();
			}
		}
		return null;
	}

	public static String buildEmptySoapMessage(SoapVersion soapVersion)
	{
		return "<" + ENVELOPE_PREFIX + ":Envelope xmlns:" + ENVELOPE_PREFIX + "=\"" + soapVersion.getEnvelopeNamespace()
				+ "\">\n   <" + ENVELOPE_PREFIX + ":Header/>\n   <" + ENVELOPE_PREFIX + ":Body/>\n</" + ENVELOPE_PREFIX
				+ ":Envelope>";
	}

	public static String buildSoapMessage(WsdlOperation operation, boolean input) throws Exception
	{
		SoapVersion soapVersion = operation.getInterface().getSoapVersion();
		String ns = soapVersion.getEnvelopeNamespace();
		MessagePart[] parts = getMessageParts(operation, input);
		boolean rpc = WsdlInterface.STYLE_RPC.equals(operation.getInterface().getStyle());

		XmlObject message = XmlObject.Factory.newInstance();
		XmlCursor cursor = message.newCursor();
		// A new document's cursor starts at the document start; stepping once puts it where the
		// root element can be inserted.
		cursor.toNextToken();
		cursor.beginElement(new QName(ns, "Envelope", ENVELOPE_PREFIX));
		cursor.beginElement(new QName(ns, "Header", ENVELOPE_PREFIX));
		addParts(cursor, parts, MessagePart.PartType.HEADER, false);
		// beginElement leaves the cursor inside the new Header, so this step moves past its end
		// and Body becomes Header's sibling.
		cursor.toNextToken();
		cursor.beginElement(new QName(ns, "Body", ENVELOPE_PREFIX));
		if (rpc)
		{
			QName wrapper = getBodyElementQName(operation, input);
			// The RPC wrapper gets the prefix ns, and the cursor stays inside it, so the body
			// parts become its children.
			cursor.beginElement(new QName(wrapper.getNamespaceURI(), wrapper.getLocalPart(), "ns"));
		}
		addParts(cursor, parts, MessagePart.PartType.CONTENT, rpc);
		cursor.dispose();
		// Printed with an indent of three spaces; aggressive namespaces cuts down repeated
		// namespace declarations.
		return message.xmlText(new XmlOptions().setSavePrettyPrint().setSavePrettyPrintIndent(3)
				.setSaveAggressiveNamespaces());
	}

	/**
	 * Writes each part of the given type at the cursor in one of three ways. A type-based part
	 * becomes an unqualified element named after the part, filled with a sample of its type when
	 * the type is known. An element part whose document type is known becomes a sample of that
	 * document, element included. Any other element part becomes an empty element with that name.
	 */
	private static void addParts(XmlCursor cursor, MessagePart[] parts, MessagePart.PartType partType, boolean rpc)
			throws Exception
	{
		for (MessagePart value : parts)
		{
			if (value.getPartType() != partType)
			{
				continue;
			}
			MessagePart.ContentPart part = (MessagePart.ContentPart) value;
			SchemaType type = part.getSchemaType();
			if (part.getPartElementName() == null)
			{
				cursor.beginElement(part.getName());
				if (type != null)
				{
					copyContents(SampleXmlUtil.createSampleForType(type), cursor);
				}
				// Steps past the end of the new element so the next part lands beside it rather
				// than inside it.
				cursor.toNextToken();
			}
			else if (type != null && type.getTypeSystem().findDocumentType(part.getPartElementName()) != null)
			{
				copyContents(SampleXmlUtil.createSampleForType(
						type.getTypeSystem().findDocumentType(part.getPartElementName())), cursor);
			}
			else
			{
				cursor.beginElement(part.getPartElementName());
				cursor.toNextToken();
			}
		}
	}

	private static void copyContents(String sample, XmlCursor target) throws Exception
	{
		// copyXmlContents copies what the parsed sample's document holds, not the document node
		// itself, to the target position.
		XmlCursor source = XmlObject.Factory.parse(sample).newCursor();
		source.copyXmlContents(target);
		source.dispose();
	}

	/**
	 * Two parts are equal when name and part type match; element name and schema type are ignored.
	 * So a header part and a body part with the same name differ.
	 */
	static class WsdlContentPart implements MessagePart.ContentPart
	{
		private final String name;
		private final PartType partType;
		private final QName elementName;
		private final SchemaType schemaType;

		WsdlContentPart(String name, PartType partType, QName elementName, SchemaType schemaType)
		{
			this.name = name;
			this.partType = partType;
			this.elementName = elementName;
			this.schemaType = schemaType;
		}

		@Override
		public String getName()
		{
			return name;
		}

		@Override
		public String getDescription()
		{
			// Adds the element QName when there is one: a part named parameters with element
			// {urn:a}GetQuote gives parameters ({urn:a}GetQuote).
			return elementName == null ? name : name + " (" + elementName + ")";
		}

		@Override
		public PartType getPartType()
		{
			return partType;
		}

		@Override
		public QName getPartElementName()
		{
			return elementName;
		}

		@Override
		public SchemaType getSchemaType()
		{
			return schemaType;
		}

		@Override
		public boolean equals(Object o)
		{
			return o instanceof WsdlContentPart && name.equals(((WsdlContentPart) o).name)
					&& partType == ((WsdlContentPart) o).partType;
		}

		@Override
		public int hashCode()
		{
			return name.hashCode() * 31 + partType.hashCode();
		}
	}
}
