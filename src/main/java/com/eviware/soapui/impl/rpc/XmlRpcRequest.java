/*
 * HTTP request model item for one XML-RPC call under an XmlRpcMethod. It always reports POST, and
 * it defines no REST parameters, path, media type or attachment parts. When the stored encoding is
 * empty it defaults to UTF-8. Submitting expands the endpoint, picks a transport from the registry
 * and runs a WsdlSubmit. The JMS properties wrapper and the request data holder are made on first
 * use; updateConfig rebinds or drops them when the config element is replaced.
 */
package com.eviware.soapui.impl.rpc;

import com.eviware.soapui.config.AttachmentConfig;
import com.eviware.soapui.config.XmlRpcRequestConfig;
import com.eviware.soapui.environmentspec.AbstractRequestDataHolder;
import com.eviware.soapui.environmentspec.RequestDataHolderWithoutOAuthImpl;
import com.eviware.soapui.environmentspec.XmlRpcRequestConfigAdapterImpl;
import com.eviware.soapui.impl.rest.RestRequestInterface;
import com.eviware.soapui.impl.rest.support.RestParamsPropertyHolder;
import com.eviware.soapui.impl.support.AbstractHttpOperation;
import com.eviware.soapui.impl.support.AbstractHttpRequest;
import com.eviware.soapui.impl.wsdl.HttpAttachmentPart;
import com.eviware.soapui.impl.wsdl.WsdlSubmit;
import com.eviware.soapui.impl.wsdl.submit.RequestTransportRegistry;
import com.eviware.soapui.impl.wsdl.support.InConfigFileAttachment;
import com.eviware.soapui.impl.wsdl.support.jms.header.JMSHeaderConfig;
import com.eviware.soapui.impl.wsdl.support.jms.property.JMSPropertiesConfig;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.iface.MessagePart;
import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.model.iface.SubmitContext;
import com.eviware.soapui.model.propertyexpansion.PropertyExpander;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;

import java.beans.PropertyChangeEvent;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class XmlRpcRequest extends AbstractHttpRequest<XmlRpcRequestConfig> implements XmlRpcRequestInterface {
    private static final Logger log = LogManager.getLogger(XmlRpcRequest.class);

    private static final MessageSupport messages = new MessageSupport(XmlRpcRequest.class);

    private static final String XML_RPC_CONFIG_ENCODING = StandardCharsets.UTF_8.name();
    private static final String PATH_TO_XML_RPC_REQUEST_ICON = "/XmlRpcRequest.png";

    private JMSPropertiesConfig jmsPropertiesConfig;
    /**
     * Built on first use over the current config and dropped by releaseDataHolder, so it never
     * outlives a config swap.
     */
    private AbstractRequestDataHolder dataHolder;
    private XmlRpcMethod method;

    public XmlRpcRequest(XmlRpcMethod operation, XmlRpcRequestConfig callConfig) {
        this(operation, callConfig, false);
    }

    public XmlRpcRequest(XmlRpcMethod operation, XmlRpcRequestConfig callConfig, boolean forLoadTest) {
        super(callConfig, operation, PATH_TO_XML_RPC_REQUEST_ICON, forLoadTest);
        this.method = operation;
        initEndpoints();
        // A stored encoding is kept; only a null or empty one is set to UTF-8.
        if (StringUtils.isNullOrEmpty(callConfig.getEncoding())) {
            callConfig.setEncoding(XML_RPC_CONFIG_ENCODING);
        }
    }

    @Override
    public AbstractHttpOperation getOperation() {
        return method;
    }

    @Override
    protected RequestIconAnimator<?> initIconAnimator() {
        return new RequestIconAnimator<XmlRpcRequest>(this, PATH_TO_XML_RPC_REQUEST_ICON, PATH_TO_XML_RPC_REQUEST_ICON, 1);
    }

    @Override
    public RestRequestInterface.HttpMethod getMethod() {
        return RestRequestInterface.HttpMethod.POST;
    }

    @Override
    public void setMethod(RestRequestInterface.HttpMethod method) {

    }

    @Override
    public MessagePart.AttachmentPart[] getDefinedAttachmentParts() {
        return new MessagePart.AttachmentPart[0];
    }

    @Override
    public HttpAttachmentPart getAttachmentPart(String name) {
        return null;
    }

    @Override
    public ModelItem getModelItem() {
        return this;
    }

    @Override
    public boolean hasRequestBody() {
        return false;
    }

    @Override
    public RestParamsPropertyHolder getParams() {
        return null;
    }

    @Override
    public boolean isPostQueryString() {
        return false;
    }

    @Override
    public void setPostQueryString(boolean postQueryString) {

    }

    @Override
    public String getResponseContentAsXml() {
        return null;
    }

    @Override
    public void updateConfig(XmlRpcRequestConfig request) {
        // Called after the method's call array is replaced, so this request points at its new
        // config element.
        setConfig(request);

        List<AttachmentConfig> attachmentConfigs = getConfig().getAttachmentList();
        for (int i = 0; i < attachmentConfigs.size(); i++) {
            // Attachments are matched by index. The attachment list must hold at least as many
            // entries as the config, in the same order, and each must be an InConfigFileAttachment
            // or the cast throws.
            AttachmentConfig config = attachmentConfigs.get(i);
            ((InConfigFileAttachment) getAttachmentsList().get(i)).updateConfig(config);
        }

        // The JMS wrapper is rebound only if it was already made; otherwise it is built from the
        // new config on first request.
        if (jmsPropertiesConfig != null) {
            jmsPropertiesConfig.setJmsPropertyConfConfig(request.getJmsPropertyConfig());
        }

        // The old holder wraps the old config element; releasing it makes getDataHolder build a
        // new one over the new element.
        releaseDataHolder();

    }

    @Override
    public String getPath() {
        return null;
    }

    @Override
    public String getMultiValueDelimiter() {
        return null;
    }

    @Override
    public JMSHeaderConfig getJMSHeaderConfig() {
        return null;
    }

    @Override
    public JMSPropertiesConfig getJMSPropertiesConfig(boolean create) {
        // Once made, the wrapper is cached and returned whatever the create flag is. Before that,
        // a missing element gives null when create is false and is added when create is true.
        if (jmsPropertiesConfig == null) {
            if (!getConfig().isSetJmsPropertyConfig()) {
                if (create) {
                    getConfig().addNewJmsPropertyConfig();
                } else {
                    return null;
                }
            }

            jmsPropertiesConfig = new JMSPropertiesConfig(getConfig().getJmsPropertyConfig(), this);
        }
        return jmsPropertiesConfig;
    }

    @Override
    public String getMediaType() {
        return null;
    }

    @Override
    public void setMediaType(String mediaType) {

    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

    }

    @Override
    public WsdlSubmit<XmlRpcRequest> submit(SubmitContext submitContext, boolean async) throws SubmitException {
        // Property expansions in the endpoint are resolved against the submit context before the
        // empty check, so an endpoint that expands to nothing is rejected too.
        String endpoint = PropertyExpander.expandProperties(submitContext, this.getEndpoint());

        if (StringUtils.isNullOrEmpty(endpoint)) {
            String errorMsg = String.format(messages.get("XmlRpcRequest.MissingEndpoint.Error.Message"), getName());
            // In a load test or with no UI the error is only logged; otherwise a dialog shows it.
            // Either way null is returned and nothing is sent.
            if (isForLoadTest() || UISupport.isHeadless()) {
                log.error(errorMsg);
            } else {
                UISupport.showErrorMessage(errorMsg);
            }
            return null;
        }

        try {
            // The transport is chosen from the expanded endpoint. When async is true the returned
            // submitter may still be running.
            WsdlSubmit<XmlRpcRequest> submitter = new WsdlSubmit<>(this, getSubmitListeners(), RequestTransportRegistry.getTransport(endpoint, submitContext));
            submitter.submitRequest(submitContext, async);
            return submitter;
        } catch (Exception e) {
            // Any failure from transport lookup or submission is rethrown as SubmitException
            // carrying the exception's toString as its message.
            throw new SubmitException(e.toString());
        }
    }

    @Override
    public MessagePart[] getRequestParts() {
        return new MessagePart[0];
    }

    @Override
    public MessagePart[] getResponseParts() {
        return new MessagePart[0];
    }

    @Override
    public String getEndpoint() {
        return getConfig().getEndpoint();
    }

    @Override
    protected AbstractRequestDataHolder getDataHolder() {
        if (dataHolder == null) {
            dataHolder = new RequestDataHolderWithoutOAuthImpl<>(this, new XmlRpcRequestConfigAdapterImpl(getConfig()));
        }
        return dataHolder;
    }

    @Override
    protected void releaseDataHolder() {
        if (dataHolder != null) {
            // Released before clearing so the holder can free what it holds; the next
            // getDataHolder call builds a fresh one.
            dataHolder.release();
            dataHolder = null;
        }
    }

}
