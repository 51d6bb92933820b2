package com.eviware.soapui.impl.rpc;

import com.eviware.soapui.impl.support.AbstractHttpRequest;
import com.eviware.soapui.support.editor.xml.XmlDocument;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * The {@code <methodResponse>} of an XML-RPC request's last response as a read-only XML document.
 */
public class XmlRpcResponseXmlDocument implements XmlDocument, PropertyChangeListener {
    private final XmlRpcRequest request;
    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    public XmlRpcResponseXmlDocument(XmlRpcRequest request) {
        this.request = request;
        request.addPropertyChangeListener(AbstractHttpRequest.RESPONSE_PROPERTY, this);
    }

    @Override
    public String getXml() {
        return request.getResponseContentAsString();
    }

    @Override
    public void setXml(String xml) {
        throw new UnsupportedOperationException("The response of [" + request.getName() + "] cannot be edited");
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        propertyChangeSupport.firePropertyChange(XML_PROPERTY, null, getXml());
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
        request.removePropertyChangeListener(AbstractHttpRequest.RESPONSE_PROPERTY, this);
    }
}
