/*
 * One concrete request under a RestMethod. It keeps its own config-backed parameters, headers and
 * media type. Its HTTP method, path and representations come from the parent method and resource,
 * so setMethod changes every request of that method. submit expands the endpoint, picks a
 * transport for it and starts the submit.
 */
package com.eviware.soapui.impl.rest;

import com.eviware.soapui.config.RestParameterConfig;
import com.eviware.soapui.config.RestRequestConfig;
import com.eviware.soapui.impl.rest.support.RestParamsPropertyHolder;
import com.eviware.soapui.impl.support.AbstractHttpRequest;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlSubmit;
import com.eviware.soapui.impl.wsdl.submit.RequestTransportRegistry;
import com.eviware.soapui.model.iface.SubmitContext;
import com.eviware.soapui.model.propertyexpansion.PropertyExpander;
import com.eviware.soapui.support.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class RestRequest extends AbstractHttpRequest<RestRequestConfig> implements RestRequestInterface {
    private final RestMethod method;
    private RestParamsPropertyHolder params;

    public RestRequest(RestMethod method, RestRequestConfig config, boolean forLoadTest) {
        super(config, method, "/rest_request.png", forLoadTest);
        this.method = method;
        initParams();
        initEndpoints();
    }

    private void initParams() {
        params = new RestParamsPropertyHolder(getConfig().getParameters(),
                () -> getConfig().getParameters() != null ? getConfig().getParameters() : getConfig().addNewParameters());
    }

    /**
     * Rebuilds the parameter holder so that it points at the new config.
     */
    void updateConfig(RestRequestConfig config) {
        setConfig(config);
        initParams();
    }

    @Override
    public RestMethod getOperation() {
        return method;
    }

    @Override
    public RestMethod getRestMethod() {
        return method;
    }

    @Override
    public RestResource getResource() {
        return method.getResource();
    }

    public WsdlProject getProject() {
        return method.getProject();
    }

    @Override
    public HttpMethod getMethod() {
        return method.getMethod();
    }

    @Override
    public void setMethod(HttpMethod httpMethod) {
        // Writes to the parent RestMethod, so every sibling request sees the new HTTP method.
        method.setMethod(httpMethod);
    }

    @Override
    public String getPath() {
        return getResource().getFullPath();
    }

    @Override
    public RestParamsPropertyHolder getParams() {
        return params;
    }

    @Override
    public String getMediaType() {
        return getConfig().getMediaType();
    }

    @Override
    public void setMediaType(String mediaType) {
        getConfig().setMediaType(mediaType);
    }

    @Override
    public boolean hasRequestBody() {
        // Whether a body is sent depends only on the HTTP method.
        return getMethod().hasRequestBody();
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        // A LinkedHashMap keeps config order. A repeated header name keeps its first position and
        // takes the last value.
        Map<String, String> headers = new LinkedHashMap<>();
        for (RestParameterConfig header : getConfig().getHeaderList()) {
            headers.put(header.getName(), header.getValue());
        }
        return headers;
    }

    @Override
    public RestRepresentation[] getRepresentations(RestRepresentation.Type type, String mediaType) {
        return method.getRepresentations(type, mediaType);
    }

    @Override
    public String getResponseContentAsXml() {
        String content = getResponseContentAsString();
        // Example: "  <a/>" is returned as stored, untrimmed, while JSON text or null content
        // gives null.
        return content != null && content.trim().startsWith("<") ? content : null;
    }

    public WsdlSubmit<RestRequest> submit(SubmitContext submitContext, boolean async) throws SubmitException {
        // Properties are expanded before the check, so an endpoint whose expansion comes out empty
        // is rejected as missing.
        String endpoint = PropertyExpander.expandProperties(submitContext, getEndpoint());
        if (StringUtils.isNullOrEmpty(endpoint)) {
            throw new SubmitException("Missing endpoint for request [" + getName() + "]");
        }
        try {
            WsdlSubmit<RestRequest> submit = new WsdlSubmit<>(this, getSubmitListeners(),
                    RequestTransportRegistry.getTransport(endpoint, submitContext));
            submit.submitRequest(submitContext, async);
            return submit;
        } catch (Exception e) {
            // A failure while creating or starting the submit becomes a SubmitException that
            // carries only the exception's toString text.
            throw new SubmitException(e.toString());
        }
    }
}
