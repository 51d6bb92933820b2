/*
 * Imports a GraphQL schema into a fresh project and selects the resulting service through
 * ClassicModuleGui. The test checks that the selection is accepted and posts exactly one menu
 * refresh message on the event bus. It also checks that the first main menu offers New Query and
 * New Mutation. The GraphQL actions are registered before the menu is requested.
 */
package com.eviware.soapui.ready;

import com.eviware.soapui.impl.graphql.GraphQLService;
import com.eviware.soapui.impl.graphql.actions.GraphQLActions;
import com.eviware.soapui.impl.graphql.support.GraphQLImporter;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.ui.InspectorHost;
import com.welvitro.ready.core.Registries;
import com.welvitro.ready.core.event.ModelItemSelectionMessage;
import com.welvitro.ready.core.event.RefreshModuleMenuMessage;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;
import net.engio.mbassy.listener.Handler;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ClassicModuleGuiTest {
	/**
	 * Listener that records every RefreshModuleMenuMessage the bus delivers, so the test can count
	 * them.
	 */
	public static class MenuRefreshes {
		final List<Object> received = new ArrayList<>();

		@Handler
		public void onRefresh(RefreshModuleMenuMessage message) {
			received.add(message);
		}
	}

	@Test
	void selectingAGraphQLServiceOffersItsActionsInTheMainMenu() throws Exception {
		// Registers the GraphQL actions in the shared action registry before any selection or menu
		// request.
		GraphQLActions.register(Registries.getActionRegistry());
		GraphQLService service = new GraphQLImporter(new WsdlProject(null, null))
				.importGraphQL(getClass().getResource("/graphql/library.graphql").toString(), "");
		ReadyApiEventBus bus = new ReadyApiEventBus();
		MenuRefreshes refreshes = new MenuRefreshes();
		bus.register(refreshes);
		// Every call on this proxy host returns null.
		InspectorHost host = (InspectorHost) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[]{InspectorHost.class}, (proxy, method, args) -> null);
		ClassicModuleGui provider = new ClassicModuleGui(bus, host);

		assertTrue(provider.handleModelItemSelected(new ModelItemSelectionMessage(service, false)));
		assertEquals(1, refreshes.received.size());
		JMenu menu = provider.getMainMenuItems(service, null).get(0);
		List<String> items = new ArrayList<>();
		for (int i = 0; i < menu.getItemCount(); i++) {
			items.add(menu.getItem(i).getText());
		}
		// containsAll lets the menu hold other items too; on failure the message shows the actual
		// item texts.
		assertTrue(items.containsAll(List.of("New Query", "New Mutation")), items.toString());
	}
}
