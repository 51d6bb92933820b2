/*
 * Holds the enum of navigator node kinds.
 */
package com.eviware.soapui.model.tree;

public class NavigatorTreeNodeType {
	public enum NavigatorNodeType {
		NONE, REST_REQUEST, GRAPHQL_REQUEST, GRAPHQL_OPERATION_GROUP
	}
}
