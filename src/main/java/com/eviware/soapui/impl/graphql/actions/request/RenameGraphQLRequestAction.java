/*
 * Prompts for a new name for a GraphQL request, prefilled with its current name, and applies it.
 */
package com.eviware.soapui.impl.graphql.actions.request;

import com.eviware.soapui.impl.graphql.GraphQLRequest;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

@ActionConfiguration(targetType = GraphQLRequest.class)
public class RenameGraphQLRequestAction extends AbstractSoapUIAction<GraphQLRequest> {

    private static final MessageSupport messages = MessageSupport.getMessages(RenameGraphQLRequestAction.class);

    public RenameGraphQLRequestAction() {
        super(messages.get("RenameGraphQLRequestAction.Title"),
                messages.get("RenameGraphQLRequestAction.Description"));
    }

    @Override
    public void perform(GraphQLRequest graphQLRequest, Object param) {
        String name = UISupport.prompt(messages.get("RenameGraphQLRequestAction.Dialog.Question"),
                messages.get("RenameGraphQLRequestAction.Dialog.Title"), graphQLRequest.getName());

        // A cancelled prompt returns null; an unchanged name is skipped as well, so setName runs
        // only when the name actually differs.
        if (name == null || name.equals(graphQLRequest.getName())) {
            return;
        }

        graphQLRequest.setName(name);
    }
}
