/*
 * Query variant of the operation-adding flow. It targets a service's queries group, creates a
 * group of the query type when that group is missing, and reports itself suitable only for query
 * groups.
 */
package com.eviware.soapui.impl.graphql.actions.service;

import com.eviware.soapui.config.GraphQLOperationGroupEnumConfig;
import com.eviware.soapui.impl.graphql.GraphQLOperationGroup;
import com.eviware.soapui.impl.graphql.GraphQLService;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;

public abstract class NewGraphQLQueryAction<T extends ModelItem> extends AbstractNewGraphQLOperationAction<T> {

    public static final MessageSupport messages = MessageSupport.getMessages(NewGraphQLQueryAction.class);

    public NewGraphQLQueryAction() {
        super(messages.get("NewGraphQLQueryAction.Title"), messages.get("NewGraphQLQueryAction.Description"));
    }

    @Override
    GraphQLOperationGroup getOperationGroup(GraphQLService graphQLService) {
        return graphQLService.getQueriesGroup();
    }

    @Override
    String askForOperationName(GraphQLOperationGroup operationGroup) {
        // The suggested name numbers from the current operation count plus one; an empty group
        // proposes number 1.
        return UISupport.prompt(messages.get("NewGraphQLQueryAction.Dialog.Question"), messages.get("NewGraphQLQueryAction.Dialog.Title"), messages.get("NewGraphQLQueryAction.Dialog.DefaultName", operationGroup.getOperationCount() + 1));
    }

    @Override
    public boolean isSuitableForOperationGroup(GraphQLOperationGroup operationGroup) {
        return operationGroup.isQueryGroup();
    }

    @Override
    String getType() {
        // Type string used when a missing queries group must be created for the service.
        return GraphQLOperationGroupEnumConfig.QUERY.toString();
    }
}
