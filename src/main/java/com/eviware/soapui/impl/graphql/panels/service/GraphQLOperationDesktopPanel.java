/*
 * Desktop editor for one GraphQL operation: a superclass header panel whose view area is a
 * GraphQLRequestListPanel of the operation's requests, with no toolbar and the default background
 * on its spacing panel.
 */
package com.eviware.soapui.impl.graphql.panels.service;

import com.eviware.soapui.impl.graphql.GraphQLOperation;
import com.eviware.soapui.ui.support.ModelItemHeaderDesktopPanel;
import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.Component;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class GraphQLOperationDesktopPanel extends ModelItemHeaderDesktopPanel<GraphQLOperation> {

	public static final String GRAPHQL_OPERATION_EDITOR = "graphql-operation-editor";
	private GraphQLRequestListPanel requestListPanel;

	public GraphQLOperationDesktopPanel(GraphQLOperation modelItem) {
		super(modelItem);
		setName(GRAPHQL_OPERATION_EDITOR);
		setBorder(createLeftMatteBorder());
		buildDesktopPanelUI();
	}

	@Override
	protected Component buildViewContainer() {
		requestListPanel = new GraphQLRequestListPanel(getModelItem());
		requestListPanel.setBorder(createViewContainerBorder());
		return requestListPanel;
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
		// Gaps are 8 above the first row, 8, 0, 0 and 8 between rows, and 8 at the bottom; only
		// the fourth row grows and fills the remaining height.
		miglayout.setRowConstraints("8[]8[]0[]0[grow, fill]8[]8");
		return miglayout;
	}

	@Override
	protected Component buildToolbar() {
		return null;
	}

	@Override
	protected boolean release() {
		// The request list detaches its listeners from the operation and its requests before the
		// superclass release result is returned.
		requestListPanel.release();
		return super.release();
	}
}
