package com.eviware.soapui.model.tree;

/**
 * Kinds of navigator nodes that callers tell apart.
 */
public class NavigatorTreeNodeType {
	public enum NavigatorNodeType {
		NONE, REST_REQUEST, GRAPHQL_REQUEST, GRAPHQL_OPERATION_GROUP
	}
}
