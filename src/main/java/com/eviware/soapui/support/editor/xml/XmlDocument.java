package com.eviware.soapui.support.editor.xml;

import java.beans.PropertyChangeListener;

/**
 * The XML an editor shows (a request's or response's content); fires XML_PROPERTY when it changes.
 */
public interface XmlDocument {
    String XML_PROPERTY = XmlDocument.class.getName() + "@xml";

    String getXml();

    void setXml(String xml);

    void addPropertyChangeListener(PropertyChangeListener listener);

    void removePropertyChangeListener(PropertyChangeListener listener);

    void release();
}
