/*
 * Adds a mutation operation to a GraphQL service through the inherited find-or-create-group flow,
 * then records an analytics event chosen by where the action was invoked from.
 */
package com.eviware.soapui.impl.graphql.actions.service;

import com.eviware.soapui.impl.graphql.GraphQLService;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.welvitro.analytics.Analytics;
import com.welvitro.analytics.impl.events.mainmenu.api.AddGraphQLMutationFromMainMenu;
import com.welvitro.analytics.impl.events.navigator.graphql.AddGraphQLMutationFromContextMenu;

@ActionConfiguration(targetType = GraphQLService.class)
public class AddNewGraphQLMutationToServiceAction extends NewGraphQLMutationAction<GraphQLService> {

    public static final String SOAPUI_ACTION_ID = "AddNewGraphQLMutationToServiceAction";

    @Override
    public void perform(GraphQLService graphQLService, Object param) {
        addOperationToService(graphQLService);

        // The mutations group is fetched after the add, so the count includes any new operation.
        // An event is sent even if the prompt was cancelled. Any param other than the main-menu
        // marker, null included, counts as a context-menu call.
        if (MAIN_MENU_SOURCE.equals(param)) {
            Analytics.getAnalyticsManager().trackEvent(new AddGraphQLMutationFromMainMenu(getOperationGroup(graphQLService).getOperationCount()));
        } else {
            Analytics.getAnalyticsManager().trackEvent(new AddGraphQLMutationFromContextMenu(getOperationGroup(graphQLService).getOperationCount()));
        }
    }
}
