/*
 * Loads a GraphQL schema through a DefinitionLoader and keeps its URL and text only after the text
 * parses as SDL. load is the only setter, so url and content stay null until a load succeeds, and
 * a failed parse leaves earlier values unchanged.
 */
package com.eviware.soapui.impl.graphql.support;

import com.eviware.soapui.impl.graphql.GraphQLService;
import com.eviware.soapui.impl.graphql.utils.GraphQLUtils;
import com.eviware.soapui.impl.support.definition.DefinitionLoader;
import com.eviware.soapui.impl.support.definition.support.InvalidDefinitionException;

import graphql.GraphQLException;

public class GraphQLInterfaceDefinition {
	private final GraphQLService service;
	private String url;
	private String content;

	public GraphQLInterfaceDefinition(GraphQLService service) {
		this.service = service;
	}

	public GraphQLInterfaceDefinition load(DefinitionLoader loader) throws Exception {
		String loadedUrl = loader.getBaseURI();
		String loadedContent = loader.loadDefinition(loadedUrl);
		try {
			// The parse result is discarded, because the call only validates the schema. A parse
			// error is rethrown as InvalidDefinitionException.
			GraphQLUtils.getGraphQLDefinition(loadedContent);
		} catch (GraphQLException e) {
			throw new InvalidDefinitionException(e);
		}
		url = loadedUrl;
		content = loadedContent;
		return this;
	}

	public GraphQLService getService() {
		return service;
	}

	public String getUrl() {
		return url;
	}

	public String getContent() {
		return content;
	}
}
