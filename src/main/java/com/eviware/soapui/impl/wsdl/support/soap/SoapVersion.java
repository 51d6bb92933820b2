/*
 * Lists SOAP 1.1 and 1.2, each with its version string, envelope namespace and content type. The
 * QName getters build Envelope, Header and Body names in that namespace.
 */
package com.eviware.soapui.impl.wsdl.support.soap;

import javax.xml.namespace.QName;

public enum SoapVersion
{
	Soap11("1.1", "http://schemas.xmlsoap.org/soap/envelope/", "text/xml"),
	Soap12("1.2", "http://www.w3.org/2003/05/soap-envelope", "application/soap+xml");

	private final String name;
	private final String envelopeNamespace;
	private final String contentType;

	SoapVersion(String name, String envelopeNamespace, String contentType)
	{
		this.name = name;
		this.envelopeNamespace = envelopeNamespace;
		this.contentType = contentType;
	}

	/**
	 * Only the exact string "1.2" yields Soap12; "1.1", null and anything else, including
	 * toString's "SOAP 1.2", yield Soap11.
	 */
	public static SoapVersion fromName(String name)
	{
		return Soap12.name.equals(name) ? Soap12 : Soap11;
	}

	public String getName()
	{
		return name;
	}

	public String getEnvelopeNamespace()
	{
		return envelopeNamespace;
	}

	public String getContentType()
	{
		return contentType;
	}

	public QName getEnvelopeQName()
	{
		return new QName(envelopeNamespace, "Envelope");
	}

	public QName getHeaderQName()
	{
		return new QName(envelopeNamespace, "Header");
	}

	public QName getBodyQName()
	{
		return new QName(envelopeNamespace, "Body");
	}

	@Override
	public String toString()
	{
		return "SOAP " + name;
	}
}
