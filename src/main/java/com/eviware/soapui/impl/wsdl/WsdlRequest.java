package com.eviware.soapui.impl.wsdl;

import com.eviware.soapui.config.WsdlRequestConfig;
import com.eviware.soapui.environmentspec.AbstractRequestDataHolder;
import com.eviware.soapui.environmentspec.WsdlRequestConfigAdapterImpl;
import com.eviware.soapui.environmentspec.WsdlRequestDataHolderImpl;
import com.eviware.soapui.impl.rest.RestRequestInterface;
import com.eviware.soapui.impl.rest.support.RestParamsPropertyHolder;
import com.eviware.soapui.impl.support.AbstractHttpRequest;
import com.eviware.soapui.impl.wsdl.support.soap.SoapVersion;
import com.eviware.soapui.model.iface.SubmitContext;
import com.eviware.soapui.support.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A SOAP request of an operation: an envelope POSTed to the endpoint with the SOAP action of the operation.
 */
public class WsdlRequest extends AbstractHttpRequest<WsdlRequestConfig> {
    private final WsdlOperation operation;
    private WsdlRequestDataHolderImpl<WsdlRequest, WsdlRequestConfig, WsdlRequestConfigAdapterImpl> dataHolder;

    public WsdlRequest(WsdlOperation operation, WsdlRequestConfig config) {
        this(operation, config, false);
    }

    public WsdlRequest(WsdlOperation operation, WsdlRequestConfig config, boolean forLoadTest) {
        super(config, operation, "/soap_request.png", forLoadTest);
        this.operation = operation;
        initEndpoints();
    }

    @Override
    public WsdlOperation getOperation() {
        return operation;
    }

    public WsdlProject getProject() {
        return operation.getInterface().getProject();
    }

    @Override
    public RestRequestInterface.HttpMethod getMethod() {
        return RestRequestInterface.HttpMethod.POST;
    }

    @Override
    public void setMethod(RestRequestInterface.HttpMethod method) {
        // SOAP requests are always POSTed
    }

    @Override
    public String getPath() {
        return null;
    }

    @Override
    public RestParamsPropertyHolder getParams() {
        return null;
    }

    @Override
    public String getMediaType() {
        return operation.getInterface().getSoapVersion().getContentType();
    }

    @Override
    public void setMediaType(String mediaType) {
        // given by the SOAP version
    }

    @Override
    public boolean hasRequestBody() {
        return true;
    }

    /**
     * Content-Type with the charset; the SOAP action goes to the SOAPAction header (1.1) or the content type (1.2).
     */
    @Override
    public Map<String, String> getRequestHeaders() {
        Map<String, String> headers = new LinkedHashMap<>();
        SoapVersion soapVersion = operation.getInterface().getSoapVersion();
        String encoding = StringUtils.hasContent(getEncoding()) ? getEncoding() : "UTF-8";
        String contentType = soapVersion.getContentType() + ";charset=" + encoding;
        String action = operation.getAction() == null ? "" : operation.getAction();
        if (soapVersion == SoapVersion.Soap11) {
            headers.put("SOAPAction", "\"" + action + "\"");
        } else if (!action.isEmpty()) {
            contentType += ";action=\"" + action + "\"";
        }
        headers.put("Content-Type", contentType);
        return headers;
    }

    @Override
    protected AbstractRequestDataHolder getDataHolder() {
        if (dataHolder == null) {
            dataHolder = new WsdlRequestDataHolderImpl<>(this, new WsdlRequestConfigAdapterImpl(getConfig()));
        }
        return dataHolder;
    }

    @Override
    protected void releaseDataHolder() {
        if (dataHolder != null) {
            dataHolder.release();
            dataHolder = null;
        }
    }

    @Override
    public String getResponseContentAsXml() {
        return getResponseContentAsString();
    }

    public WsdlSubmit<WsdlRequest> submit(SubmitContext submitContext, boolean async) throws SubmitException {
        return submit(this, submitContext, async);
    }
}
