package com.eviware.soapui.impl.graphql;

import com.eviware.soapui.config.DefinitionCacheConfig;
import com.eviware.soapui.config.DefinitionPartConfig;
import com.eviware.soapui.impl.support.definition.DefinitionCache;
import com.eviware.soapui.impl.support.definition.DefinitionLoader;
import com.eviware.soapui.impl.support.definition.InterfaceDefinitionPart;

import java.util.ArrayList;
import java.util.List;

/**
 * The schema of a GraphQL service kept in its config, so the project opens without the schema file. An SDL schema
 * is a single file: the cache holds just the root part.
 */
public class GraphQLDefinitionCache<T extends GraphQLService> implements DefinitionCache {
	private final T service;

	public GraphQLDefinitionCache(T service) {
		this.service = service;
	}

	private DefinitionCacheConfig getConfig() {
		return service.getConfig().getDefinitionCache();
	}

	@Override
	public boolean validate() {
		return getConfig() != null && getConfig().sizeOfPartArray() > 0;
	}

	@Override
	public void update(DefinitionLoader loader) throws Exception {
		String url = loader.getBaseURI();
		String content = loader.loadDefinition(url);
		DefinitionCacheConfig config = getConfig() != null ? getConfig() : service.getConfig().addNewDefinitionCache();
		config.setPartArray(new DefinitionPartConfig[0]);
		config.setRootPart(url);
		DefinitionPartConfig part = config.addNewPart();
		part.setUrl(url);
		part.setContent(content);
	}

	@Override
	public List<InterfaceDefinitionPart> getDefinitionParts() {
		List<InterfaceDefinitionPart> result = new ArrayList<>();
		if (getConfig() != null) {
			for (DefinitionPartConfig part : getConfig().getPartList()) {
				result.add(new InterfaceDefinitionPart(part.getUrl(), part.getContent(),
						part.getUrl().equals(getConfig().getRootPart())));
			}
		}
		return result;
	}

	@Override
	public InterfaceDefinitionPart getRootPart() {
		for (InterfaceDefinitionPart part : getDefinitionParts()) {
			if (part.isRootPart()) {
				return part;
			}
		}
		return null;
	}
}
