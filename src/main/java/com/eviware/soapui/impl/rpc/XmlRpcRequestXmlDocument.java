package com.eviware.soapui.impl.rpc;

import com.eviware.soapui.impl.support.AbstractHttpRequest;
import com.eviware.soapui.support.editor.xml.XmlDocument;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * The {@code <methodCall>} of an XML-RPC request as an editable XML document.
 */
public class XmlRpcRequestXmlDocument implements XmlDocument, PropertyChangeListener {
    private final XmlRpcRequest request;
    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    public XmlRpcRequestXmlDocument(XmlRpcRequest request) {
        this.request = request;
        request.addPropertyChangeListener(AbstractHttpRequest.REQUEST_PROPERTY, this);
    }

    @Override
    public String getXml() {
        return request.getRequestContent();
    }

    @Override
    public void setXml(String xml) {
        request.setRequestContent(xml);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        propertyChangeSupport.firePropertyChange(XML_PROPERTY, evt.getOldValue(), evt.getNewValue());
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    @Override
    public void release() {
        request.removePropertyChangeListener(AbstractHttpRequest.REQUEST_PROPERTY, this);
    }
}
