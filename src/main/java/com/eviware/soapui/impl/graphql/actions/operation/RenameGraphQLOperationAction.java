/*
 * Prompts for a new name for a GraphQL operation, with the current name filled in, and renames it
 * only when the user returns a different name.
 */
package com.eviware.soapui.impl.graphql.actions.operation;

import com.eviware.soapui.impl.graphql.GraphQLOperation;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

@ActionConfiguration(targetType = GraphQLOperation.class)
public class RenameGraphQLOperationAction extends AbstractSoapUIAction<GraphQLOperation> {

	public static final MessageSupport messages = MessageSupport.getMessages(RenameGraphQLOperationAction.class);

	public RenameGraphQLOperationAction() {
		super(messages.get("RenameGraphQLOperationAction.Name"), messages.get("RenameGraphQLOperationAction.Description"));
	}

	@Override
	public void perform(GraphQLOperation operation, Object param) {
		String name = UISupport.prompt( //
				messages.get("RenameGraphQLOperationAction.Dialog.Description"), //
				messages.get("RenameGraphQLOperationAction.Dialog.Title"), //
				operation.getName() //
		);

		// A null result or the unchanged name returns early without touching the operation, so
		// setName runs only for a real change.
		if (name == null || name.equals(operation.getName())) {
			return;
		}

		operation.setName(name);
	}
}
