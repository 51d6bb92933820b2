package com.eviware.soapui.support.xml;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

import java.util.Collection;

public class XmlObjectConfigurationReader {
	private final XmlObject config;

	public XmlObjectConfigurationReader(XmlObject config) {
		this.config = config;
	}

	public void readStrings(String name, Collection<String> values) {
		// A null config adds nothing.
		if (config == null) {
			return;
		}
		try (XmlCursor cursor = config.newCursor()) {
			for (boolean found = cursor.toFirstChild(); found; found = cursor.toNextSibling()) {
				// Only direct children are read, matched by local name in any namespace, and in
				// document order.
				if (name.equals(cursor.getName().getLocalPart())) {
					values.add(cursor.getTextValue());
				}
			}
		}
	}
}
