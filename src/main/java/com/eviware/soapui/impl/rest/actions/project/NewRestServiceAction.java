package com.eviware.soapui.impl.rest.actions.project;

import com.eviware.soapui.impl.rest.RestMethod;
import com.eviware.soapui.impl.rest.RestRequest;
import com.eviware.soapui.impl.rest.RestRequestInterface;
import com.eviware.soapui.impl.rest.RestResource;
import com.eviware.soapui.impl.rest.RestService;
import com.eviware.soapui.impl.rest.RestServiceFactory;
import com.eviware.soapui.impl.rest.RestURIParserImpl;
import com.eviware.soapui.impl.rest.support.RestParamProperty;
import com.eviware.soapui.impl.rest.support.RestParamsPropertyHolder;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.ModelItemNamer;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

import java.net.MalformedURLException;
import java.util.Map;

@ActionConfiguration(targetType = WsdlProject.class)
public class NewRestServiceAction extends AbstractSoapUIAction<WsdlProject> {
    public static final String SOAPUI_ACTION_ID = "NewRestServiceAction";
    private static final MessageSupport messages = MessageSupport.getMessages(NewRestServiceAction.class);

    public NewRestServiceAction() {
        super(messages.get("NewRestServiceAction.Title"), messages.get("NewRestServiceAction.Description"));
    }

    @Override
    public void perform(WsdlProject project, Object param) {
        String uri = UISupport.prompt(messages.get("NewRestServiceAction.Dialog.Question"),
                messages.get("NewRestServiceAction.Title"), "");
        if (StringUtils.isNullOrEmpty(uri)) {
            return;
        }
        // Only malformed URIs are handled here; other exceptions propagate.
        try {
            RestRequest request = createRestService(project, uri);
            UISupport.selectAndShow(request);
        } catch (MalformedURLException e) {
            UISupport.showErrorMessage(e.getMessage());
        }
    }

    public static RestRequest createRestService(WsdlProject project, String uri) throws MalformedURLException {
        RestURIParserImpl parser = new RestURIParserImpl(uri);
        // A relative URI has no authority, so the default name is used; a conflicting name gets a
        // number suffix.
        String serviceName = StringUtils.hasContent(parser.getAuthority()) ? parser.getAuthority()
                : messages.get("NewRestServiceAction.DefaultServiceName");
        RestService service = (RestService) project.addNewInterface(
                ModelItemNamer.createName(serviceName, project.getInterfaceList(),
                        ModelItemNamer.NumberSuffixStrategy.SUFFIX_WHEN_CONFLICT_FOUND), RestServiceFactory.REST_TYPE);
        // No endpoint is added for a relative URI.
        if (StringUtils.hasContent(parser.getEndpoint())) {
            service.addEndpoint(parser.getEndpoint());
        }
        String path = parser.getResourcePath();
        // The full path goes into one resource rather than one resource per segment.
        RestResource resource = service.addNewResource(parser.getResourceName(), path);
        for (Map.Entry<String, String> query : parser.getQueryParameters().entrySet()) {
            RestParamProperty param = resource.addProperty(query.getKey());
            param.setStyle(RestParamsPropertyHolder.ParameterStyle.QUERY);
            // The value from the URI becomes the parameter's value, so the first request
            // reproduces the entered query.
            param.setValue(query.getValue());
        }
        // The leading empty segment and literal segments are skipped; only segments wrapped whole
        // in braces become TEMPLATE parameters.
        for (String segment : path.split("/")) {
            if (segment.startsWith("{") && segment.endsWith("}")) {
                resource.addProperty(segment.substring(1, segment.length() - 1))
                        .setStyle(RestParamsPropertyHolder.ParameterStyle.TEMPLATE);
            }
        }
        RestMethod method = resource.addNewMethod(messages.get("NewRestServiceAction.DefaultMethodName"));
        method.setMethod(RestRequestInterface.HttpMethod.GET);
        // The returned request is what perform selects and shows.
        return method.addNewRequest(messages.get("NewRestServiceAction.DefaultRequestName"));
    }
}
