/*
 * Deletes a GraphQL service from its project after checks and confirmations. Deletion is refused
 * while tests depending on the service are running. Otherwise the user must confirm, and a second
 * confirmation is required when tests depend on the service. Panels depending on the service are
 * closed before it is removed from the project.
 */
package com.eviware.soapui.impl.graphql.actions.service;

import com.eviware.soapui.impl.graphql.GraphQLService;
import com.eviware.soapui.impl.wsdl.actions.iface.RemoveInterfaceAction;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;
import com.welvitro.ready.core.ApplicationEnvironment;

@ActionConfiguration(targetType = GraphQLService.class)
public class DeleteGraphQLServiceAction extends AbstractSoapUIAction<GraphQLService> {

    public static final MessageSupport messages = MessageSupport.getMessages(DeleteGraphQLServiceAction.class);

    public DeleteGraphQLServiceAction() {
        super(messages.get("DeleteGraphQLServiceAction.Title"), messages.get("DeleteGraphQLServiceAction.Description"));
    }

    @Override
    public void perform(GraphQLService target, Object param) {
        // Running dependent tests block deletion with an error message and no prompt.
        if (RemoveInterfaceAction.hasRunningDependingTests(target)) {
            UISupport.showErrorMessage(messages.get("DeleteGraphQLServiceAction.Error.HasRunningTests"));

        } else if (UISupport.confirm(messages.get("DeleteGraphQLServiceAction.Confirm.Question", target.getName()),
                messages.get("DeleteGraphQLServiceAction.Confirm.Title"))) {

            // This second question appears only when dependent tests exist; declining it aborts
            // even after the first confirmation.
            if (RemoveInterfaceAction.hasDependingTests(target)
                    && !UISupport.confirm(
                    messages.get("DeleteGraphQLServiceAction.ConfirmWithTests.Question"),
                    messages.get("DeleteGraphQLServiceAction.ConfirmWithTests.Title"))) {
                return;
            }

            // Dependent panels are closed before the service is removed from its project.
            ApplicationEnvironment.getDesktop().closeDependantPanels(target);
            target.getProject().removeInterface(target);

        }
    }
}
