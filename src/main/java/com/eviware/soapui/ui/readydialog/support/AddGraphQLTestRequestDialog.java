/*
 * Builds a dialog for picking a GraphQL operation or request of one operation type from a project,
 * by handing the base dialog a model filter that decides which project items pass. The filter
 * accepts operations and requests whose type string equals the dialog's operation type, and
 * accepts services and operation groups only when a matching group holds at least one request.
 * Every check also asks whether the item belongs to an optional target service. Until
 * filterGraphQLServices sets that target, items from every GraphQL service in the project can
 * pass.
 */
package com.eviware.soapui.ui.readydialog.support;

import com.eviware.soapui.config.GraphQLOperationGroupEnumConfig;
import com.eviware.soapui.impl.graphql.GraphQLOperation;
import com.eviware.soapui.impl.graphql.GraphQLOperationGroup;
import com.eviware.soapui.impl.graphql.GraphQLRequest;
import com.eviware.soapui.impl.graphql.GraphQLService;
import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.ui.ApisNavigatorTree;

public class AddGraphQLTestRequestDialog extends AddTestRequestDialog {
    public static final MessageSupport messages = MessageSupport.getMessages(AddGraphQLTestRequestDialog.class);
    private static final int LEVEL_OF_GRAPHQL_OPERATION = 2;

    public AddGraphQLTestRequestDialog(WsdlProject project, String operationType) {
        // The capitalized operation type is passed as the argument of the localized title text.
        super(messages.get("AddGraphQLTestRequestDialog.Title", StringUtils.capitalize(operationType)),
                messages.get("AddGraphQLTestRequestDialog.Description"), null, project,
                new GraphQLModelItemFilter(project, operationType));
    }

    public AddGraphQLTestRequestDialog(String title, String description, WsdlProject project, String operationType) {
        super(title, description, null, project,
                new GraphQLModelItemFilter(project, operationType));
    }

    /**
     * The cast holds because both constructors install a GraphQLModelItemFilter. Passing null
     * clears the target, after which checkGraphQLService accepts any service again.
     */
    public void filterGraphQLServices(GraphQLService graphQLService) {
        GraphQLModelItemFilter modelItemFilter = (GraphQLModelItemFilter) getModelItemFilter();
        modelItemFilter.setTargetService(graphQLService);
    }

    @Override
    protected int getLevelOfAppropriateModelItem() {
        // Returns the constant 2 from the override the base dialog calls.
        return LEVEL_OF_GRAPHQL_OPERATION;
    }

    private static class GraphQLModelItemFilter extends ApisNavigatorTree.ProjectModelFilter {
        private GraphQLService targetService;
        private String operationType;

        public GraphQLModelItemFilter(WsdlProject project, String operationType) {
            this.operationType = operationType;
            setSelectedProject(project);
        }

        @Override
        protected boolean checkModelItem(ModelItem modelItem) {
            // An operation passes only when it belongs to the target service and its type string
            // equals operationType.
            if (modelItem instanceof GraphQLOperation) {
                if (checkGraphQLService(((GraphQLOperation) modelItem).getInterface())
                        && checkOperation((GraphQLOperation) modelItem)) {
                    return true;
                } else {
                    return false;
                }
            } else if (modelItem instanceof GraphQLRequest) {
                // A request is judged entirely by the operation that owns it, so it passes exactly
                // when that operation would.
                GraphQLOperation operation = ((GraphQLRequest) modelItem).getOperation();
                if (checkGraphQLService(operation.getInterface()) && checkOperation(operation)) {
                    return true;
                } else {
                    return false;
                }
            } else if (modelItem instanceof GraphQLService) {
                GraphQLService graphQLService = (GraphQLService) modelItem;
                if (!checkGraphQLService(graphQLService)) {
                    return false;
                }
                GraphQLOperationGroup operationGroup = null;
                // Only the query and mutation string forms pick a group. Any other operationType
                // leaves operationGroup null, so checkOperationGroup returns false and the service
                // does not pass.
                if (StringUtils.sameString(operationType, GraphQLOperationGroupEnumConfig.QUERY.toString())) {
                    operationGroup = graphQLService.getQueriesGroup();
                } else if (StringUtils.sameString(operationType, GraphQLOperationGroupEnumConfig.MUTATION.toString())) {
                    operationGroup = graphQLService.getMutationsGroup();
                }
                return checkOperationGroup(operationGroup);
            } else if (modelItem instanceof GraphQLOperationGroup) {
                GraphQLOperationGroup operationGroup = (GraphQLOperationGroup) modelItem;
                // Unlike a service, a group is checked directly, so a queries group fails while
                // the dialog filters for mutations.
                if (checkOperationGroup(operationGroup) && checkGraphQLService(operationGroup.getInterface())) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        /**
         * For example, a group whose type equals operationType but whose request count is 0 fails,
         * as does a null group.
         */
        private boolean checkOperationGroup(GraphQLOperationGroup operationGroup) {
            if (operationGroup == null) {
                return false;
            }
            if (StringUtils.sameString(operationGroup.getType(), operationType)
                    && operationGroup.getRequestCount() > 0) {
                return true;
            }
            return false;
        }

        private boolean checkOperation(GraphQLOperation operation) {
            if (operation == null) {
                return false;
            }
            return StringUtils.sameString(operation.getType(), operationType);
        }

        /**
         * The parameter is typed AbstractInterface because getInterface on operations and groups
         * supplies it. Services are matched by id rather than by reference.
         */
        private boolean checkGraphQLService(AbstractInterface graphQLService) {
            if (targetService == null) {
                return true;
            }
            return graphQLService.getId().equals(targetService.getId());
        }

        public void setTargetService(GraphQLService graphQLService) {
            targetService = graphQLService;
        }
    }

}
