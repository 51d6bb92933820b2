/*
 * Mutation variant of the operation-adding flow. It targets a service's mutations group, creates a
 * group of the mutation type when that group is missing, and reports itself suitable only for
 * mutation groups.
 */
package com.eviware.soapui.impl.graphql.actions.service;

import com.eviware.soapui.config.GraphQLOperationGroupEnumConfig;
import com.eviware.soapui.impl.graphql.GraphQLOperationGroup;
import com.eviware.soapui.impl.graphql.GraphQLService;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;

public abstract class NewGraphQLMutationAction<T extends ModelItem> extends AbstractNewGraphQLOperationAction<T> {

    public static final MessageSupport messages = MessageSupport.getMessages(NewGraphQLMutationAction.class);

    public NewGraphQLMutationAction() {
        super(messages.get("NewGraphQLMutationAction.Title"), messages.get("NewGraphQLMutationAction.Description"));
    }

    @Override
    GraphQLOperationGroup getOperationGroup(GraphQLService graphQLService) {
        return graphQLService.getMutationsGroup();
    }

    @Override
    String askForOperationName(GraphQLOperationGroup operationGroup) {
        // The suggested name is built from the group's operation count plus one, so a group
        // holding 2 mutations offers number 3 in the default-name template.
        return UISupport.prompt(messages.get("NewGraphQLMutationAction.Dialog.Question"), messages.get("NewGraphQLMutationAction.Dialog.Title"), messages.get("NewGraphQLMutationAction.Dialog.DefaultName", operationGroup.getOperationCount() + 1));
    }

    @Override
    public boolean isSuitableForOperationGroup(GraphQLOperationGroup operationGroup) {
        return operationGroup.isMutationGroup();
    }

    @Override
    String getType() {
        // Type string passed to addNewOperationGroup when the service has no mutations group yet.
        return GraphQLOperationGroupEnumConfig.MUTATION.toString();
    }
}
