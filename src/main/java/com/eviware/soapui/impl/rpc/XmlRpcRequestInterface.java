/*
 * Declares what an XML-RPC request model offers beyond a plain HTTP request. It can be submitted
 * synchronously or asynchronously, have its stored config replaced, and expose its message parts
 * and attachments. It also exposes its query-string and multi-value settings and its JMS header
 * and property configs. Implementations also act as property change listeners, so they can react
 * to changes on the objects they are registered with.
 */
package com.eviware.soapui.impl.rpc;

import com.eviware.soapui.config.XmlRpcRequestConfig;
import com.eviware.soapui.impl.support.http.HttpRequestInterface;
import com.eviware.soapui.impl.wsdl.HttpAttachmentPart;
import com.eviware.soapui.impl.wsdl.support.jms.header.JMSHeaderConfig;
import com.eviware.soapui.impl.wsdl.support.jms.property.JMSPropertiesConfig;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.iface.MessagePart;
import com.eviware.soapui.model.iface.Submit;
import com.eviware.soapui.model.iface.SubmitContext;

import java.beans.PropertyChangeListener;

public interface XmlRpcRequestInterface extends HttpRequestInterface<XmlRpcRequestConfig>, PropertyChangeListener {
    Submit submit(SubmitContext submitContext, boolean async) throws SubmitException;

    void updateConfig(XmlRpcRequestConfig config);

    ModelItem getModelItem();

    MessagePart[] getRequestParts();

    MessagePart[] getResponseParts();

    MessagePart.AttachmentPart[] getDefinedAttachmentParts();

    HttpAttachmentPart getAttachmentPart(String name);

    boolean isPostQueryString();

    void setPostQueryString(boolean postQueryString);

    String getMultiValueDelimiter();

    JMSHeaderConfig getJMSHeaderConfig();

    JMSPropertiesConfig getJMSPropertiesConfig(boolean create);
}
