/*
 * Adds a new mutation operation to an existing mutation operation group by prompting for its name,
 * using the mutation naming and group rules inherited from the base mutation action.
 */
package com.eviware.soapui.impl.graphql.actions.operationgroup;

import com.eviware.soapui.impl.graphql.GraphQLOperationGroup;
import com.eviware.soapui.impl.graphql.actions.service.NewGraphQLMutationAction;
import com.eviware.soapui.plugins.ActionConfiguration;

@ActionConfiguration(targetType = GraphQLOperationGroup.class)
public class AddNewGraphQLMutationToOperationGroupAction extends NewGraphQLMutationAction<GraphQLOperationGroup> {

    public static final String SOAPUI_ACTION_ID = "AddNewGraphQLMutationToOperationGroupAction";

    @Override
    public void perform(GraphQLOperationGroup operationGroup, Object param) {
        // A null name from the prompt (cancel) adds nothing; otherwise the new operation's panel
        // is opened.
        addOperationToGroup(operationGroup);
    }
}
