/*
 * Builds the service editor as a tabbed desktop panel with three tabs in this order: an overview,
 * the project's endpoint configuration, and the schema inspector from GraphQLSchemaContentPanel.
 * The overview stacks a definition URL link above collapsible query and mutation lists. These sit
 * in a MigLayout whose row constraints are recomputed whenever either list is expanded or
 * collapsed. Both lists share one tracker that reports additions made from this editor, and both
 * are released when the panel is released.
 */
package com.eviware.soapui.impl.graphql.panels.service;

import com.eviware.soapui.config.GraphQLOperationGroupEnumConfig;
import com.eviware.soapui.impl.graphql.GraphQLOperationGroup;
import com.eviware.soapui.impl.graphql.GraphQLService;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.components.JCollapsiblePanel;
import com.eviware.soapui.support.components.JHyperlinkLabel;
import com.eviware.soapui.ui.support.ModelItemTabViewDesktopPanel;
import com.welvitro.analytics.Analytics;
import com.welvitro.analytics.impl.events.editor.graphql.AddGraphQLMutationFromServiceEditor;
import com.welvitro.analytics.impl.events.editor.graphql.AddGraphQLQueryFromServiceEditor;
import com.welvitro.analytics.impl.events.editor.graphql.ClickGraphQLDefinitionTab;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

import net.miginfocom.swing.MigLayout;

public class GraphQLServiceDesktopPanel extends ModelItemTabViewDesktopPanel<GraphQLService>
{
	private static final MessageSupport messages = MessageSupport.getMessages( GraphQLServiceDesktopPanel.class );
	private static final String OVERVIEW_VIEW = messages.get( "GraphQLServiceDesktopPanel.Overview.View" );
	private static final String ENDPOINTS_VIEW = messages.get( "GraphQLServiceDesktopPanel.Endpoints.View" );
	private static final String DEFINITION_VIEW = messages.get( "GraphQLServiceDesktopPanel.Definition.View" );
	private static final String GROW_CONSTRAINT = "[grow, fill]";
	private static final String SHRINK_CONSTRAINT = "[shrink]";

	private final GraphQLService graphQLService;
	private JPanel overviewPanel;
	private OperationListCollapsiblePanel queriesCollapsiblePanel;
	private OperationListCollapsiblePanel mutationsCollapsiblePanel;
	private GraphQLOperationListPanel queryListPanel;
	private GraphQLOperationListPanel mutationListPanel;

	public GraphQLServiceDesktopPanel( GraphQLService graphQLService )
	{
		super( graphQLService );

		this.setBorder( createLeftMatteBorder() );
		// Set before buildDesktopPanelUI, because the tab builders below read this field.
		this.graphQLService = graphQLService;
		try
		{
			buildDesktopPanelUI();
		}
		catch( Exception e )
		{
			// A failed build shows the error, then closes the panel on a later event-dispatch
			// turn, so the close runs after this constructor has returned.
			UISupport.showErrorMessage( e );
			SwingUtilities.invokeLater( new Runnable()
			{
				@Override
				public void run()
				{
					ApplicationEnvironment.getDesktop().closeDesktopPanel( GraphQLServiceDesktopPanel.this );
				}
			} );
		}
	}

	@Override
	protected Component buildViewContainer()
	{
		JPanel viewContainer = ( JPanel )super.buildViewContainer();
		// The existing border stays outermost, and a line border in the default border colour is
		// drawn inside it.
		CompoundBorder compoundBorder =
				BorderFactory.createCompoundBorder( viewContainer.getBorder(), BorderFactory.createLineBorder( GlobalStyles.defaultBorderColor() ) );
		viewContainer.setBorder( compoundBorder );
		return viewContainer;
	}

	@Override
	protected Component buildToolbar()
	{
		return null;
	}

	@Override
	protected void addTabs()
	{
		addTabView( OVERVIEW_VIEW, buildServiceOverviewTab() );
		addTabView( ENDPOINTS_VIEW, buildEndpointsTab() );
		addTabView( DEFINITION_VIEW, buildDefinitionTab() );
	}

	@Override
	protected JPanel buildSpacingPanel()
	{
		JPanel panel = super.buildSpacingPanel();
		panel.setBackground( GlobalStyles.defaultPanelBackgroundColor() );
		return panel;
	}

	private Component buildServiceOverviewTab()
	{
		// wrap puts each added component on its own row. The column constraint gives one growing
		// column with a 14-pixel left gap and a 20-pixel right gap. Row constraints are set by
		// updateOverviewPanelLayout.
		overviewPanel = new JPanel( new MigLayout( "hidemode 2, wrap", "14" + GROW_CONSTRAINT + "20" ) );

		// A 6-pixel left inset, then the label and link 32 pixels apart, with no vertical padding.
		JPanel definitionPanel = new JPanel( new MigLayout( "", "6[]32[]0", "0[]0" ) );
		JLabel definitionLabel = new JLabel( messages.get( "GraphQLServiceDesktopPanel.Overview.GraphQL.Definition.Label" ) );
		definitionLabel.setFont( definitionLabel.getFont().deriveFont( Font.BOLD ) );
		definitionPanel.add( definitionLabel );
		definitionPanel.add( new JHyperlinkLabel( graphQLService.getDefinitionContext().getUrl() ) );
		overviewPanel.add( definitionPanel );

		// One stateless tracker instance serves both lists.
		ServiceAnalyticsTracker analyticsTracker = new ServiceAnalyticsTracker();

		queriesCollapsiblePanel = new OperationListCollapsiblePanel( messages.get( "GraphQLServiceDesktopPanel.Overview.Queries.Panel" ) );
		// Each list's item border is replaced by a 1-pixel line along the top only, in the dark
		// border colour.
		queryListPanel = new GraphQLOperationListPanel( graphQLService, GraphQLOperationGroupEnumConfig.QUERY.toString(),
				analyticsTracker )
		{
			@Override
			protected Border createItemListBorder()
			{
				return createItemListPanelBorder();
			}
		};

		queryListPanel.setBorder( createListPanelBorder() );
		queriesCollapsiblePanel.setContentPanel( queryListPanel );
		overviewPanel.add( queriesCollapsiblePanel );

		mutationsCollapsiblePanel = new OperationListCollapsiblePanel( messages.get( "GraphQLServiceDesktopPanel.Overview.Mutations.Panel" ) );
		mutationListPanel = new GraphQLOperationListPanel( graphQLService, GraphQLOperationGroupEnumConfig.MUTATION.toString(),
				analyticsTracker )
		{
			@Override
			protected Border createItemListBorder()
			{
				return createItemListPanelBorder();
			}
		};

		mutationListPanel.setBorder( createListPanelBorder() );
		mutationsCollapsiblePanel.setContentPanel( mutationListPanel );
		overviewPanel.add( mutationsCollapsiblePanel );

		// Runs only after both collapsible panels exist, since it reads their expanded state.
		updateOverviewPanelLayout();

		return overviewPanel;
	}

	private Border createItemListPanelBorder()
	{
		return BorderFactory.createMatteBorder( 1, 0, 0, 0, GlobalStyles.defaultDarkBorderColor() );
	}

	private Border createListPanelBorder()
	{
		return BorderFactory.createCompoundBorder( BorderFactory.createEmptyBorder( 0, 6, 0, 0 ),
				BorderFactory.createLineBorder( GlobalStyles.defaultDarkBorderColor(), 1 ) );
	}

	// expanded lists take the remaining height, collapsed ones shrink to their header
	private void updateOverviewPanelLayout()
	{
		String queriesRowConstraint = queriesCollapsiblePanel.isExpanded() ? GROW_CONSTRAINT : SHRINK_CONSTRAINT;
		String mutationsRowConstraint = mutationsCollapsiblePanel.isExpanded() ? GROW_CONSTRAINT : SHRINK_CONSTRAINT;

		MigLayout layout = ( MigLayout )overviewPanel.getLayout();
		// Rows are: 20-pixel top, the definition row at natural height, 16-pixel gap, queries,
		// 8-pixel gap, mutations, 20-pixel bottom. With queries collapsed and mutations expanded
		// this becomes 20[]16[shrink]8[grow, fill]20, so mutations take the remaining height.
		layout.setRowConstraints( String.format( "20[]16%s8%s20", queriesRowConstraint, mutationsRowConstraint ) );
	}

	private Component buildEndpointsTab()
	{
		// The tab is whatever configuration panel the project's endpoint strategy supplies for
		// this service, with only an 8-pixel margin added on the left, bottom and right.
		JComponent endpointTab = graphQLService.getProject().getEndpointStrategy().getConfigurationPanel( graphQLService );
		endpointTab.setBorder( BorderFactory.createEmptyBorder( 0, 8, 8, 8 ) );
		return endpointTab;
	}

	private JComponent buildDefinitionTab()
	{
		GraphQLSchemaContentPanel definitionPanel = new GraphQLSchemaContentPanel( graphQLService );
		definitionPanel.setBorder( BorderFactory.createEmptyBorder( 0, 8, 8, 8 ) );
		return definitionPanel;
	}

	/**
	 * Re-lays out the overview on every expand or collapse. The base class updates its state
	 * first, so updateOverviewPanelLayout sees the new isExpanded value.
	 */
	private class OperationListCollapsiblePanel extends JCollapsiblePanel
	{
		public OperationListCollapsiblePanel( String title )
		{
			super( title );
		}

		@Override
		public void setExpanded( boolean expanded )
		{
			super.setExpanded( expanded );
			updateOverviewPanelLayout();
		}
	}

	@Override
	protected void handleTabSelection( String viewName )
	{
		// Only a switch to the definition tab is reported to analytics; other tab switches do
		// nothing here.
		if( viewName.equals( DEFINITION_VIEW ) )
		{
			Analytics.getAnalyticsManager().trackEvent( new ClickGraphQLDefinitionTab() );
		}
	}

	@Override
	protected boolean release()
	{
		// Both operation lists are released before the base panel, and the base result decides
		// what release returns.
		queryListPanel.release();
		mutationListPanel.release();
		return super.release();
	}

	/**
	 * Reports each query or mutation added from this editor, with the group's operation count read
	 * at the moment of the call.
	 */
	private static class ServiceAnalyticsTracker implements GraphQLOperationListPanel.AnalyticsTracker
	{
		@Override
		public void queryAdded( GraphQLOperationGroup operationGroup )
		{
			Analytics.getAnalyticsManager().trackEvent( new AddGraphQLQueryFromServiceEditor( operationGroup.getOperationCount() ) );
		}

		@Override
		public void mutationAdded( GraphQLOperationGroup operationGroup )
		{
			Analytics.getAnalyticsManager().trackEvent( new AddGraphQLMutationFromServiceEditor( operationGroup.getOperationCount() ) );
		}
	}
}
