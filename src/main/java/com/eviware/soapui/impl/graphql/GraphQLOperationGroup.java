/*
 * Holds the GraphQLOperation children of a GraphQLService, keeping the operations list aligned
 * index by index with the GraphQLOperation entries of its config. The group's query or mutation
 * type, read from config and treated as query when unset, picks the icon given to each operation
 * when it is created. The request lookup methods flatten every operation's requests into one
 * sequence in operation order. The group registers as a listener on its parent at construction and
 * unregisters in release, and it owns an auth profile holder built over its own environment spec.
 */
package com.eviware.soapui.impl.graphql;

import com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecConfig;
import com.eviware.soapui.config.GraphQLOperationConfig;
import com.eviware.soapui.config.GraphQLOperationGroupConfig;
import com.eviware.soapui.config.GraphQLOperationGroupEnumConfig;
import com.eviware.soapui.environmentspec.AuthProfileHolderContainer;
import com.eviware.soapui.environmentspec.DefaultAuthProfileHolder;
import com.eviware.soapui.environmentspec.DefaultAuthProfileHolderConfigAdapter;
import com.eviware.soapui.impl.AuthRepository.AuthProfileHolder;
import com.eviware.soapui.impl.wsdl.AbstractWsdlModelItem;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.Releasable;
import com.eviware.soapui.model.iface.MessagePart;
import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.model.support.ModelSupport;
import com.eviware.soapui.support.StringUtils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class GraphQLOperationGroup extends AbstractWsdlModelItem<GraphQLOperationGroupConfig> implements
        PropertyChangeListener, AuthProfileHolderContainer, Operation {

    public static final String CHILD_GRAPHQL_OPERATION_PROPERTY = "childGraphQLOperation";

    /**
     * Gives DefaultAuthProfileHolder access to the environment spec element of the group config,
     * which may be absent until addNewEnvironmentSpec creates it.
     */
    private class GraphQLOperationGroupConfigAdapter
            extends DefaultAuthProfileHolderConfigAdapter<GraphQLOperationGroupConfig> {
        public GraphQLOperationGroupConfigAdapter(GraphQLOperationGroupConfig config) {
            super(config);
        }

        @Override
        @Nullable
        protected AuthProfileHolderEnvironmentSpecConfig getEnvironmentSpec() {
            return getConfig().getEnvironmentSpec();
        }

        @Nonnull
        @Override
        protected AuthProfileHolderEnvironmentSpecConfig addNewEnvironmentSpec() {
            return getConfig().addNewEnvironmentSpec();
        }

        @Override
        protected void setConfig(GraphQLOperationGroupConfig config) {
            super.setConfig(config);
        }
    }

    /**
     * The index of each entry must match that of its GraphQLOperation entry in the config, because
     * deleteOperation removes the config entry by that index.
     */
    private List<GraphQLOperation> operations = new ArrayList<GraphQLOperation>();
    private static final String queryIconPath = "/gql-query.png";
    private static final String mutationIconPath = "/gql-mutation.png";
    private AuthProfileHolder authProfileHolder;

    /**
     * Reached only through the protected constructor, which always passes the same resource icon.
     */
    private GraphQLOperationGroup(GraphQLOperationGroupConfig config, ModelItem parent, String icon) {
        super(config, parent, icon);

        for (GraphQLOperationConfig graphQLOperationConfig : config.getGraphQLOperationList()) {
            operations.add(new GraphQLOperation(this, graphQLOperationConfig, getIconPath()));
        }

        // This registration is undone in release, and propertyChange ignores every event it
        // receives.
        parent.addPropertyChangeListener(this);

        createAuthProfileHolder();
    }

    protected GraphQLOperationGroup(GraphQLOperationGroupConfig config, ModelItem parent) {
        this(config, parent, "/rest_resource.png");
    }

    /**
     * Resolves the icon from the type. An unset type or QUERY gives the query icon, and any other
     * type value gives the mutation icon, compared by string form.
     */
    private String getIconPath() {
        String defaultIcon = queryIconPath;
        GraphQLOperationGroupEnumConfig.Enum type = getConfig().getType();
        if (type == null) {
            return defaultIcon;
        }
        if (StringUtils.sameString(type.toString(), GraphQLOperationGroupEnumConfig.QUERY.toString())) {
            return defaultIcon;
        } else {
            return mutationIconPath;
        }
    }

    @Override
    public GraphQLOperationGroupConfig getConfig() {
        return super.getConfig();
    }

    public GraphQLOperation addNewOperation(String name) {
        // The binding operation name defaults to the empty string.
        return addNewOperation(name, "");
    }

    public GraphQLOperation addNewOperation(String name, String bindingOperationName) {
        GraphQLOperationConfig operationConfig = getConfig().addNewGraphQLOperation();
        operationConfig.setName(name);
        operationConfig.setBindingOperationName(bindingOperationName);
        // The icon comes from the type at creation time, so later setType calls are not applied to
        // it here.
        GraphQLOperation operation = new GraphQLOperation(this, operationConfig, getIconPath());
        operations.add(operation);

        notifyPropertyChanged(CHILD_GRAPHQL_OPERATION_PROPERTY, null, operation);

        return operation;
    }

    /**
     * An operation not in the list is ignored, unlike GraphQLOperation.removeRequest, which throws
     * in that case.
     */
    public void deleteOperation(GraphQLOperation operation) {
        int ix = operations.indexOf(operation);
        if (!operations.remove(operation)) {
            return;
        }

        // The XML text is captured before release so that removeModelItemFromConfig can compare it
        // with the stored entries.
        String deletedOperationConfig = operation.getConfig().xmlText();

        notifyPropertyChanged(CHILD_GRAPHQL_OPERATION_PROPERTY, operation, null);

        List<GraphQLOperationConfig> graphQLOperationList = getConfig().getGraphQLOperationList();
        // The config entry at ix is deleted only when the helper returns true. Release comes last,
        // after listeners have seen the removal, and no try/finally protects it.
        boolean removeOperation = removeModelItemFromConfig(graphQLOperationList, deletedOperationConfig, ix,
                operations.size());
        if (removeOperation) {
            getConfig().removeGraphQLOperation(ix);
        }

        operation.release();
    }

    public void setType(String typeName) {
        // An unrecognized name, for which forString returns null, falls back to QUERY.
        GraphQLOperationGroupEnumConfig.Enum type = GraphQLOperationGroupEnumConfig.Enum.forString(typeName);
        if (type == null) {
            type = GraphQLOperationGroupEnumConfig.QUERY;
        }
        getConfig().setType(type);
    }

    public String getType() {
        GraphQLOperationGroupEnumConfig.Enum type = getConfig().getType();
        // An unset type reads as QUERY, which matches getIconPath.
        return type == null ? GraphQLOperationGroupEnumConfig.QUERY.toString() : type.toString();
    }

    public GraphQLOperation getOperationAt(int index) {
        return operations.get(index);
    }

    public GraphQLOperation getOperationByName(String name) {
        return ModelSupport.findModelItemByName(operations, name);
    }

    public int getOperationCount() {
        return operations.size();
    }

    public List<GraphQLOperation> getOperationList() {
        return new ArrayList<GraphQLOperation>(operations);
    }

    @Override
    public List<? extends ModelItem> getChildren() {
        List<ModelItem> result = new ArrayList<ModelItem>();

        result.addAll(operations);

        return result;
    }

    private void createAuthProfileHolder() {
        authProfileHolder = new DefaultAuthProfileHolder<GraphQLOperationGroup>(this,
                new GraphQLOperationGroupConfigAdapter(getConfig()));
    }

    private void releaseAuthProfileHolder() {
        if (authProfileHolder != null && authProfileHolder instanceof Releasable) {
            ((Releasable) authProfileHolder).release();
        }
        authProfileHolder = null;
    }

    @Override
    public AuthProfileHolder getAuthProfileHolder() {
        return authProfileHolder;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

    }

    @Override
    public boolean isUnidirectional() {
        return false;
    }

    @Override
    public boolean isBidirectional() {
        return false;
    }

    @Override
    public Request getRequestAt(int index) {
        for (GraphQLOperation operation : operations) {
            if (index < operation.getRequestCount()) {
                return operation.getRequestAt(index);
            } else {
                index -= operation.getRequestCount();
            }
        }
        // Thrown when the index is at least the total request count.
        throw new IndexOutOfBoundsException();
    }

    @Override
    public Request getRequestByName(String requestName) {
        for (GraphQLOperation operation : operations) {
            Request request = operation.getRequestByName(requestName);
            if (request != null) {
                return request;
            }
        }
        return null;
    }

    @Override
    public List<Request> getRequestList() {
        // Builds a new list on each call from each operation's own copied list.
        List<Request> requests = new ArrayList<Request>();
        for (GraphQLOperation operation : operations) {
            requests.addAll(operation.getRequestList());
        }
        return requests;
    }

    @Override
    public int getRequestCount() {
        int size = 0;
        for (GraphQLOperation operation : operations) {
            size += operation.getRequestCount();
        }
        return size;
    }

    @Override
    public GraphQLService getInterface() {
        // The parent must be a GraphQLService, otherwise this throws ClassCastException.
        return (GraphQLService) getParent();
    }

    @Override
    public MessagePart[] getDefaultRequestParts() {
        return new MessagePart[0];
    }

    @Override
    public MessagePart[] getDefaultResponseParts() {
        return new MessagePart[0];
    }

    @Override
    public String createRequest(boolean useDefaults) {
        return null;
    }

    @Override
    public String createResponse(boolean useDefaults) {
        return null;
    }

    public boolean isQueryGroup() {
        // This is also true when no type is stored, because getType then reports QUERY.
        return getType().equals(GraphQLOperationGroupEnumConfig.QUERY.toString());
    }

    public boolean isMutationGroup() {
        return getType().equals(GraphQLOperationGroupEnumConfig.MUTATION.toString());
    }

    @Override
    public void release() {
        // After super.release, the group unregisters from the parent, releases each operation in
        // list order, and then releases its own auth holder.
        super.release();

        getParent().removePropertyChangeListener(this);
        for (GraphQLOperation operation : operations) {
            operation.release();
        }

        releaseAuthProfileHolder();
    }
}
