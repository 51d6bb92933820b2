package com.eviware.soapui.impl.rest.support.handlers;

/**
 * Names used when JSON is written as XML: the root element and the element of each array item.
 */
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
