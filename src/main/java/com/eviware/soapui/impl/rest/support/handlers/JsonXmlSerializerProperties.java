/*
 * Holds the element names used when writing JSON as XML: the root element, defaulting to Response,
 * and the element repeated for each array item, defaulting to e.
 */
package com.eviware.soapui.impl.rest.support.handlers;

public class JsonXmlSerializerProperties {
    private String rootElementName = "Response";
    private String arrayItemElementName = "e";

    public String getRootElementName() {
        return rootElementName;
    }

    public String getArrayItemElementName() {
        return arrayItemElementName;
    }
}
