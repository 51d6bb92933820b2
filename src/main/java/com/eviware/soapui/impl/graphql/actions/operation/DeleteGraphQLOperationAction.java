/*
 * Asks the user to confirm deleting a GraphQL operation, then removes it. The question and title
 * are built from the capitalized type of the operation's group, the operation name and its
 * interface's name. Only after the user confirms does it close the desktop panels that depend on
 * the operation and delete it from its group.
 */
package com.eviware.soapui.impl.graphql.actions.operation;

import com.eviware.soapui.impl.graphql.GraphQLOperation;
import com.eviware.soapui.impl.graphql.GraphQLOperationGroup;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;
import com.welvitro.ready.core.ApplicationEnvironment;

@ActionConfiguration(targetType = GraphQLOperation.class)
public class DeleteGraphQLOperationAction extends AbstractSoapUIAction<GraphQLOperation> {

	public static final MessageSupport messages = MessageSupport.getMessages(DeleteGraphQLOperationAction.class);

	public DeleteGraphQLOperationAction() {
		super( //
				messages.get("DeleteGraphQLOperationAction.Name"), //
				messages.get("DeleteGraphQLOperationAction.Description") //
		);
	}

	@Override
	public void perform(GraphQLOperation operation, Object param) {
		GraphQLOperationGroup operationGroup = operation.getOperationGroup();
		// The group type is capitalized because it is placed into both the question and the title
		// text.
		String type = StringUtils.capitalize(operationGroup.getType());
		if (UISupport.confirm(
				messages.get("DeleteGraphQLOperationAction.Confirm.Question", type, operation.getName(),
						operationGroup.getInterface().getName()),
				messages.get("DeleteGraphQLOperationAction.Confirm.Title", type)
		)) {
			// Dependent panels are closed first, while the operation still belongs to its group,
			// and only then is it deleted.
			ApplicationEnvironment.getDesktop().closeDependantPanels(operation);
			operationGroup.deleteOperation(operation);
		}
	}
}
