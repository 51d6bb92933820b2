/*
 * Adds a new query operation to an existing query operation group by prompting for its name, using
 * the query naming and group rules inherited from the base query action.
 */
package com.eviware.soapui.impl.graphql.actions.operationgroup;

import com.eviware.soapui.impl.graphql.GraphQLOperationGroup;
import com.eviware.soapui.impl.graphql.actions.service.NewGraphQLQueryAction;
import com.eviware.soapui.plugins.ActionConfiguration;

@ActionConfiguration(targetType = GraphQLOperationGroup.class)
public class AddNewGraphQLQueryToOperationGroupAction extends NewGraphQLQueryAction<GraphQLOperationGroup> {

    public static final String SOAPUI_ACTION_ID = "AddNewGraphQLQueryToOperationGroupAction";

    @Override
    public void perform(GraphQLOperationGroup operationGroup, Object param) {
        // A cancelled prompt adds nothing; otherwise the new operation's panel is opened.
        addOperationToGroup(operationGroup);
    }
}
