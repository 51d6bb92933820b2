/*
 * Shared flow for adding a query or mutation operation. Subclasses choose which group of a service
 * to use, the type string for creating that group, and how to prompt for a name.
 * addOperationToService looks up the group, creating it when absent, then calls
 * addOperationToGroup, which prompts, adds the operation and opens its panel.
 */
package com.eviware.soapui.impl.graphql.actions.service;

import com.eviware.soapui.impl.graphql.GraphQLOperation;
import com.eviware.soapui.impl.graphql.GraphQLOperationGroup;
import com.eviware.soapui.impl.graphql.GraphQLService;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

public abstract class AbstractNewGraphQLOperationAction<T extends ModelItem> extends AbstractSoapUIAction<T> {
    /**
     * Value of perform's param that the service-level subclasses compare against to tell a
     * main-menu call from any other.
     */
    public static final String MAIN_MENU_SOURCE = "MainMenu";

    public AbstractNewGraphQLOperationAction(String title, String description) {
        super(title, description);
    }

    public void addOperationToService(GraphQLService service) {
        GraphQLOperationGroup operationGroup = getOperationGroup(service);
        // A service without the group gets a new one of this action's type, so the add that
        // follows always has a group.
        if (operationGroup == null) {
            operationGroup = service.addNewOperationGroup(getType());
        }

        addOperationToGroup(operationGroup);
    }

    public void addOperationToGroup(GraphQLOperationGroup operationGroup) {
        String name = askForOperationName(operationGroup);

        // Null means the user cancelled the prompt, so no operation is added or shown.
        if (name == null) {
            return;
        }

        GraphQLOperation operation = operationGroup.addNewOperation(name);
        UISupport.showDesktopPanel(operation);
    }

    abstract GraphQLOperationGroup getOperationGroup(GraphQLService graphQLService);

    abstract String askForOperationName(GraphQLOperationGroup operationGroup);

    abstract String getType();

    /**
     * Lets callers check whether this action's operation kind matches a given group.
     */
    public abstract boolean isSuitableForOperationGroup(GraphQLOperationGroup operationGroup);
}
