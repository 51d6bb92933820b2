package com.eviware.soapui.impl.graphql;

import com.eviware.soapui.impl.support.definition.DefinitionLoader;
import com.eviware.soapui.impl.support.definition.support.AbstractDefinitionCache;

import java.util.Map;

/**
 * The schema of a GraphQL service kept in its config, so the project opens without the schema file. An SDL schema
 * is a single file: the cache holds just the root part.
 */
public class GraphQLDefinitionCache<T extends GraphQLService> extends AbstractDefinitionCache {

	public GraphQLDefinitionCache(T service) {
		super(() -> service.getConfig().getDefinitionCache(), () -> service.getConfig().addNewDefinitionCache(), null);
	}

	@Override
	protected void collect(DefinitionLoader loader, String url, Map<String, String> parts) throws Exception {
		parts.put(url, loader.loadDefinition(url));
	}
}
