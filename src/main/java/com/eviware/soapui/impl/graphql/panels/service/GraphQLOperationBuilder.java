/*
 * Supplies the panels for a GraphQL operation: a desktop editor built as a
 * GraphQLOperationDesktopPanel, and an overview table showing the operation's name and
 * description.
 */
package com.eviware.soapui.impl.graphql.panels.service;

import com.eviware.soapui.impl.EmptyPanelBuilder;
import com.eviware.soapui.impl.graphql.GraphQLOperation;
import com.eviware.soapui.support.components.JPropertiesTable;

import java.awt.Component;

public class GraphQLOperationBuilder extends EmptyPanelBuilder<GraphQLOperation> {

	@Override
	public GraphQLOperationDesktopPanel buildDesktopPanel(GraphQLOperation operation) {
		return new GraphQLOperationDesktopPanel(operation);
	}

	@Override
	public boolean hasDesktopPanel() {
		return true;
	}

	@Override
	public Component buildOverviewPanel(GraphQLOperation operation) {
		JPropertiesTable<GraphQLOperation> table = new JPropertiesTable<>("Operation Properties");
		table.addProperty("Name", "name", true);
		table.addProperty("Description", "description", true);
		// The property object is set after both rows are added, so the table reads name and
		// description from the given operation.
		table.setPropertyObject(operation);
		return table;
	}

	@Override
	public boolean hasOverviewPanel() {
		return true;
	}
}
