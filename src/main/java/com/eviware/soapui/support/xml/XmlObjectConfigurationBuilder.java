package com.eviware.soapui.support.xml;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

import javax.xml.namespace.QName;
import java.util.Collection;

public class XmlObjectConfigurationBuilder {
	private final XmlObject config;

	public XmlObjectConfigurationBuilder(XmlObject config) {
		this.config = config;
	}

	public XmlObjectConfigurationBuilder add(String name, Collection<String> values) {
		try (XmlCursor cursor = config.newCursor()) {
			// New elements take the namespace of the config's own element, or none when the cursor
			// has no name.
			String namespace = cursor.getName() == null ? "" : cursor.getName().getNamespaceURI();
			// Values are appended after the existing content, in iteration order.
			cursor.toEndToken();
			for (String value : values) {
				cursor.insertElementWithText(new QName(namespace, name), value);
			}
		}
		return this;
	}

	public XmlObject finish() {
		return config;
	}
}
