/*
 * Exposes an XML-RPC request's request content as an editable document under REQUEST_PROPERTY,
 * reading through getRequestContent and writing back through setRequestContent.
 */
package com.eviware.soapui.impl.rpc;

import com.eviware.soapui.impl.support.AbstractHttpRequest;
import com.eviware.soapui.impl.support.panels.HttpRequestPropertyDocument;

public class XmlRpcRequestXmlDocument extends HttpRequestPropertyDocument {
    public XmlRpcRequestXmlDocument(XmlRpcRequest request) {
        super(request, AbstractHttpRequest.REQUEST_PROPERTY, request::getRequestContent, request::setRequestContent);
    }
}
