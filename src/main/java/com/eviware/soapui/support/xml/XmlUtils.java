package com.eviware.soapui.support.xml;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

public class XmlUtils {

	public static XmlObject createXmlObject(String xml) throws XmlException {
		if (xml == null) {
			// Null input is reported as an XmlException, so callers handle a single checked type.
			throw new XmlException("No XML to parse");
		}
		// Line numbers are loaded with the parsed document.
		return XmlObject.Factory.parse(xml, new XmlOptions().setLoadLineNumbers());
	}

	public static XmlObject createXmlObject(org.w3c.dom.Node node) throws XmlException {
		return XmlObject.Factory.parse(node, new XmlOptions().setLoadLineNumbers());
	}
}
