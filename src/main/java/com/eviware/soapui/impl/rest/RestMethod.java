/*
 * Represents one HTTP method under a REST resource, backed by a RestMethodConfig, and owns its
 * requests and parameters. The request list follows the config's request elements by index, which
 * updateConfig and removeRequest depend on. A new request inherits parameters from the resource
 * chain and from the method. Request add and remove events go out through the owning service, so
 * its listeners see them. Representations are not stored: getRepresentations wraps the config
 * entries anew on each call.
 */
package com.eviware.soapui.impl.rest;

import com.eviware.soapui.config.RestMethodConfig;
import com.eviware.soapui.config.RestRepresentationConfig;
import com.eviware.soapui.config.RestRequestConfig;
import com.eviware.soapui.impl.rest.support.RestParamsPropertyHolder;
import com.eviware.soapui.impl.support.AbstractHttpOperation;
import com.eviware.soapui.impl.wsdl.AbstractWsdlModelItem;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.support.ModelSupport;

import java.util.ArrayList;
import java.util.List;

public class RestMethod extends AbstractWsdlModelItem<RestMethodConfig> implements AbstractHttpOperation {
    public static final String METHOD_PROPERTY = RestMethod.class.getName() + "@method";

    private final RestResource resource;
    private final List<RestRequest> requests = new ArrayList<>();
    private RestParamsPropertyHolder params;

    public RestMethod(RestResource resource, RestMethodConfig config) {
        super(config, resource, "/rest_method.png");
        this.resource = resource;
        for (RestRequestConfig requestConfig : config.getRequestList()) {
            requests.add(new RestRequest(this, requestConfig, false));
        }
        initParams();
    }

    private void initParams() {
        params = new RestParamsPropertyHolder(getConfig().getParameters(),
                () -> getConfig().getParameters() != null ? getConfig().getParameters() : getConfig().addNewParameters());
    }

    /**
     * Rebinds this method and each request to a replacement config. Request i takes config request
     * i, so both must have the same order and count.
     */
    void updateConfig(RestMethodConfig config) {
        setConfig(config);
        initParams();
        for (int i = 0; i < requests.size(); i++) {
            requests.get(i).updateConfig(config.getRequestArray(i));
        }
    }

    public RestResource getResource() {
        return resource;
    }

    @Override
    public AbstractRestService getInterface() {
        return resource.getInterface();
    }

    public WsdlProject getProject() {
        return resource.getProject();
    }

    public RestRequestInterface.HttpMethod getMethod() {
        String method = getConfig().getMethod();
        // A missing method defaults to GET. A name that is not an HttpMethod constant makes
        // valueOf throw IllegalArgumentException.
        return method == null ? RestRequestInterface.HttpMethod.GET : RestRequestInterface.HttpMethod.valueOf(method);
    }

    public void setMethod(RestRequestInterface.HttpMethod method) {
        RestRequestInterface.HttpMethod old = getMethod();
        getConfig().setMethod(method.name());
        notifyPropertyChanged(METHOD_PROPERTY, old, method);
    }

    public RestParamsPropertyHolder getParams() {
        return params;
    }

    public RestRepresentation[] getRepresentations(RestRepresentation.Type type, String mediaType) {
        List<RestRepresentation> result = new ArrayList<>();
        for (RestRepresentationConfig representationConfig : getConfig().getRepresentationList()) {
            RestRepresentation representation = new RestRepresentation(this, representationConfig);
            // A null type or null mediaType disables that filter. The media test is a prefix
            // match: "application/json" matches a request for "application/json; charset=utf-8",
            // and a representation without a media type matches any request.
            if ((type == null || representation.getType() == type) && (mediaType == null
                    || representation.getMediaType() == null || mediaType.startsWith(representation.getMediaType()))) {
                result.add(representation);
            }
        }
        return result.toArray(new RestRepresentation[0]);
    }

    public RestRepresentation addNewRepresentation(RestRepresentation.Type type) {
        RestRepresentation representation = new RestRepresentation(this, getConfig().addNewRepresentation());
        representation.setType(type);
        return representation;
    }

    public RestRequest addNewRequest(String name) {
        RestRequestConfig requestConfig = getConfig().addNewRequest();
        requestConfig.setName(name);
        RestRequest request = new RestRequest(this, requestConfig, false);
        // Parameters are copied from the nearest resource up through its parents, then from the
        // method itself.
        for (RestResource res = resource; res != null; res = res.getParentResource()) {
            request.getParams().addParameters(res.getParams());
        }
        request.getParams().addParameters(params);
        requests.add(request);
        // The event is fired through the owning service, so listeners on the interface see
        // requests added at method level.
        getInterface().fireRequestAdded(request);
        return request;
    }

    public void removeRequest(RestRequest request) {
        int index = requests.indexOf(request);
        // A request that is not in this method is ignored.
        if (index < 0) {
            return;
        }
        // Listeners are told before the request leaves the list and the config. The request is
        // released last.
        getInterface().fireRequestRemoved(request);
        requests.remove(index);
        getConfig().removeRequest(index);
        request.release();
    }

    @Override
    public List<RestRequest> getRequestList() {
        // Returns a copy, so callers cannot change the method's own list.
        return new ArrayList<>(requests);
    }

    @Override
    public int getRequestCount() {
        return requests.size();
    }

    @Override
    public RestRequest getRequestAt(int index) {
        return requests.get(index);
    }

    @Override
    public RestRequest getRequestByName(String name) {
        return ModelSupport.findModelItemByName(requests, name);
    }

    @Override
    public List<? extends ModelItem> getChildren() {
        return getRequestList();
    }

    @Override
    public void release() {
        // Each request is released before the base class releases the method.
        for (RestRequest request : requests) {
            request.release();
        }
        super.release();
    }
}
