/*
 * Registers the GraphQL actions with the action registry and tells PanelBuilderRegistry which
 * desktop panel to open for each GraphQL model type. Most actions are registered without a
 * condition. The two add-to-operation-group actions go through registerForSuitableGroups, so they
 * are offered only on groups that the action accepts. Services, operation groups and requests use
 * anonymous EmptyPanelBuilder subclasses that switch on the desktop panel and build it. Operations
 * use their own GraphQLOperationBuilder.
 */
package com.eviware.soapui.impl.graphql.actions;

import com.eviware.soapui.impl.EmptyPanelBuilder;
import com.eviware.soapui.impl.graphql.GraphQLOperation;
import com.eviware.soapui.impl.graphql.GraphQLOperationGroup;
import com.eviware.soapui.impl.graphql.GraphQLRequest;
import com.eviware.soapui.impl.graphql.GraphQLService;
import com.eviware.soapui.impl.graphql.actions.operation.DeleteGraphQLOperationAction;
import com.eviware.soapui.impl.graphql.actions.operation.RenameGraphQLOperationAction;
import com.eviware.soapui.impl.graphql.actions.operationgroup.AddNewGraphQLMutationToOperationGroupAction;
import com.eviware.soapui.impl.graphql.actions.operationgroup.AddNewGraphQLQueryToOperationGroupAction;
import com.eviware.soapui.impl.graphql.actions.project.AddGraphQLAction;
import com.eviware.soapui.impl.graphql.actions.request.CloneGraphQLRequestAction;
import com.eviware.soapui.impl.graphql.actions.request.DeleteGraphQLRequestAction;
import com.eviware.soapui.impl.graphql.actions.request.NewGraphQLRequestAction;
import com.eviware.soapui.impl.graphql.actions.request.RenameGraphQLRequestAction;
import com.eviware.soapui.impl.graphql.actions.service.AbstractNewGraphQLOperationAction;
import com.eviware.soapui.impl.graphql.actions.service.AddNewGraphQLMutationToServiceAction;
import com.eviware.soapui.impl.graphql.actions.service.AddNewGraphQLQueryToServiceAction;
import com.eviware.soapui.impl.graphql.actions.service.DeleteGraphQLServiceAction;
import com.eviware.soapui.impl.graphql.panels.request.GraphQLRequestDesktopPanel;
import com.eviware.soapui.impl.graphql.panels.service.GraphQLOperationBuilder;
import com.eviware.soapui.impl.graphql.panels.service.GraphQLOperationGroupDesktopPanel;
import com.eviware.soapui.impl.graphql.panels.service.GraphQLServiceDesktopPanel;
import com.eviware.soapui.model.util.PanelBuilderRegistry;
import com.eviware.soapui.support.action.SoapUIActionRegistry;
import com.eviware.soapui.ui.desktop.DesktopPanel;

public class GraphQLActions {
	public static void register(SoapUIActionRegistry registry) {
		registry.register(new AddGraphQLAction());
		registry.register(new AddNewGraphQLQueryToServiceAction());
		registry.register(new AddNewGraphQLMutationToServiceAction());
		registry.register(new DeleteGraphQLServiceAction());
		// These two actions target operation groups. They are registered with a per-item check
		// rather than for every group.
		registerForSuitableGroups(registry, new AddNewGraphQLQueryToOperationGroupAction());
		registerForSuitableGroups(registry, new AddNewGraphQLMutationToOperationGroupAction());
		registry.register(new NewGraphQLRequestAction());
		registry.register(new RenameGraphQLOperationAction());
		registry.register(new DeleteGraphQLOperationAction());
		registry.register(new RenameGraphQLRequestAction());
		registry.register(new CloneGraphQLRequestAction());
		registry.register(new DeleteGraphQLRequestAction());

		// Reports that a desktop panel exists, and builds a new GraphQLServiceDesktopPanel each
		// time a service is opened.
		PanelBuilderRegistry.register(GraphQLService.class, new EmptyPanelBuilder<GraphQLService>() {
			@Override
			public boolean hasDesktopPanel() {
				return true;
			}

			@Override
			public DesktopPanel buildDesktopPanel(GraphQLService service) {
				return new GraphQLServiceDesktopPanel(service);
			}
		});
		// Same pattern for operation groups: each open builds a fresh
		// GraphQLOperationGroupDesktopPanel.
		PanelBuilderRegistry.register(GraphQLOperationGroup.class, new EmptyPanelBuilder<GraphQLOperationGroup>() {
			@Override
			public boolean hasDesktopPanel() {
				return true;
			}

			@Override
			public DesktopPanel buildDesktopPanel(GraphQLOperationGroup group) {
				return new GraphQLOperationGroupDesktopPanel(group);
			}
		});
		// Operations use a dedicated builder class rather than an anonymous EmptyPanelBuilder.
		PanelBuilderRegistry.register(GraphQLOperation.class, new GraphQLOperationBuilder());
		// Requests open in a GraphQLRequestDesktopPanel, which edits the query, the variables and
		// the response.
		PanelBuilderRegistry.register(GraphQLRequest.class, new EmptyPanelBuilder<GraphQLRequest>() {
			@Override
			public boolean hasDesktopPanel() {
				return true;
			}

			@Override
			public DesktopPanel buildDesktopPanel(GraphQLRequest request) {
				return new GraphQLRequestDesktopPanel(request);
			}
		});
	}

	/**
	 * Registers the action with a predicate that the registry evaluates per model item. The
	 * predicate casts the item to GraphQLOperationGroup and asks the action whether it applies.
	 * The cast relies on the predicate being called only with operation groups.
	 */
	private static void registerForSuitableGroups(SoapUIActionRegistry registry,
			AbstractNewGraphQLOperationAction<GraphQLOperationGroup> action) {
		registry.register(action, item -> action.isSuitableForOperationGroup((GraphQLOperationGroup) item));
	}
}
