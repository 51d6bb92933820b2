/*
 * Exposes an XML-RPC request's response as a document read through getResponseContentAsString
 * under RESPONSE_PROPERTY, with no setter passed.
 */
package com.eviware.soapui.impl.rpc;

import com.eviware.soapui.impl.support.AbstractHttpRequest;
import com.eviware.soapui.impl.support.panels.HttpRequestPropertyDocument;

public class XmlRpcResponseXmlDocument extends HttpRequestPropertyDocument {
    public XmlRpcResponseXmlDocument(XmlRpcRequest request) {
        super(request, AbstractHttpRequest.RESPONSE_PROPERTY, request::getResponseContentAsString, null);
    }
}
