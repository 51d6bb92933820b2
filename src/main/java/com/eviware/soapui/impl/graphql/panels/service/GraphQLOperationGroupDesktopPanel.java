/*
 * Editor panel for a GraphQL operation group. It shows the group's operations in a list panel
 * built from the group's interface and operation type, and it reports added queries and mutations
 * as analytics events that carry the group's operation count. The constructor builds the UI, which
 * calls buildViewContainer, so operationListPanel is set by the time construction ends.
 */
package com.eviware.soapui.impl.graphql.panels.service;

import com.eviware.soapui.impl.graphql.GraphQLOperationGroup;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.ui.support.ModelItemHeaderDesktopPanel;
import com.welvitro.analytics.Analytics;
import com.welvitro.analytics.impl.events.editor.graphql.AddGraphQLMutationFromMutationsEditor;
import com.welvitro.analytics.impl.events.editor.graphql.AddGraphQLQueryFromQueriesEditor;
import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.Component;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class GraphQLOperationGroupDesktopPanel extends ModelItemHeaderDesktopPanel<GraphQLOperationGroup> {
	public static final String GRAPHQL_OPERATION_TYPE_EDITOR = "graphql-operation-type-editor";
	/**
	 * Assigned only in buildViewContainer; release dereferences it without a null check, so the
	 * view must be built first.
	 */
	public GraphQLOperationListPanel operationListPanel;

	public GraphQLOperationGroupDesktopPanel(GraphQLOperationGroup modelItem) {
		super(modelItem);
		setName(GRAPHQL_OPERATION_TYPE_EDITOR);
		setBorder(createLeftMatteBorder());
		buildDesktopPanelUI();
	}

	@Override
	protected Component buildViewContainer() {
		operationListPanel = new GraphQLOperationListPanel(getModelItem().getInterface(), getModelItem().getType(),
				new OperationGroupAnalyticsTracker());
		operationListPanel.setBorder(createViewContainerBorder());
		return operationListPanel;
	}

	@Override
	protected JPanel buildSpacingPanel() {
		JPanel temp = super.buildSpacingPanel();
		temp.setBackground(GlobalStyles.defaultPanelBackgroundColor());
		return temp;
	}

	@Override
	protected MigLayout desktopPanelLayout() {
		MigLayout miglayout = super.desktopPanelLayout();
		// Rows are separated by 8-pixel or zero gaps, and only the fourth row grows and fills the
		// spare height.
		miglayout.setRowConstraints("8[]8[]0[]0[grow, fill]8[]8");
		return miglayout;
	}

	@Override
	protected Component buildToolbar() {
		return null;
	}

	@Override
	protected boolean release() {
		// Releases the list panel before the superclass releases the rest of the panel.
		operationListPanel.release();
		return super.release();
	}

	@Override
	public boolean dependsOn(ModelItem modelItem) {
		return getModelItem().dependsOn(modelItem);
	}

	/**
	 * Passed to the list panel, which decides when each callback fires.
	 */
	private static class OperationGroupAnalyticsTracker implements GraphQLOperationListPanel.AnalyticsTracker {
		@Override
		public void queryAdded(GraphQLOperationGroup operationGroup) {
			Analytics.getAnalyticsManager().trackEvent(new AddGraphQLQueryFromQueriesEditor(operationGroup.getOperationCount()));
		}

		@Override
		public void mutationAdded(GraphQLOperationGroup operationGroup) {
			Analytics.getAnalyticsManager().trackEvent(new AddGraphQLMutationFromMutationsEditor(operationGroup.getOperationCount()));
		}
	}
}
