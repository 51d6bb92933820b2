/*
 * Copies a GraphQL request under a name the user confirms in a prompt, then selects the copy and
 * opens its panel.
 */
package com.eviware.soapui.impl.graphql.actions.request;

import com.eviware.soapui.impl.graphql.GraphQLRequest;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.SoapUITools;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

@ActionConfiguration(targetType = GraphQLRequest.class)
public class CloneGraphQLRequestAction extends AbstractSoapUIAction<GraphQLRequest> {

    private static final MessageSupport messages = MessageSupport.getMessages(CloneGraphQLRequestAction.class);

    public CloneGraphQLRequestAction() {
        super(messages.get("CloneGraphQLRequestAction.Title"), messages.get(
                "CloneGraphQLRequestAction.Description"));
    }

    @Override
    public void perform(GraphQLRequest graphQLRequest, Object param) {
        // The prompt is prefilled with a copy name derived from the original request's name.
        String name = UISupport.prompt(messages.get("CloneGraphQLRequestAction.Dialog.Description"),
                messages.get("CloneGraphQLRequestAction.Dialog.Title"), SoapUITools.generateNameForCopyObject(graphQLRequest.getName()));
        // Cancelling the prompt yields null, and no copy is made.
        if (name == null) {
            return;
        }

        // The request's own operation makes the clone, so the copy is placed in the same operation
        // as the original.
        GraphQLRequest newRequest = graphQLRequest.getOperation().cloneRequest(graphQLRequest, name);
        UISupport.selectAndShow(newRequest);
    }
}
