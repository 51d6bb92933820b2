/*
 * Imports a Swagger 2 or OpenAPI 3 definition from a URL into a new extended REST service. The
 * text is loaded and parsed as JSON or YAML only to detect the version from a top-level key and
 * read the title. A service is then created, the definition is attached through its definition
 * context, and the parsed model's paths become resources with methods, parameters and one request
 * per method. Any failure after the service exists removes it from the project before the
 * exception is rethrown.
 */
package com.eviware.soapui.impl.rest.actions.project;

import com.eviware.soapui.impl.rest.RestMethod;
import com.eviware.soapui.impl.rest.RestRequestInterface;
import com.eviware.soapui.impl.rest.RestResource;
import com.eviware.soapui.impl.rest.RestServiceEx;
import com.eviware.soapui.impl.rest.RestServiceExFactory;
import com.eviware.soapui.impl.rest.support.RestParamsPropertyHolder.ParameterStyle;
import com.eviware.soapui.impl.support.definition.support.InvalidDefinitionException;
import com.eviware.soapui.impl.swagger.OpenAPIv3DefinitionContext;
import com.eviware.soapui.impl.swagger.SwaggerDefinitionContext;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.support.wsdl.UrlWsdlLoader;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.JsonUtil;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.ModelItemNamer;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;
import com.fasterxml.jackson.databind.JsonNode;

import io.swagger.models.Swagger;
import io.swagger.v3.oas.models.OpenAPI;
import io.swagger.v3.oas.models.PathItem;
import io.swagger.v3.oas.models.servers.Server;

import java.util.Map;

@ActionConfiguration(targetType = WsdlProject.class)
public class ImportRestDefinitionAction extends AbstractSoapUIAction<WsdlProject> {
    public static final String SOAPUI_ACTION_ID = "ImportRestDefinitionAction";
    /**
     * Stored on the service as its definition type; the two values select which definition context
     * cast and resource walk is used.
     */
    public static final String SWAGGER2_TYPE = "https://swagger.io/swagger2/specification";
    public static final String OPENAPI3_TYPE = "https://swagger.io/openapiv3/specification";
    private static final MessageSupport messages = MessageSupport.getMessages(ImportRestDefinitionAction.class);

    public ImportRestDefinitionAction() {
        super(messages.get("ImportRestDefinitionAction.Title"), messages.get("ImportRestDefinitionAction.Description"));
    }

    @Override
    public void perform(WsdlProject project, Object param) {
        String url = UISupport.prompt(messages.get("ImportRestDefinitionAction.Dialog.Question"),
                messages.get("ImportRestDefinitionAction.Title"), "");
        if (StringUtils.isNullOrEmpty(url)) {
            return;
        }
        // Any import failure is shown as an error message instead of propagating.
        try {
            UISupport.selectAndShow(importDefinition(project, url.trim()));
        } catch (Exception e) {
            UISupport.showErrorMessage(e.getMessage());
        }
    }

    public static RestServiceEx importDefinition(WsdlProject project, String url) throws Exception {
        JsonNode root = readTree(new UrlWsdlLoader(url).loadDefinition(url));
        // "openapi" is checked first, so a document holding both keys is treated as OpenAPI 3.
        String type = root.has("openapi") ? OPENAPI3_TYPE : root.has("swagger") ? SWAGGER2_TYPE : null;
        if (type == null) {
            throw new InvalidDefinitionException(String.format(messages.get("ImportRestDefinitionAction.Error.UnknownType"), url));
        }
        // asText("") gives an empty title when info or title is missing, which falls back to the
        // default service name; a conflicting name gets a number suffix.
        String title = root.path("info").path("title").asText("");
        RestServiceEx service = (RestServiceEx) project.addNewInterface(ModelItemNamer.createName(
                title.isEmpty() ? messages.get("NewRestServiceAction.DefaultServiceName") : title,
                project.getInterfaceList(), ModelItemNamer.NumberSuffixStrategy.SUFFIX_WHEN_CONFLICT_FOUND),
                RestServiceExFactory.REST_EX_TYPE);
        try {
            // Type and URL are set before the definition is loaded; the context is then cast
            // according to the detected type.
            service.setDefinitionType(type);
            service.setDefinitionUrl(url);
            service.getDefinitionContext().setDefinition(url, true);
            if (type.equals(SWAGGER2_TYPE)) {
                addSwaggerResources(service, ((SwaggerDefinitionContext) service.getDefinitionContext())
                        .getInterfaceDefinition().getSwaggerDefinition());
            } else {
                addOpenAPIResources(service, ((OpenAPIv3DefinitionContext) service.getDefinitionContext())
                        .getInterfaceDefinition().getOpenAPIDefinition());
            }
        } catch (Exception e) {
            // Rollback: the half-built service is removed, so a failed import leaves the project's
            // interface list as before.
            project.removeInterface(service);
            throw e;
        }
        return service;
    }

    private static JsonNode readTree(String content) throws InvalidDefinitionException {
        try {
            // JsonUtil.seemsToBeJson picks the JSON mapper; anything else goes to the YAML mapper.
            JsonNode node = JsonUtil.seemsToBeJson(content) ? io.swagger.util.Json.mapper().readTree(content)
                    : io.swagger.util.Yaml.mapper().readTree(content);
            // Scalars and arrays are rejected, since the version keys are looked up on an object.
            if (node == null || !node.isObject()) {
                throw new InvalidDefinitionException("The definition is no JSON or YAML object");
            }
            return node;
        } catch (InvalidDefinitionException e) {
            throw e;
        } catch (Exception e) {
            throw new InvalidDefinitionException(e);
        }
    }

    private static void addSwaggerResources(RestServiceEx service, Swagger swagger) {
        // One endpoint per declared scheme on the host; with no schemes the endpoint defaults to
        // http, and without a host none is added.
        if (StringUtils.hasContent(swagger.getHost())) {
            if (swagger.getSchemes() == null || swagger.getSchemes().isEmpty()) {
                service.addEndpoint("http://" + swagger.getHost());
            } else {
                swagger.getSchemes().forEach(scheme -> service.addEndpoint(scheme.toValue() + "://" + swagger.getHost()));
            }
        }
        // A base path of "/" is ignored, since it would add nothing to resource paths.
        if (StringUtils.hasContent(swagger.getBasePath()) && !swagger.getBasePath().equals("/")) {
            service.setBasePath(swagger.getBasePath());
        }
        if (swagger.getPaths() != null) {
            swagger.getPaths().forEach((path, item) -> {
                // Each path becomes a top-level resource whose name and path are both the template
                // string, e.g. "/pets/{petId}".
                RestResource resource = service.addNewResource(path, path);
                item.getOperationMap().forEach((httpMethod, operation) -> {
                    RestMethod method = addMethod(resource, httpMethod.name(), operation.getOperationId());
                    operation.getParameters().forEach(p -> addParam(method, p.getName(), p.getIn()));
                    method.addNewRequest("Request 1");
                });
            });
        }
    }

    private static void addOpenAPIResources(RestServiceEx service, OpenAPI openAPI) {
        // Only absolute server URLs containing "://" become endpoints; relative ones such as "/v1"
        // are skipped.
        if (openAPI.getServers() != null) {
            for (Server server : openAPI.getServers()) {
                if (StringUtils.hasContent(server.getUrl()) && server.getUrl().contains("://")) {
                    service.addEndpoint(server.getUrl());
                }
            }
        }
        if (openAPI.getPaths() != null) {
            for (Map.Entry<String, PathItem> path : openAPI.getPaths().entrySet()) {
                RestResource resource = service.addNewResource(path.getKey(), path.getKey());
                path.getValue().readOperationsMap().forEach((httpMethod, operation) -> {
                    RestMethod method = addMethod(resource, httpMethod.name(), operation.getOperationId());
                    // Parameters may be null in this model, so the check avoids iterating a
                    // missing list.
                    if (operation.getParameters() != null) {
                        operation.getParameters().forEach(p -> addParam(method, p.getName(), p.getIn()));
                    }
                    method.addNewRequest("Request 1");
                });
            }
        }
    }

    private static RestMethod addMethod(RestResource resource, String httpMethod, String operationId) {
        // Named after the operationId when present, otherwise after the HTTP method; valueOf
        // accepts only the eight HttpMethod names and throws IllegalArgumentException for any
        // other.
        RestMethod method = resource.addNewMethod(StringUtils.hasContent(operationId) ? operationId : httpMethod);
        method.setMethod(RestRequestInterface.HttpMethod.valueOf(httpMethod.toUpperCase()));
        return method;
    }

    private static void addParam(RestMethod method, String name, String in) {
        // "path" maps to TEMPLATE, "query" to QUERY and "header" to HEADER; other locations and
        // unnamed parameters are not added.
        ParameterStyle style = "path".equals(in) ? ParameterStyle.TEMPLATE : "query".equals(in) ? ParameterStyle.QUERY
                : "header".equals(in) ? ParameterStyle.HEADER : null;
        if (style != null && name != null) {
            method.getParams().addProperty(name).setStyle(style);
        }
    }
}
