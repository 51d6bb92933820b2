/*
 * A REST mock operation that matches incoming requests by HTTP verb and a resource path template,
 * both stored in its config alongside the responses and the default response name. `matches`
 * decides whether a request belongs here. `dispatchRequest` then asks a lazily created parameter
 * dispatcher for a response, can learn a new response for unmatched requests, and falls back to
 * the default response. The response hooks map the base class's list handling onto the config's
 * response list. `createClone` copies the config with fresh IDs and registers the copy with the
 * same mock service.
 */
package com.eviware.soapui.impl.rest.mock;

import com.eviware.soapui.config.MockResponseConfig;
import com.eviware.soapui.config.RESTMockActionConfig;
import com.eviware.soapui.config.RESTMockResponseConfig;
import com.eviware.soapui.impl.rest.AbstractRestService;
import com.eviware.soapui.impl.rest.RestResource;
import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.impl.wsdl.mock.AbstractMockOperation;
import com.eviware.soapui.impl.wsdl.mock.WsdlMockRequest;
import com.eviware.soapui.impl.wsdl.mock.dispatch.ParameterMockOperationDispatcher;
import com.eviware.soapui.model.mock.CloneableMockOperation;
import com.eviware.soapui.support.ModelItemNamer;

import java.util.List;
import java.util.UUID;

public class RestMockAction extends AbstractMockOperation<RESTMockActionConfig, RestMockRequest, RestMockResponse>
        implements CloneableMockOperation<RestMockRequest, RestMockResponse> {
    /**
     * Created on the first `getDispatcher` call and reused afterwards.
     */
    private ParameterMockOperationDispatcher dispatcher;

    public RestMockAction(RestMockService mockService, RESTMockActionConfig config) {
        super(config, mockService, "/mockOperation.png");
        // Runs after the base constructor has stored the config, which the response hooks below
        // read.
        initResponses();
    }

    @Override
    public RestMockService getMockService() {
        return (RestMockService) super.getMockService();
    }

    public String getResourcePath() {
        // A missing path reads as "/", which trims to an empty single segment and so matches only
        // root requests.
        return getConfig().getResourcePath() == null ? "/" : getConfig().getResourcePath();
    }

    public void setResourcePath(String path) {
        getConfig().setResourcePath(path);
    }

    public String getMethod() {
        // A missing verb reads as GET.
        return getConfig().getMethod() == null ? "GET" : getConfig().getMethod();
    }

    public void setMethod(String method) {
        getConfig().setMethod(method);
    }

    @Override
    public RestResource getOperation() {
        // Scans every REST interface in the project and returns the first resource whose full path
        // equals the stored path string exactly. Templates are compared as text here, not through
        // `pathMatches`. Returns null when nothing matches.
        for (AbstractInterface<?, ?> iface : getMockService().getProject().getInterfaceList().stream()
                .filter(AbstractRestService.class::isInstance).map(AbstractInterface.class::cast).toList()) {
            for (RestResource resource : ((AbstractRestService) iface).getAllResources()) {
                if (resource.getFullPath(true).equals(getResourcePath())) {
                    return resource;
                }
            }
        }
        return null;
    }

    public synchronized ParameterMockOperationDispatcher getDispatcher() {
        // Synchronized, so concurrent callers share one dispatcher.
        if (dispatcher == null) {
            dispatcher = new ParameterMockOperationDispatcher(this);
        }
        return dispatcher;
    }

    @Override
    public boolean matches(WsdlMockRequest request) {
        // The verb comparison ignores case; the path is checked segment by segment.
        return getMethod().equalsIgnoreCase(request.getMethod()) && pathMatches(getResourcePath(), request.getPath());
    }

    /**
     * Matches a path against a template segment by segment after trimming one slash from each end.
     * Both must have the same number of segments. A "{...}" segment accepts any non-empty segment;
     * other segments must match exactly. For example, "/pets/{id}" against "/pets/42/" gives
     * [pets,{id}] and [pets,42], which match. Against "/pets" the counts are 2 and 1, so there is
     * no match.
     */
    static boolean pathMatches(String template, String path) {
        // The limit -1 keeps trailing empty segments. So "/pets//" trims to "pets/", splits to
        // [pets,""], and the empty segment fails a "{id}" parameter.
        String[] expected = trim(template).split("/", -1);
        String[] actual = trim(path).split("/", -1);
        if (expected.length != actual.length) {
            return false;
        }
        for (int i = 0; i < expected.length; i++) {
            boolean isParam = expected[i].startsWith("{") && expected[i].endsWith("}");
            if (isParam ? actual[i].isEmpty() : !expected[i].equals(actual[i])) {
                return false;
            }
        }
        return true;
    }

    private static String trim(String path) {
        // Removes at most one slash at each end, so "//a" keeps one leading slash and gains an
        // empty first segment.
        String result = path.startsWith("/") ? path.substring(1) : path;
        return result.endsWith("/") ? result.substring(0, result.length() - 1) : result;
    }

    public boolean isLearnRules() {
        return getConfig().getLearnRules();
    }

    public void setLearnRules(boolean learnRules) {
        getConfig().setLearnRules(learnRules);
    }

    @Override
    public synchronized RestMockResponse dispatchRequest(RestMockRequest request) {
        RestMockResponse response = getDispatcher().selectResponse(request);
        // Learning happens only when no response was selected, the learn flag is on and the
        // dispatcher accepts the request.
        if (response == null && isLearnRules() && getDispatcher().shouldAddRuleFor(request)) {
            RestMockResponse defaultResponse = getDefaultResponse();
            // Named from the count. For example, with two existing responses the new one is
            // "Learned 3".
            response = addNewMockResponse("Learned " + (getMockResponseCount() + 1));
            // Content, content type and HTTP status are copied from the default response when
            // there is one. Otherwise the new response keeps whatever it was created with.
            if (defaultResponse != null) {
                response.setResponseContent(defaultResponse.getResponseContent());
                response.setContentType(defaultResponse.getContentType());
                response.setResponseHttpStatus(defaultResponse.getResponseHttpStatus());
            }
            // Records the request together with the learned response in the dispatcher.
            getDispatcher().updateWith(request, response);
        }
        // Falls back to the default response, which may itself be null.
        return response != null ? response : getDefaultResponse();
    }

    @Override
    public RestMockAction createClone() {
        // The action ID and every response ID are replaced so the clone shares no IDs with the
        // original.
        RESTMockActionConfig config = (RESTMockActionConfig) getConfig().copy();
        config.setId(UUID.randomUUID().toString());
        for (RESTMockResponseConfig responseConfig : config.getResponseList()) {
            responseConfig.setId(UUID.randomUUID().toString());
        }
        // For example, "Copy of Users", with the namer checking it against the service's existing
        // operations.
        config.setName(ModelItemNamer.createName("Copy of " + getName(), getMockService().getMockOperationList(),
                ModelItemNamer.NumberSuffixStrategy.SUFFIX_WHEN_CONFLICT_FOUND));
        // `addMockAction` copies this config into a new entry of the service config.
        return getMockService().addMockAction(config);
    }

    @Override
    protected List<? extends MockResponseConfig> getResponseConfigs() {
        return getConfig().getResponseList();
    }

    @Override
    protected MockResponseConfig addResponseConfig() {
        return getConfig().addNewResponse();
    }

    @Override
    protected void removeResponseConfig(int index) {
        getConfig().removeResponse(index);
    }

    @Override
    protected RestMockResponse createResponse(MockResponseConfig config) {
        return new RestMockResponse(this, (RESTMockResponseConfig) config);
    }

    @Override
    public String getDefaultResponseName() {
        return getConfig().getDefaultResponse();
    }

    @Override
    public void setDefaultResponseName(String name) {
        getConfig().setDefaultResponse(name);
    }
}
