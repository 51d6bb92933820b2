/*
 * Builds GraphQLService objects for the "graphql" interface type, either from an existing
 * interface config or from a new entry added to the project config.
 */
package com.eviware.soapui.impl.graphql;

import com.eviware.soapui.config.GraphQLServiceConfig;
import com.eviware.soapui.config.InterfaceConfig;
import com.eviware.soapui.impl.InterfaceFactory;
import com.eviware.soapui.impl.wsdl.WsdlProject;

public class GraphQLServiceFactory implements InterfaceFactory<GraphQLService> {
	public static final String GRAPHQL_TYPE = "graphql";

	@Override
	public GraphQLService createNew(WsdlProject project, String name) {
		// Adds a blank interface entry to the project config, converts it through build, and only
		// then sets the name.
		GraphQLService service = build(project, project.getConfig().addNewInterface());
		service.setName(name);
		return service;
	}

	@Override
	public GraphQLService build(WsdlProject project, InterfaceConfig config) {
		// changeType turns the generic interface config into a GraphQLServiceConfig before the
		// service is constructed on it.
		return new GraphQLService(project,
				(GraphQLServiceConfig) config.changeType(GraphQLServiceConfig.type));
	}
}
