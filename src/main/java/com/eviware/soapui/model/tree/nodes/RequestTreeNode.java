/*
 * Navigator tree node for one request: it sets its node type from the request's runtime class name
 * and reports clicks on GraphQL requests to analytics. The constructor sets the type once, and
 * both getType and sendAnalytics read it.
 */
package com.eviware.soapui.model.tree.nodes;

import com.eviware.soapui.impl.graphql.GraphQLRequest;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.model.tree.AbstractModelItemTreeNode;
import com.eviware.soapui.model.tree.NavigatorTreeNodeType;
import com.eviware.soapui.model.tree.SoapUITreeModel;
import com.welvitro.analytics.Analytics;
import com.welvitro.analytics.impl.events.navigator.graphql.ClickGraphQLRequestEvent;

public class RequestTreeNode extends AbstractModelItemTreeNode<Request> {

	private NavigatorTreeNodeType.NavigatorNodeType baseType = NavigatorTreeNodeType.NavigatorNodeType.NONE;

	public RequestTreeNode(Request request, SoapUITreeModel treeModel) {
		super(request, request.getParent(), treeModel);
		// Matches against the upper-cased Class.toString(), which includes the package, so a
		// package segment can match too; REST is tested first, so a name containing both words
		// becomes REST_REQUEST, and a name with neither keeps NONE.
		String classString = request.getClass().toString().toUpperCase();
		if (classString.contains("REST")) {
			baseType = NavigatorTreeNodeType.NavigatorNodeType.REST_REQUEST;
		} else if (classString.contains("GRAPHQL")) {
			baseType = NavigatorTreeNodeType.NavigatorNodeType.GRAPHQL_REQUEST;
		}
	}

	@Override
	public NavigatorTreeNodeType.NavigatorNodeType getType() {
		return baseType;
	}

	@Override
	public void sendAnalytics() {
		ModelItem modelItem = getModelItem();
		// The type comes only from the class name, so the instanceof check also guards the cast
		// before the GraphQL request type is read for the event.
		if ((baseType == NavigatorTreeNodeType.NavigatorNodeType.GRAPHQL_REQUEST) && modelItem instanceof GraphQLRequest ) {
			Analytics.getAnalyticsManager().trackEvent(new ClickGraphQLRequestEvent(((GraphQLRequest)modelItem).getType()));
		}
	}
}
