/*
 * A desktop panel for XML-RPC requests that builds the request and response editors over XML
 * document views of the panel's request, and submits that request within a context created from
 * the panel's model item. The two inner editor classes pass their document straight to the generic
 * HTTP message editors, so all editing behaviour comes from the base panel.
 */
package com.eviware.soapui.impl.rpc.panels;

import com.eviware.soapui.impl.rpc.XmlRpcRequest;
import com.eviware.soapui.impl.rpc.XmlRpcRequestXmlDocument;
import com.eviware.soapui.impl.rpc.XmlRpcResponseXmlDocument;
import com.eviware.soapui.impl.support.components.ModelItemXmlEditor;
import com.eviware.soapui.impl.support.panels.AbstractHttpRequestDesktopPanel;
import com.eviware.soapui.impl.wsdl.WsdlSubmitContext;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.model.iface.Submit;
import com.eviware.soapui.model.iface.SubmitListener;
import com.eviware.soapui.support.editor.xml.XmlDocument;

public abstract class XmlRpcAbstractRequestDesktopPanel<T extends ModelItem, T2 extends XmlRpcRequest> extends
        AbstractHttpRequestDesktopPanel<T, T2> implements SubmitListener {
    public XmlRpcAbstractRequestDesktopPanel(T modelItem, T2 request) {
        super(modelItem, request);
    }

    /**
     * The response editor and the request editor each wrap the current request in their own
     * document object, so both views read from the same request.
     */
    protected ModelItemXmlEditor<?, ?> buildResponseEditor() {
        return new XmlRpcResponseMessageEditor(new XmlRpcResponseXmlDocument(getRequest()));
    }

    protected ModelItemXmlEditor<?, ?> buildRequestEditor() {
        return new XmlRpcRequestMessageEditor(new XmlRpcRequestXmlDocument(getRequest()));
    }

    protected String getHelpUrl() {
        return null;
    }

    /**
     * The check is by reference, so an equal but distinct model item returns false.
     */
    public boolean dependsOn(ModelItem modelItem) {
        if (modelItem == getModelItem())
            return true;
        return false;
    }

    /**
     * The runFromToolbar flag is ignored, so toolbar and other submits take the same path.
     */
    protected Submit doSubmit(boolean runFromToolbar) throws Request.SubmitException {
        return getRequest().submit(new WsdlSubmitContext(getModelItem()), true);
    }

    /**
     * Only narrows the generic editor to XmlDocument and adds no behaviour.
     */
    public class XmlRpcRequestMessageEditor extends
            AbstractHttpRequestDesktopPanel<T, T2>.AbstractHttpRequestMessageEditor<XmlDocument> {
        public XmlRpcRequestMessageEditor(XmlDocument document) {
            super(document);
        }

    }

    public class XmlRpcResponseMessageEditor extends
            AbstractHttpRequestDesktopPanel<T, T2>.AbstractHttpResponseMessageEditor<XmlDocument> {
        public XmlRpcResponseMessageEditor(XmlDocument document) {
            super(document);
        }
    }

}
