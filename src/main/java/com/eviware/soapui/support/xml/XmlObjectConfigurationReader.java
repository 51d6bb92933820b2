package com.eviware.soapui.support.xml;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

import java.util.Collection;

/**
 * Reads values kept as child elements (&lt;name&gt;value&lt;/name&gt;) of a configuration element.
 */
public class XmlObjectConfigurationReader {
    private final XmlObject config;

    public XmlObjectConfigurationReader(XmlObject config) {
        this.config = config;
    }

    /**
     * Adds the text of every child element with the given local name to the collection.
     */
    public void readStrings(String name, Collection<String> values) {
        if (config == null) {
            return;
        }
        try (XmlCursor cursor = config.newCursor()) {
            for (boolean found = cursor.toFirstChild(); found; found = cursor.toNextSibling()) {
                if (name.equals(cursor.getName().getLocalPart())) {
                    values.add(cursor.getTextValue());
                }
            }
        }
    }
}
