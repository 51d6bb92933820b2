/*
 * Holds an XML string and notifies property change listeners; XML_PROPERTY is built from the
 * interface's class name.
 */
package com.eviware.soapui.support.editor.xml;

import java.beans.PropertyChangeListener;

public interface XmlDocument
{
	String XML_PROPERTY = XmlDocument.class.getName() + "@xml";

	String getXml();

	void setXml(String xml);

	void addPropertyChangeListener(PropertyChangeListener listener);

	void removePropertyChangeListener(PropertyChangeListener listener);

	void release();
}
