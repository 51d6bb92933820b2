/*
 * Models a GraphQL service in a project on top of a GraphQLServiceConfig. At construction each
 * operation group entry in the config is wrapped as a GraphQLOperationGroup, and the list keeps
 * config order; addNewOperationGroup appends to both the config and the list. The definition URL
 * and inferred schema are read and written straight through the config, with property-change
 * events on each write, and the definition context is built lazily from that URL. Auth profile
 * handling goes to an inner holder that switches between environment-specific and default
 * settings, and release() tears down the holder, the base class and the context.
 */
package com.eviware.soapui.impl.graphql;

import com.eviware.soapui.config.AuthEntryTypeConfig;
import com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecConfig;
import com.eviware.soapui.config.GraphQLOperationGroupConfig;
import com.eviware.soapui.config.GraphQLOperationGroupEnumConfig;
import com.eviware.soapui.config.GraphQLServiceConfig;
import com.eviware.soapui.environmentspec.AuthProfileHolderContainer;
import com.eviware.soapui.environmentspec.DefaultAuthProfileHolder;
import com.eviware.soapui.environmentspec.DefaultAuthProfileHolderConfigAdapter;
import com.eviware.soapui.impl.AuthRepository.AuthProfileHolder;
import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.impl.support.definition.support.AbstractDefinitionContext;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.environment.EnvironmentUtils;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.model.support.ModelSupport;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class GraphQLService extends AbstractInterface<GraphQLServiceConfig, GraphQLOperationGroup>
		implements AuthProfileHolderContainer {

	private static final MessageSupport messages = MessageSupport.getMessages(GraphQLService.class);
	private static final String QUERIES_GROUP_NAME = messages.get("GraphQLService.Queries.Group.Name");
	private static final String MUTATIONS_GROUP_NAME = messages.get("GraphQLService.Mutations.Group.Name");

	private GraphQLDefinitionContext definitionContext;

	private List<GraphQLOperationGroup> operationGroups = new ArrayList<>();
	private GraphQLServiceEnvironmentSpecDataHolder environmentSpecDataHolder;

	public GraphQLService(WsdlProject project, GraphQLServiceConfig serviceConfig) {
		super(serviceConfig, project, "/graphQL_logo.png");
		for (GraphQLOperationGroupConfig graphQLOperationTypeConfig : serviceConfig.getOperationGroupList()) {
			operationGroups.add(new GraphQLOperationGroup(graphQLOperationTypeConfig, this));
		}
		createEnvironmentSpecDataHolder();
	}

	@Override
	public void addEndpoint(String endpoint) {
		// The endpoint is copied onto requests only when the count goes from 0 to 1, as for the
		// first endpoint on a new service; a second endpoint changes no request.
		int oldEndpointCount = getEndpoints().length;
		super.addEndpoint(endpoint);
		if (oldEndpointCount == 0 && getEndpoints().length == 1) {
			addEndpointToRequests(endpoint);
		}
	}

	private void addEndpointToRequests(String endpoint) {
		// Walks every group, every operation in it and every request of each operation, so all
		// existing requests get the first endpoint.
		for (GraphQLOperationGroup operationGroup : operationGroups) {
			for (GraphQLOperation operation : operationGroup.getOperationList()) {
				for (Request request : operation.getRequestList()) {
					request.setEndpoint(endpoint);
				}
			}
		}
	}

	/**
	 * The index follows config order and then append order; an index out of range makes
	 * ArrayList.get throw IndexOutOfBoundsException.
	 */
	public GraphQLOperationGroup getOperationAt(int index) {
		return operationGroups.get(index);
	}

	/**
	 * Looks the group up by its localized name, so a group whose config name differs from that
	 * label is not returned here.
	 */
	public GraphQLOperationGroup getQueriesGroup() {
		return getOperationByName(QUERIES_GROUP_NAME);
	}

	public GraphQLOperationGroup getMutationsGroup() {
		return getOperationByName(MUTATIONS_GROUP_NAME);
	}

	public GraphQLOperationGroup getOperationByName(String name) {
		return ModelSupport.findModelItemByName(operationGroups, name);
	}

	public int getOperationCount() {
		return operationGroups.size();
	}

	/**
	 * Returns a copy so callers cannot add or remove groups in the internal list; the group
	 * objects themselves are shared.
	 */
	public List<GraphQLOperationGroup> getOperationList() {
		return new ArrayList<GraphQLOperationGroup>(operationGroups);
	}

	public String getInferredSchema() {
		return getConfig().getInferredSchema();
	}

	public void setInferredSchema(String inferredSchema) {
		String old = getInferredSchema();
		getConfig().setInferredSchema(inferredSchema);
		notifyPropertyChanged("inferredSchema", old, inferredSchema);
	}

	public String getTechnicalId() {
		return null;
	}

	public String getInterfaceType() {
		return GraphQLServiceFactory.GRAPHQL_TYPE;
	}

	@Override
	public AbstractDefinitionContext getDefinitionContext() {
		// The context is built once, on the first call, from the URL at that moment; a later
		// setDefinitionUrl does not rebuild a cached context.
		if (this.definitionContext == null) {
			String url = this.getDefinition();
			this.definitionContext = new GraphQLDefinitionContext(url, this);
		}
		return this.definitionContext;
	}

	public void setDefinitionContext(GraphQLDefinitionContext graphQLContext) {
		// The argument must not be null, because setInterface is called on it to point it back at
		// this service.
		this.definitionContext = graphQLContext;
		definitionContext.setInterface(this);
	}

	@Override
	public String getDefinition() {
		return getConfig().getDefinitionUrl();
	}

	public void setDefinitionUrl(String definitionUrl) {
		String old = getDefinition();
		getConfig().setDefinitionUrl(definitionUrl);
		notifyPropertyChanged("definitionUrl", old, definitionUrl);
	}

	public String getType() {
		return GraphQLServiceFactory.GRAPHQL_TYPE;
	}

	@Override
	public boolean isDefinitionShareble() {
		// A definition is shareable only when a definition URL is set.
		return !this.isGenerated();
	}

	public boolean isGenerated() {
		// Both a null and an empty definition URL count as generated.
		return StringUtils.isNullOrEmpty(this.getConfig().getDefinitionUrl());
	}

	public GraphQLOperationGroup addNewOperationGroup(String operationType) {
		GraphQLOperationGroupConfig operationTypeConfig = getConfig().addNewOperationGroup();
		// The type defaults to query; only a string equal to MUTATION.toString() selects a
		// mutation group with the mutations label, and any other value, including null, gives a
		// query group.
		GraphQLOperationGroupEnumConfig.Enum type = GraphQLOperationGroupEnumConfig.QUERY;
		String groupName = QUERIES_GROUP_NAME;
		if (GraphQLOperationGroupEnumConfig.MUTATION.toString().equals(operationType)) {
			type = GraphQLOperationGroupEnumConfig.MUTATION;
			groupName = MUTATIONS_GROUP_NAME;
		}
		operationTypeConfig.setType(type);
		operationTypeConfig.setName(groupName);
		GraphQLOperationGroup operationGroup = new GraphQLOperationGroup(operationTypeConfig, this);
		// The group goes into the list before the event fires, so listeners already see it through
		// getOperationList and getOperationCount.
		operationGroups.add(operationGroup);
		fireOperationAdded(operationGroup);
		return operationGroup;
	}

	private void createEnvironmentSpecDataHolder() {
		this.environmentSpecDataHolder = new GraphQLServiceEnvironmentSpecDataHolder(this,
				new GraphQLServiceEnvironmentSpecConfigAdapter(getConfig()));
	}

	private void releaseEnvironmentSpecDataHolder() {
		// The null check lets release run more than once; after it, getAuthProfileHolder returns
		// null.
		if (this.environmentSpecDataHolder != null) {
			this.environmentSpecDataHolder.release();
		}
		this.environmentSpecDataHolder = null;
	}

	@Override
	public AuthProfileHolder getAuthProfileHolder() {
		return this.environmentSpecDataHolder;
	}

	@Override
	public void release() {
		// The holder is released before the base class, and the definition context is released
		// last and only if one was ever created.
		releaseEnvironmentSpecDataHolder();
		super.release();
		if (this.definitionContext != null) {
			definitionContext.release();
		}
	}

	/**
	 * Stores the auth profile per environment when an environment is selected, and otherwise in
	 * the service's own spec through the adapter below.
	 */
	private class GraphQLServiceEnvironmentSpecDataHolder
			extends DefaultAuthProfileHolder<GraphQLServiceEnvironmentSpecConfigAdapter> {

		public GraphQLServiceEnvironmentSpecDataHolder(Interface service,
				GraphQLServiceEnvironmentSpecConfigAdapter configAdapter) {
			super(service, configAdapter);
		}

		private Interface getService() {
			return (Interface) getModelItem();
		}

		@Override
		public String getAuthProfile() {
			String result;
			if (EnvironmentUtils.isEnvironmentSelected(this.getModelItem())) {
				result = EnvironmentUtils.getEnvironmentSpecAuthProfile(getService());
				// With an environment selected, a missing or empty profile reads as
				// NO_AUTHORIZATION instead of falling back to the non-environment value.
				if (StringUtils.isNullOrEmpty(result)) {
					result = AuthEntryTypeConfig.NO_AUTHORIZATION.toString();
				}
			} else {
				result = super.getAuthProfile();
			}
			return result;
		}

		@Override
		public void setAuthProfile(String authProfile) {
			// In environment mode only the environment spec is written; otherwise the value is
			// stored here and also copied to the default endpoint.
			if (EnvironmentUtils.isEnvironmentSelected(this.getModelItem())) {
				EnvironmentUtils.setEnvironmentSpecAuthProfile(getService(), authProfile);
			} else {
				super.setAuthProfile(authProfile);
				EnvironmentUtils.setDefaultEndpointAuthProfile(getService(), authProfile);
			}
		}
	}

	/**
	 * Lets the generic holder config adapter reach the environment spec element of a
	 * GraphQLServiceConfig.
	 */
	private class GraphQLServiceEnvironmentSpecConfigAdapter
			extends DefaultAuthProfileHolderConfigAdapter<GraphQLServiceConfig> {

		public GraphQLServiceEnvironmentSpecConfigAdapter(GraphQLServiceConfig config) {
			super(config);
		}

		@Override
		@Nullable
		protected AuthProfileHolderEnvironmentSpecConfig getEnvironmentSpec() {
			// This can be null when the config has no environment spec yet; addNewEnvironmentSpec
			// creates one.
			return getConfig().getEnvironmentSpec();
		}

		@Override
		@Nonnull
		protected AuthProfileHolderEnvironmentSpecConfig addNewEnvironmentSpec() {
			return getConfig().addNewEnvironmentSpec();
		}

		@Override
		protected void setConfig(GraphQLServiceConfig config) {
			super.setConfig(config);
		}
	}
}
