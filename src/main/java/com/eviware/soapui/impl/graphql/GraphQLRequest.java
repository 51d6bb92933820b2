/*
 * Models one GraphQL request whose query and variables text live in the request config and become
 * a JSON body when content is requested. Each setter writes the config and then fires a property
 * change under QUERY_PROPERTY or VARIABLES_PROPERTY, and the editors bind to those names.
 * getRequestContent rebuilds the body from the current config on every call, and submit passes
 * this request to the inherited submit path.
 */
package com.eviware.soapui.impl.graphql;

import com.eviware.soapui.config.GraphQLRequestConfig;
import com.eviware.soapui.impl.support.AbstractHttpRequest;
import com.eviware.soapui.impl.wsdl.WsdlSubmit;
import com.eviware.soapui.model.iface.SubmitContext;
import com.eviware.soapui.support.StringUtils;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

public class GraphQLRequest extends AbstractHttpRequest<GraphQLRequestConfig>
		implements GraphQLRequestInterface<GraphQLRequestConfig> {
	public static final String QUERY_PROPERTY = GraphQLRequest.class.getName() + "@query";
	public static final String VARIABLES_PROPERTY = GraphQLRequest.class.getName() + "@variables";
	private static final String MEDIA_TYPE = "application/json";
	private static final ObjectMapper MAPPER = new ObjectMapper();

	private final GraphQLOperation operation;

	public GraphQLRequest(GraphQLOperation operation, GraphQLRequestConfig config, boolean forLoadTest) {
		super(config, operation, "/graphql_request.png", forLoadTest);
		this.operation = operation;
		initEndpoints();
	}

	@Override
	public GraphQLOperation getOperation() {
		return operation;
	}

	public String getType() {
		return operation.getType();
	}

	@Override
	public String getQuery() {
		return getConfig().getQuery();
	}

	@Override
	public void setQuery(String query) {
		String old = getQuery();
		getConfig().setQuery(query);
		notifyPropertyChanged(QUERY_PROPERTY, old, query);
	}

	@Override
	public String getVariables() {
		return getConfig().getVariables();
	}

	@Override
	public void setVariables(String variables) {
		String old = getVariables();
		getConfig().setVariables(variables);
		notifyPropertyChanged(VARIABLES_PROPERTY, old, variables);
	}

	@Override
	public String getRequestContent() {
		// Example: query "{ a }" with variables {"x":1} gives {"query":"{ a
		// }","variables":{"x":1}}. A null query becomes an empty string, and blank variables leave
		// out the variables key.
		ObjectNode body = MAPPER.createObjectNode();
		body.put("query", getQuery() == null ? "" : getQuery());
		if (StringUtils.hasContent(getVariables())) {
			try {
				body.set("variables", MAPPER.readTree(getVariables()));
			} catch (Exception e) {
				// Variables that are not valid JSON stop the body from being built, with an
				// IllegalStateException that names the request.
				throw new IllegalStateException("Variables of [" + getName() + "] are not valid JSON: " + e.getMessage(), e);
			}
		}
		return body.toString();
	}

	public WsdlSubmit<GraphQLRequest> submit(SubmitContext submitContext, boolean async) throws SubmitException {
		return submit(this, submitContext, async);
	}

	@Override
	public String getMediaType() {
		return MEDIA_TYPE;
	}

	@Override
	public String getResponseContentAsXml() {
		// Always null, so callers get no XML form of a GraphQL response.
		return null;
	}

	public void beforeSave() {
	}
}
