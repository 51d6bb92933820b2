/*
 * Keeps an in-memory list of GraphQLRequest wrappers in step with the GraphQLRequest entries of
 * the operation's XML config, so that list index i and config entry i describe the same request.
 * The constructor wraps each stored entry. Adding, cloning, removing and moving change both sides
 * and then announce the change, through CHILD_GRAPHQL_REQUEST_PROPERTY events or through the
 * interface's fireRequestRemoved and fireRequestMoved. The owning GraphQLOperationGroup supplies
 * the type and the interface. An auth profile holder is built at construction over this
 * operation's environment spec, and release frees the requests before the holder.
 */
package com.eviware.soapui.impl.graphql;

import com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecConfig;
import com.eviware.soapui.config.GraphQLOperationConfig;
import com.eviware.soapui.config.GraphQLRequestConfig;
import com.eviware.soapui.environmentspec.AuthProfileHolderContainer;
import com.eviware.soapui.environmentspec.DefaultAuthProfileHolder;
import com.eviware.soapui.environmentspec.DefaultAuthProfileHolderConfigAdapter;
import com.eviware.soapui.impl.AuthRepository.AuthProfileHolder;
import com.eviware.soapui.impl.support.AbstractHttpOperation;
import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.impl.wsdl.AbstractWsdlModelItem;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.Releasable;
import com.eviware.soapui.model.iface.Attachment;
import com.eviware.soapui.model.iface.MessagePart;
import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.model.support.ModelSupport;
import com.eviware.soapui.support.ModelItemNamer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class GraphQLOperation extends AbstractWsdlModelItem<GraphQLOperationConfig> implements
        PropertyChangeListener, AuthProfileHolderContainer, AbstractHttpOperation {

    public static final String CHILD_GRAPHQL_REQUEST_PROPERTY = "childGraphQLRequest";

    /**
     * Gives DefaultAuthProfileHolder access to the environment spec element of the operation
     * config. getEnvironmentSpec may return null when none is stored, while addNewEnvironmentSpec
     * creates the element.
     */
    private class GraphQLOperationConfigAdapter extends DefaultAuthProfileHolderConfigAdapter<GraphQLOperationConfig> {
        public GraphQLOperationConfigAdapter(GraphQLOperationConfig config) {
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
        protected void setConfig(GraphQLOperationConfig config) {
            super.setConfig(config);
        }
    }

    /**
     * Positions here must match the order of GraphQLRequest entries in the config, because
     * removeRequest and moveRequest use the same index on both.
     */
    private List<GraphQLRequest> requests = new ArrayList<GraphQLRequest>();
    private GraphQLOperationGroup operationGroup;
    private AuthProfileHolder authProfileHolder;

    protected GraphQLOperation(GraphQLOperationGroup operationGroup, GraphQLOperationConfig config, String icon) {
        super(config, operationGroup, icon);

        this.operationGroup = operationGroup;

        // Wrappers are created in config order, which sets up the index alignment the other
        // methods rely on.
        for (GraphQLRequestConfig graphQLRequestConfig : config.getGraphQLRequestList()) {
            requests.add(new GraphQLRequest(this, graphQLRequestConfig, false));
        }

        // Created last, once super has stored the config that the adapter reads.
        createAuthProfileHolder();
    }

    /**
     * Appends a new config entry and its wrapper at the end of both sequences, so the two stay
     * aligned. The event carries old value null, which marks an addition.
     */
    public GraphQLRequest addNewRequest(String name) {
        GraphQLRequestConfig requestConfig = getConfig().addNewGraphQLRequest();
        requestConfig.setName(name);
        GraphQLRequest request = new GraphQLRequest(this, requestConfig, false);
        requests.add(request);

        notifyPropertyChanged(CHILD_GRAPHQL_REQUEST_PROPERTY, null, request);

        return request;
    }

    /**
     * The request must belong to this operation, because an index of -1 makes requests.remove
     * throw before anything else happens.
     */
    public void removeRequest(GraphQLRequest request) {
        int ix = requests.indexOf(request);

        requests.remove(ix);

        // The XML text is captured before release so that removeModelItemFromConfig can compare it
        // with the stored entries.
        String deletedRequestConfig = request.getConfig().xmlText();

        try {
            getInterface().fireRequestRemoved(request);

            notifyPropertyChanged(CHILD_GRAPHQL_REQUEST_PROPERTY, request, null);
        } finally {
            request.release();
            List<GraphQLRequestConfig> graphQLRequestList = getConfig().getGraphQLRequestList();
            // The config entry at ix is deleted only when the helper returns true. It receives the
            // list size after the wrapper was already removed.
            boolean removeRequest = removeModelItemFromConfig(graphQLRequestList, deletedRequestConfig, ix, requests.size());
            if (removeRequest) {
                getConfig().removeGraphQLRequest(ix);
            }
        }
    }

    public String getBindingOperationName() {
        return getConfig().getBindingOperationName();
    }

    public GraphQLOperationGroup getOperationGroup() {
        return operationGroup;
    }

    public String getType() {
        return operationGroup.getType();
    }

    public GraphQLRequest cloneRequest(GraphQLRequest request, String name) {
        // Invoked on the source before its config is copied, so the copy is taken afterwards.
        request.beforeSave();

        GraphQLRequestConfig requestConfig = (GraphQLRequestConfig) getConfig().addNewGraphQLRequest().set(
                request.getConfig());
        // A fresh id stops the clone from sharing the source's id, which getRequestById would
        // otherwise match to whichever request comes first.
        requestConfig.setId(UUID.randomUUID().toString());

        // On a name clash with an existing request, a number suffix is added to the name.
        name = ModelItemNamer.createName(name, getRequestList(),
                ModelItemNamer.NumberSuffixStrategy.SUFFIX_WHEN_CONFLICT_FOUND);
        requestConfig.setName(name);

        GraphQLRequest newRequest = new GraphQLRequest(this, requestConfig, false);
        requests.add(newRequest);

        notifyPropertyChanged(CHILD_GRAPHQL_REQUEST_PROPERTY, null, newRequest);

        return newRequest;
    }

    public void setBindingOperationName(String name) {
        getConfig().setBindingOperationName(name);
    }

    @Override
    public List<? extends ModelItem> getChildren() {
        // Returns a new list on each call, so callers cannot change the child order.
        List<ModelItem> result = new ArrayList<ModelItem>();

        result.addAll(requests);

        return result;
    }

    private void createAuthProfileHolder() {
        authProfileHolder = new DefaultAuthProfileHolder<GraphQLOperation>(this, new GraphQLOperationConfigAdapter(getConfig()));
    }

    private void releaseAuthProfileHolder() {
        // The null check is redundant with instanceof but harmless. The field is cleared either
        // way, so getAuthProfileHolder returns null after release.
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
    public Attachment.AttachmentEncoding getAttachmentEncoding(String part, boolean isRequest) {
        // Attachments are not modelled, so no encoding is returned.
        return null;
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
        return requests.get(index);
    }

    @Override
    public Request getRequestByName(String requestName) {
        return ModelSupport.findModelItemByName(requests, requestName);
    }

    /**
     * Matches ids case-insensitively, returns the first hit, and returns null when nothing
     * matches.
     */
    public Request getRequestById(String id) {
        for (Request graphQLRequest : requests) {
            if (graphQLRequest.getId().equalsIgnoreCase(id)) {
                return graphQLRequest;
            }
        }
        return null;
    }

    @Override
    public List<Request> getRequestList() {
        // Returns a copy, so edits to it do not reach this operation.
        return new ArrayList<Request>(requests);
    }

    @Override
    public int getRequestCount() {
        return requests.size();
    }

    @Override
    public AbstractInterface<?, ? extends AbstractHttpOperation> getInterface() {
        // Casts through the raw type to turn the group's interface into the generic type this
        // method must return; the cast is unchecked.
        return (AbstractInterface<?, ? extends AbstractHttpOperation>) (AbstractInterface) operationGroup.getInterface();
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

    @Override
    public void moveRequest(int ix, int offset) {
        // Fetched before the zero-offset check, so an out-of-range ix throws even when nothing
        // would move.
        GraphQLRequest request = requests.get(ix);
        if (offset == 0)
            return;

        requests.remove(ix);
        // Example: [A,B,C,D] with ix=1 and offset=2 becomes [A,C,D] after the removal and
        // [A,C,D,B] after the insertion.
        requests.add(ix + offset, request);

        // The config array is rebuilt to mirror the list. For the example, c=0 takes entry 0 (A),
        // c=1 and c=2 take entries 2 and 3 (C, D), and c=3 takes entry ix=1 (B).
        GraphQLRequestConfig[] configs = new GraphQLRequestConfig[requests.size()];

        GraphQLOperationConfig operationConfig = getConfig();
        for (int c = 0; c < requests.size(); c++) {
            if (offset > 0) {
                if (c < ix) {
                    configs[c] = (GraphQLRequestConfig) operationConfig.getGraphQLRequestArray(c).copy();
                } else if (c < ix + offset) {
                    configs[c] = (GraphQLRequestConfig) operationConfig.getGraphQLRequestArray(c + 1).copy();
                } else if (c == ix + offset) {
                    configs[c] = (GraphQLRequestConfig) operationConfig.getGraphQLRequestArray(ix).copy();
                } else
                    configs[c] = (GraphQLRequestConfig) operationConfig.getGraphQLRequestArray(c).copy();
            } else {
                // For a backward move, for example ix=2 and offset=-2 on [A,B,C,D], c=0 takes
                // entry 2 (C), c=1 and c=2 take entries 0 and 1 (A, B), and c=3 keeps D.
                if (c < ix + offset) {
                    configs[c] = (GraphQLRequestConfig) operationConfig.getGraphQLRequestArray(c).copy();
                } else if (c == ix + offset) {
                    configs[c] = (GraphQLRequestConfig) operationConfig.getGraphQLRequestArray(ix).copy();
                } else if (c <= ix) {
                    configs[c] = (GraphQLRequestConfig) operationConfig.getGraphQLRequestArray(c - 1).copy();
                } else
                    configs[c] = (GraphQLRequestConfig) operationConfig.getGraphQLRequestArray(c).copy();
            }

        }

        // Copies were taken so that the new array does not reference the elements it replaces.
        operationConfig.setGraphQLRequestArray(configs);
        // Fired only after both the list and the config reflect the new order.
        getInterface().fireRequestMoved(request, ix, offset);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
    }

    @Override
    public void release() {
        super.release();

        // Releases requests from last to first, after super.release and before the auth holder.
        for (int i = requests.size(); i > 0; i--) {
            requests.get(i - 1).release();
        }

        releaseAuthProfileHolder();
    }
}
