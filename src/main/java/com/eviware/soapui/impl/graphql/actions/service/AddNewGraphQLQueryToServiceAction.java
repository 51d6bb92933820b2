/*
 * Adds a query operation to a GraphQL service through the inherited find-or-create-group flow,
 * then records an analytics event chosen by where the action was invoked from.
 */
package com.eviware.soapui.impl.graphql.actions.service;

import com.eviware.soapui.impl.graphql.GraphQLService;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.welvitro.analytics.Analytics;
import com.welvitro.analytics.impl.events.mainmenu.api.AddGraphQLQueryFromMainMenu;
import com.welvitro.analytics.impl.events.navigator.graphql.AddGraphQLQueryFromContextMenu;

@ActionConfiguration(targetType = GraphQLService.class)
public class AddNewGraphQLQueryToServiceAction extends NewGraphQLQueryAction<GraphQLService> {

    public static final String SOAPUI_ACTION_ID = "AddNewGraphQLQueryToServiceAction";

    @Override
    public void perform(GraphQLService graphQLService, Object param) {
        addOperationToService(graphQLService);

        // The queries group is read after the add, so the count includes any new operation. An
        // event is sent even when the prompt was cancelled. Any other param, including null, is
        // tracked as a context-menu call.
        if (MAIN_MENU_SOURCE.equals(param)) {
            Analytics.getAnalyticsManager().trackEvent(new AddGraphQLQueryFromMainMenu(getOperationGroup(graphQLService).getOperationCount()));
        } else {
            Analytics.getAnalyticsManager().trackEvent(new AddGraphQLQueryFromContextMenu(getOperationGroup(graphQLService).getOperationCount()));
        }
    }
}
