/*
 * Static helpers that compare an operation group type string with the QUERY or MUTATION enum text
 * and parse schema text into a TypeDefinitionRegistry. Both comparisons return false for null.
 */
package com.eviware.soapui.impl.graphql.utils;

import com.eviware.soapui.config.GraphQLOperationGroupEnumConfig;

import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeDefinitionRegistry;

public final class GraphQLUtils {
	private GraphQLUtils() {
	}

	public static boolean isQuery(String groupType) {
		return GraphQLOperationGroupEnumConfig.QUERY.toString().equals(groupType);
	}

	public static boolean isMutation(String groupType) {
		return GraphQLOperationGroupEnumConfig.MUTATION.toString().equals(groupType);
	}

	public static TypeDefinitionRegistry getGraphQLDefinition(String content) {
		return new SchemaParser().parse(content);
	}
}
