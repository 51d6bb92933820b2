/*
 * Removes a GraphQL request from its operation, but only after the user confirms a question naming
 * both the request and that operation.
 */
package com.eviware.soapui.impl.graphql.actions.request;

import com.eviware.soapui.impl.graphql.GraphQLOperation;
import com.eviware.soapui.impl.graphql.GraphQLRequest;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

@ActionConfiguration(targetType = GraphQLRequest.class)
public class DeleteGraphQLRequestAction extends AbstractSoapUIAction<GraphQLRequest> {

    private static final MessageSupport messages = MessageSupport.getMessages(DeleteGraphQLRequestAction.class);

    public DeleteGraphQLRequestAction() {
        super(messages.get("DeleteGraphQLRequestAction.Title"),
                messages.get("DeleteGraphQLRequestAction.Description"));
    }

    @Override
    public void perform(GraphQLRequest graphQLRequest, Object param) {
        GraphQLOperation graphQLOperation = graphQLRequest.getOperation();
        String title = messages.get("DeleteGraphQLRequestAction.Confirm.Dialog.Title");
        // The question template receives the request name first and the operation name second, in
        // the order of the format arguments.
        String question = String.format(messages.get("DeleteGraphQLRequestAction.Confirm.Dialog.Question"),
                graphQLRequest.getName(), graphQLOperation.getName());
        // Declining the confirmation leaves the operation and its requests unchanged.
        if (UISupport.confirm(question, title)) {
            graphQLOperation.removeRequest(graphQLRequest);
        }
    }
}
