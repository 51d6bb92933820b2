/*
 * Creates a GraphQL service in a project from a schema URL. importGraphQL derives a name from the
 * URL that does not clash with existing interfaces, and adds the interface. It records the
 * definition URL and any non-blank endpoint, loads the definition through a
 * GraphQLDefinitionContext, and adds one query group and one mutation group. The created service
 * is kept for getService, which returns null before the first import.
 */
package com.eviware.soapui.impl.graphql.support;

import com.eviware.soapui.config.GraphQLOperationGroupEnumConfig;
import com.eviware.soapui.impl.graphql.GraphQLDefinitionContext;
import com.eviware.soapui.impl.graphql.GraphQLService;
import com.eviware.soapui.impl.graphql.GraphQLServiceFactory;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.support.ModelItemNamer;
import com.eviware.soapui.support.StringUtils;

public class GraphQLImporter {
	private final WsdlProject project;
	private GraphQLService service;

	public GraphQLImporter(WsdlProject project) {
		this.project = project;
	}

	public GraphQLService importGraphQL(String url, String endpoint) throws Exception {
		String name = ModelItemNamer.createName(serviceName(url), project.getInterfaceList(),
				ModelItemNamer.NumberSuffixStrategy.SUFFIX_WHEN_CONFLICT_FOUND);
		service = (GraphQLService) project.addNewInterface(name, GraphQLServiceFactory.GRAPHQL_TYPE);
		service.setDefinitionUrl(url);
		if (StringUtils.hasContent(endpoint)) {
			service.addEndpoint(endpoint);
		}
		GraphQLDefinitionContext context = new GraphQLDefinitionContext(url, service);
		context.setDefinition(url, true);
		service.setDefinitionContext(context);
		service.addNewOperationGroup(GraphQLOperationGroupEnumConfig.QUERY.toString());
		service.addNewOperationGroup(GraphQLOperationGroupEnumConfig.MUTATION.toString());
		return service;
	}

	public GraphQLService getService() {
		return service;
	}

	static String serviceName(String url) {
		String name = url.replace('\\', '/');
		int query = name.indexOf('?');
		if (query >= 0) {
			name = name.substring(0, query);
		}
		while (name.endsWith("/")) {
			name = name.substring(0, name.length() - 1);
		}
		name = name.substring(name.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		if (dot > 0) {
			name = name.substring(0, dot);
		}
		return StringUtils.hasContent(name) ? name : "GraphQL API";
	}
}
