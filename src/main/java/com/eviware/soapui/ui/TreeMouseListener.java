/*
 * Handles mouse input on the Navigator tree and keeps the tree in step with event-bus messages. A
 * left press selects the navigator's hovered item, runs a hover button if one was hit, and sends
 * click analytics. A double click opens a desktop panel or runs the item's default action. A popup
 * trigger builds a context menu from the action list builder. mousePressed runs before
 * mouseClicked and leaves state behind in popupTriggered and isHoverActionHandled, which
 * mouseClicked and mouseReleased then read. The @Handler methods repaint or restructure the tree,
 * or move the selection to a visible ancestor when the current item is deleted.
 */
package com.eviware.soapui.ui;

import com.eviware.soapui.analytics.AnalyticsUtils;
import com.eviware.soapui.config.AuthEntryTypeConfig;
import com.eviware.soapui.impl.AuthRepository.AuthProfileHolder;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.testsuite.Assertable;
import com.eviware.soapui.model.testsuite.TestCase;
import com.eviware.soapui.model.testsuite.TestStep;
import com.eviware.soapui.model.testsuite.TestSuite;
import com.eviware.soapui.model.tree.NavigatorTreeChangeMessage;
import com.eviware.soapui.model.tree.SoapUITreeModel;
import com.eviware.soapui.model.tree.SoapUITreeNode;
import com.eviware.soapui.model.tree.SoapUITreeNodeRenderer;
import com.eviware.soapui.model.tree.nodes.RequestTreeNode;
import com.eviware.soapui.model.tree.nodes.support.FunctionalModelItem;
import com.eviware.soapui.model.tree.nodes.support.SecurityTestsModelItem;
import com.eviware.soapui.security.SecurityTest;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.swing.ActionList;
import com.eviware.soapui.support.action.swing.ActionListBuilder;
import com.eviware.soapui.support.action.swing.ActionListBuilderProvider;
import com.eviware.soapui.support.action.swing.ActionSupport;
import com.eviware.soapui.support.swing.TreeUtils;
import com.eviware.soapui.ui.desktop.DesktopPanel;
import com.eviware.soapui.ui.desktop.SoapUIDesktop;
import com.eviware.soapui.ui.support.DesktopListenerAdapter;
import com.welvitro.analytics.Analytics;
import com.welvitro.analytics.impl.events.navigator.ClickDataTestStepEvent;
import com.welvitro.analytics.impl.events.navigator.ClickFunctionalTestsEvent;
import com.welvitro.analytics.impl.events.navigator.ClickOtherTestStepEvent;
import com.welvitro.analytics.impl.events.navigator.ClickRequestTestStepEvent;
import com.welvitro.analytics.impl.events.navigator.ClickSecurityTestEvent;
import com.welvitro.analytics.impl.events.navigator.ClickSecurityTestsEvent;
import com.welvitro.analytics.impl.events.navigator.ClickTestCaseEvent;
import com.welvitro.analytics.impl.events.navigator.ClickTestSuiteEvent;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.event.ModelItemDeletionMessage;
import com.welvitro.ready.util.ReadyTools;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;
import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import net.engio.mbassy.listener.Handler;

/**
 * Mouse listener for the Navigator tree
 */
public class TreeMouseListener extends MouseAdapter
{
	/**
	 * Shared message bundle looked up under the Navigator class; the popup menus take their Expand
	 * All and Collapse All labels from it.
	 */
	public static final MessageSupport messages = MessageSupport.getMessages( Navigator.class );

	private NavigatorTree tree;
	private Navigator navigator;
	private ActionListBuilderProvider actionListBuilderProvider;
	/**
	 * Action list built by a double click and run later by a queued task, which sets it back to
	 * null once the default action has run.
	 */
	private ActionList actions;
	/**
	 * Popup-trigger flag. Outside Windows it is set in mousePressed; on Windows it is set in
	 * mouseReleased. mouseClicked and pressedReleased both read it.
	 */
	private boolean popupTriggered;
	/**
	 * Set when a press ran a hover button, so that the matching mouseClicked returns at once. It
	 * is reset only by presses that reach the hover check, not by popup or multi-click presses.
	 */
	private boolean isHoverActionHandled = false;
	/**
	 * Item that last received navigator.sendAnalytics. Repeated clicks on the same item (compared
	 * by identity) skip that generic call.
	 */
	private ModelItem lastItemWithAnalytics = null;
	/**
	 * Item whose tree node last sent analytics from a single click. It is compared by identity.
	 */
	private ModelItem lastClickedModelItem;

	public TreeMouseListener( NavigatorTree tree, ActionListBuilderProvider actionListBuilderProvider, Navigator navigator )
	{
		this.tree = tree;
		this.actionListBuilderProvider = actionListBuilderProvider;
		this.navigator = navigator;
		// Registers this listener so the @Handler methods receive tree-change and deletion
		// messages.
		EventBus.getEventBus().register( this );
	}

	public void mouseClicked( MouseEvent e )
	{
		if ( isHoverActionHandled )
		{
			return;
		}
		if ( navigator.isMultiSelectMode() )
		{
			return;
		}

		// After the navigator flagged an expand/collapse click, the click counts only if the row
		// nearest the mouse holds the selected node (compared by identity). A null selection or a
		// null row path also ends the click here.
		if ( navigator.isExpandOrCollapseClicked() )
		{
			TreePath selectedPath = tree.getSelectionPath();
			TreePath mousePath = ( ( SoapUITreeModel )tree.getModel() ).getPath( getModelItemAtRow( tree.getClosestRowForLocation( e
					.getX(), e.getY() ) ) );
			if( selectedPath == null || mousePath == null || selectedPath.getLastPathComponent()!=mousePath.getLastPathComponent() ) {
				return;
			}
		}

		if( popupTriggered ) {
			return;
		}

		if( isLocationInExpandControl( e ))
		{
			return;
		}

		// Only a left-button click with a count above 1 acts here, for example the second click of
		// a double click (count 2). Single clicks were already handled on press.
		if(( e.getClickCount() > 1) && (e.getButton() == MouseEvent.BUTTON1)) {
			handleDoubleClick( e );
		}
	}

	/**
	 * True for every node of an APIs navigator tree except request nodes. Such nodes neither open
	 * on double click nor get a node popup.
	 */
	private static boolean isApiButNotRequest( NavigatorTree tree, SoapUITreeNode node )
	{
		if( tree instanceof ApisNavigatorTree && !( node instanceof RequestTreeNode ))
		{
			return true;
		}
		return false;
	}

	/**
	 * Acts on the navigator's hovered item rather than on the event point. If no desktop panel
	 * exists yet for that item, analytics waits for a DesktopCreatedListener to see the panel
	 * created; otherwise it is sent at once.
	 */
	private void handleSingleClick( MouseEvent e )
	{
		ModelItem hoveredModelItem = navigator.getHoveredModelItem();
		if( hoveredModelItem == null )
			return;
		ModelItem selectedModelItem = navigator.getSelectedItem();

		SoapUIDesktop desktop = ApplicationEnvironment.getDesktop();
		if( desktop.getDesktopPanel( hoveredModelItem ) == null )
		{
			desktop.addDesktopListener( new DesktopCreatedListener( hoveredModelItem ) );
		}
		else
		{
			sendSingleClickAnalytics( hoveredModelItem );
		}

		// If the navigator is already processing an event, selection and node analytics are
		// skipped. Otherwise the processing flag is raised and the desktop history is locked for
		// exactly the span of the select call.
		if( !navigator.isProcessingEvent() )
		{
			navigator.setProcessingEvent( true );
			lockDesktopHistory();
			UISupport.select( hoveredModelItem );
			unlockDesktopHistory();
			navigator.setProcessingEvent( false );

			if( lastClickedModelItem != hoveredModelItem )
			{
				lastClickedModelItem = hoveredModelItem;

				SoapUITreeModel treeModel = ( SoapUITreeModel )tree.getModel();
				treeModel.getTreeNode( hoveredModelItem ).sendAnalytics();
			}
		}

		// reselect the previously selected node if the click was within its row
		if( !( tree instanceof ApisNavigatorTree ) )
		{
			// selectedModelItem was read before UISupport.select ran, so this path points at the
			// item that was selected before the click.
			TreePath path = ( ( SoapUITreeModel )tree.getModel() ).getPath( selectedModelItem );

			if( isClickWithinRow( e, tree, path ) )
			{
				tree.setSelectionPath( path );
				tree.scrollPathToVisible( path );
			}
		}
		else
		{
			// On the APIs tree the row check is skipped, and the expand/collapse flag set by the
			// navigator is cleared instead.
			navigator.setExpandOrCollapseClicked( false );
		}
	}

	/**
	 * First runs the generic navigator analytics, deduplicated by lastItemWithAnalytics. Then it
	 * sends one type-specific event, chosen by the first instanceof test that matches in the order
	 * written. An item of none of these types gets only the generic call.
	 */
	private void sendSingleClickAnalytics( ModelItem hoveredModelItem )
	{
		if( lastItemWithAnalytics != hoveredModelItem )
		{
			navigator.sendAnalytics( hoveredModelItem );
			lastItemWithAnalytics = hoveredModelItem;
		}

		if( hoveredModelItem instanceof FunctionalModelItem )
		{
			FunctionalModelItem functionalModelItem = ( FunctionalModelItem )hoveredModelItem;
			sendSingleClickAnalytics( functionalModelItem );
		}
		else if( hoveredModelItem instanceof TestSuite )
		{
			TestSuite testSuite = ( TestSuite )hoveredModelItem;
			sendSingleClickAnalytics( testSuite );
		}
		else if( hoveredModelItem instanceof TestCase )
		{
			TestCase testCase = ( TestCase )hoveredModelItem;
			sendSingleClickAnalytics( testCase );
		}
		else if( hoveredModelItem instanceof TestStep )
		{
			TestStep testStep = ( TestStep )hoveredModelItem;
			sendSingleClickAnalytics( testStep );
		}
		else if( hoveredModelItem instanceof SecurityTestsModelItem )
		{
			SecurityTestsModelItem securityTestsModelItem = ( SecurityTestsModelItem )hoveredModelItem;
			sendSingleClickAnalytics( securityTestsModelItem );
		}
		else if( hoveredModelItem instanceof SecurityTest )
		{
			SecurityTest securityTest = ( SecurityTest )hoveredModelItem;
			sendSingleClickAnalytics( securityTest );
		}
	}

	private void sendSingleClickAnalytics( SecurityTestsModelItem securityTestsModelItem )
	{
		// The event carries the number of security tests in the item's project.
		Analytics.getAnalyticsManager().trackEvent(
				new ClickSecurityTestsEvent( securityTestsModelItem.getProject().getSecurityTests().size() ) );
	}

	private void sendSingleClickAnalytics( SecurityTest securityTest )
	{
		Analytics.getAnalyticsManager().trackEvent( new ClickSecurityTestEvent() );
	}

	private void sendSingleClickAnalytics( FunctionalModelItem functionalModelItem )
	{
		WsdlProject project = functionalModelItem.getProject();
		// The event carries the project's test suite count, tag count, coverage-initialized flag
		// and security test count.
		Analytics.getAnalyticsManager().trackEvent(
				new ClickFunctionalTestsEvent( project.getTestSuiteCount(), project.getTags().size(), project
						.isCoverageInitialized(), project.getSecurityTests().size() ) );
	}

	private void sendSingleClickAnalytics( TestSuite testSuite )
	{
		// The event records the tab view the navigator reports for this suite.
		Analytics.getAnalyticsManager().trackEvent( new ClickTestSuiteEvent( navigator.getTabViewName( testSuite ) ) );
	}

	private void sendSingleClickAnalytics( TestCase testCase )
	{
		// The event carries the case's step count and its tab view name.
		Analytics.getAnalyticsManager().trackEvent(
				new ClickTestCaseEvent( testCase.getTestStepCount(), navigator.getTabViewName( testCase ) ) );
	}

	/**
	 * Walks up through the parents, starting with the item itself, and returns the first
	 * AuthProfileHolder found. It returns null once the root has been passed; for example, a step
	 * with no holder among its ancestors gives null.
	 */
	@Nullable
	private AuthProfileHolder getActualAuthProfile( ModelItem modelItem )
	{
		if( modelItem == null )
		{
			return null;
		}
		if( modelItem instanceof AuthProfileHolder )
		{
			return ( AuthProfileHolder )modelItem;
		}
		return getActualAuthProfile( modelItem.getParent() );
	}

	private void sendSingleClickAnalytics( TestStep testStep )
	{
		// AuthProfile
		AuthProfileHolder authProfileHolder = getActualAuthProfile( testStep );
		String authProfileName = authProfileHolder != null ? authProfileHolder.getAuthProfile() : null;
		// A missing holder or an empty profile name is reported as the INHERIT_FROM_PARENT value.
		if( StringUtils.isNullOrEmpty( authProfileName ) )
		{
			authProfileName = AuthEntryTypeConfig.INHERIT_FROM_PARENT.toString();
		}

		// Assertions
		int assertionsCount;
		// Steps that are not Assertable report 0 assertions.
		if( testStep instanceof Assertable )
		{
			Assertable assertableTestStep = ( Assertable )testStep;
			assertionsCount = assertableTestStep.getAssertionCount();
		}
		else
		{
			assertionsCount = 0;
		}

		String uiLayout = navigator.getUILayout( testStep );

		AnalyticsUtils.TestStepDescriptor testStepDescriptor = AnalyticsUtils.getTestStepTypeDescriptor( testStep );
		String testStepType = testStepDescriptor.getType();
		// The step category picks the event. OTHER events carry only the step type, and any other
		// category sends nothing.
		switch( testStepDescriptor.getCategory() )
		{
		case REQUEST:
			Analytics.getAnalyticsManager().trackEvent(
					new ClickRequestTestStepEvent( testStepType, authProfileName, assertionsCount, uiLayout ) );
			break;
		case DATA:
			Analytics.getAnalyticsManager().trackEvent(
					new ClickDataTestStepEvent( testStepType, authProfileName, assertionsCount, uiLayout ) );
			break;
		case OTHER:
			Analytics.getAnalyticsManager().trackEvent( new ClickOtherTestStepEvent( testStepType ) );
			break;
		default:
			break;
		}

	}

	/**
	 * Returns null for a row with no path, such as -1 or a row past the last visible one.
	 */
	public ModelItem getModelItemAtRow( int row )
	{
		TreePath pathForRow = tree.getPathForRow( row );
		return pathForRow == null ? null : ( ( SoapUITreeNode )pathForRow.getLastPathComponent() ).getModelItem();
	}

	/**
	 * Acts only when exactly one node is selected. API nodes other than requests stop here first.
	 * Otherwise showDesktopPanel is tried, and only if it returns null is the item's default
	 * action queued.
	 */
	private void handleDoubleClick( MouseEvent e )
	{
		checkStickies();

		if ( tree.getSelectionCount() == 1 )
		{
			ModelItem modelItem = navigator.getSelectedItem();
			TreePath path = navigator.getTreePath( modelItem );
			if(path == null)
			{
				return;
			}
			SoapUITreeNode node = ( SoapUITreeNode )path.getLastPathComponent();
			if( isApiButNotRequest( tree, node ) || UISupport.showDesktopPanel( modelItem ) != null )
			{
				return;
			}
			actions = actionListBuilderProvider.getActionListBuilder( node.getModelItem() ).buildActionList(
					node.getModelItem() );
			if ( actions != null )
			{
				// The task reads the shared field at run time. If two double clicks queue tasks
				// before either runs, the first task runs the newer list and clears it, and the
				// second task finds null and does nothing.
				SwingUtilities.invokeLater( new Runnable()
				{
					@Override
					public void run()
					{
						if ( actions != null )
						{
							actions.performDefaultAction( new ActionEvent( tree, 0, null ) );
							actions = null;
						}
					}
				} );
			}
		}
	}

	@Override
	public void mousePressed( MouseEvent e )
	{
		// Outside Windows the popup trigger is read from the press; a popup press does nothing
		// further here.
		popupTriggered = !ReadyTools.isWindows() && e.isPopupTrigger();
		if( popupTriggered )
		{
			return;
		}
		// Presses with a click count above 1 are consumed and ignored, leaving double clicks to
		// mouseClicked.
		if(e.getClickCount() > 1)
		{
			e.consume();
			return;
		}
		checkStickies();
		isHoverActionHandled = false;
		if( tree.hasHoverButtons() )
		{
			SoapUITreeNodeRenderer cellRenderer = ( SoapUITreeNodeRenderer )tree.getCellRenderer();
			if( cellRenderer != null )
			{
				int hoverRow = cellRenderer.getHoverRow();
				int actionIdx = cellRenderer.getActionIndex();
				// A hover button fires only for the left button, when the renderer reports both a
				// hover row and an action index other than -1, and when handleHoverAction returns
				// true.
				if( hoverRow != -1 && actionIdx != -1 && SwingUtilities.isLeftMouseButton( e ) &&
						tree.handleHoverAction( hoverRow, actionIdx, e.getXOnScreen(), e.getYOnScreen() ) )
				{
					e.consume();
					isHoverActionHandled = true;
					return;
				}
			}
		}

		// Presses on a node's expand handle never change the selection.
		if( isLocationInExpandControl( e ))
		{
			return;
		}

		// Single-click selection needs the left button, a click count of exactly 1 and no
		// multi-select mode.
		if( e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON1 && !navigator.isMultiSelectMode() )
			handleSingleClick( e );
	}

	private boolean isLocationInExpandControl( MouseEvent e )
	{
		return TreeUtils.isLocationInExpandControl( tree, e );
	}

	public void mouseReleased( MouseEvent event )
	{
		// On Windows the popup trigger is read from the release; elsewhere the value set on press
		// is kept.
		if(ReadyTools.isWindows()) {
			popupTriggered = event.isPopupTrigger();
		}
		pressedReleased( event );
	}

	/**
	 * Shows a context menu only when the popup flag is set and the nearest row really contains the
	 * click.
	 */
	private void pressedReleased( MouseEvent event )
	{
		if( popupTriggered )
		{
			ModelItem popupModelItem = getPopupModelItem( event.getX(), event.getY() );
			if( popupModelItem == null )
				return;

			ActionListBuilder actionListBuilder = actionListBuilderProvider.getActionListBuilder( popupModelItem );
			showPopup( tree, actionListBuilder, event.getComponent(), event.getX(), event.getY() );
		}
	}

	/**
	 * Returns null when the click's y lies outside the nearest row, for example a click below the
	 * last row.
	 */
	private ModelItem getPopupModelItem( int x, int y )
	{
		TreePath path = tree.getClosestPathForLocation( x, y );
		// the closest path may lie outside the click, so validate y
		if( !isClickWithinRow( y, tree, path ) )
			return null;

		SoapUITreeNode soapUITreeNode = ( SoapUITreeNode )path.getLastPathComponent();

		return soapUITreeNode.getModelItem();
	}

	private void checkStickies()
	{
		// Requests the sticky only when the navigator reports a newly selected item that is a
		// WsdlProject; the flag is never cleared here.
		if( navigator.isNewItemSelected() && navigator.getSelectedItem() instanceof WsdlProject )
		{
			navigator.setShouldShowSticky( true );
		}
	}

	/**
	 * Sorts the caller's array in place by visible row, so the multi-action list gets its items
	 * from top to bottom. Paths that are not viewable have row -1 and sort first.
	 */
	private static List<ModelItem> getTargetItemsAccordingTreeOrder( final NavigatorTree tree, TreePath[] selectionPaths )
	{
		Arrays.sort( selectionPaths, new Comparator<TreePath>()
		{
			@Override
			public int compare( TreePath o1, TreePath o2 )
			{
				if( tree.getRowForPath( o1 ) == tree.getRowForPath( o2 ) )
					return 0;
				return tree.getRowForPath( o1 ) > tree.getRowForPath( o2 ) ? 1 : -1;
			}
		} );
		List<ModelItem> targets = new ArrayList<ModelItem>();
		for( TreePath treePath : selectionPaths )
		{
			targets.add( ( ( SoapUITreeNode )treePath.getLastPathComponent() ).getModelItem() );
		}
		return targets;
	}

	/**
	 * With fewer than two nodes selected, builds the menu for the row under the click. The root
	 * gets a RootNodePopUp followed by the item's actions, and other nodes get their own popup.
	 * With two or more nodes selected, builds a single menu from the multi-action list over all
	 * selected items, shown only when it holds at least one action.
	 */
	public static void showPopup( NavigatorTree tree, ActionListBuilder actionListBuilder, Component component, int x, int y )
	{
		if( tree.getSelectionCount() < 2 )
		{
			TreePath path = tree.getClosestPathForLocation( x, y );
			// the closest path may lie outside the click, so validate y
			if( !isClickWithinRow( y, tree, path ) )
				return;

			SoapUITreeNode node = ( SoapUITreeNode )path.getLastPathComponent();

			// A path with no parent is the root row.
			if( path.getParentPath() == null )
			{
				tree.updateRightClickSelection( path );
				RootNodePopUp menu = new RootNodePopUp( tree,node );
				menu.addSeparator();
				ActionSupport.addActions( actionListBuilder.buildActionList( node.getModelItem() ), menu );
				menu.show( component, x, y );
				return;
			}

			if( isApiButNotRequest( tree, node ) )
			{
				return;
			}

			JPopupMenu popupMenu = node.getPopup( actionListBuilder );
			if( popupMenu == null )
				return;

			// The right-click highlight is set before the menu is shown; PopupHighlightRemover
			// clears it when the menu hides.
			tree.updateRightClickSelection( path );

			PopupHighlightRemover popupHighlightRemover = new PopupHighlightRemover( tree );
			popupMenu.addPopupMenuListener( popupHighlightRemover );
			popupMenu.addPropertyChangeListener( popupHighlightRemover );

			if( !tree.getModel().isLeaf( node ) )
			{
				popupMenu.addSeparator();

				// Both tree actions keep this row index, not the node, and resolve the path only
				// when they are chosen.
				int row = tree.getClosestRowForLocation(x, y);

				popupMenu.add( messages.get("Navigator.actions.CollapseAll") ).addActionListener( new CollapseRowAction(tree,row) );
				popupMenu.add( messages.get("Navigator.actions.ExpandAll") ).addActionListener( new ExpandRowAction(tree,row) );
			}

			showToolTipLessPopupMenu( tree, popupMenu, x, y );
		}
		else
		{
			TreePath[] selectionPaths = tree.getSelectionPaths();
			if( selectionPaths == null )
				return;
			List<ModelItem> targets = getTargetItemsAccordingTreeOrder( tree, selectionPaths );
			if( targets.size() > 0 )
			{
				ActionList actions = actionListBuilder.buildMultiActionList( targets.toArray( new ModelItem[targets.size()] ) );
				if( actions.getActionCount() > 0 )
				{
					JPopupMenu popup = new JPopupMenu();
					ActionSupport.addActions( actions, popup );
					showToolTipLessPopupMenu( tree, popup, x, y );
				}
			}
		}
	}

	/**
	 * Turns off the shared ToolTipManager for the whole application while the menu is visible, and
	 * turns it back on when the menu hides or is cancelled.
	 */
	private static void showToolTipLessPopupMenu( NavigatorTree tree, JPopupMenu pm, int x, int y )
	{
		pm.addPopupMenuListener( new PopupMenuListener()
		{

			@Override
			public void popupMenuCanceled( PopupMenuEvent e )
			{
				ToolTipManager.sharedInstance().setEnabled( true );
			}

			@Override
			public void popupMenuWillBecomeInvisible( PopupMenuEvent e )
			{
				ToolTipManager.sharedInstance().setEnabled( true );
			}

			@Override
			public void popupMenuWillBecomeVisible( PopupMenuEvent e )
			{
				ToolTipManager.sharedInstance().setEnabled( false );
			}
		} );
		pm.show( tree, x, y );
	}

	/**
	 * Tests the point (left edge of the row + 1, y), so only y decides. For a row at y 40 with
	 * height 20, y 45 is inside and y 65 is outside. Null bounds, as for row -1, give false.
	 */
	private static boolean isClickWithinRow( int y, NavigatorTree tree, TreePath path )
	{
		int rowForPath = tree.getRowForPath( path );

		Rectangle rowBounds = tree.getRowBounds( rowForPath );
		if( rowBounds != null && rowBounds.contains( rowBounds.getX() + 1, y ) )
			return true;
		return false;
	}

	private static boolean isClickWithinRow( MouseEvent e, NavigatorTree tree, TreePath path )
	{
		return isClickWithinRow( ( int )e.getPoint().getY(), tree, path );
	}

	@Handler
	public void handleTreeChange( NavigatorTreeChangeMessage message )
	{
		// run() is called directly on the message-delivery thread; SafeSwingTask decides how doRun
		// is carried out.
		new ProcessTreeChangeMessageTask( message ).run();
	}

	private class ProcessTreeChangeMessageTask extends SafeSwingTask
	{
		private final NavigatorTreeChangeMessage message;

		public ProcessTreeChangeMessageTask( NavigatorTreeChangeMessage message )
		{
			this.message = message;
		}

		@Override
		protected void doRun()
		{
			switch( message.getType() )
			{
			case TREE_CHANGED :
				tree.repaint();
				break;
			case STRUCTURE_CHANGED :
				TreePath path = ( ( SoapUITreeModel )tree.getModel() ).getPath( message.getAffectedNode() );
				// Structure changes are forwarded only when the node's path is visible and
				// expanded; collapsed nodes skip the event.
				if( isVisible( path ) && isExpanded( path ) )
					( ( SoapUITreeModel )tree.getModel() ).notifyStructureChanged( new TreeModelEvent( this, path ) );
				break;
			case NODE_CHANGED :
				( ( SoapUITreeModel )tree.getModel() ).notifyNodeChanged( message.getAffectedNode() );
				break;
			case DRAG_DROP_PERFORMED :
				tree.setToolTipText( null );
				break;
			case ICON_CHANGED :
				// Repaints only the bounds of the node's row. A path with no bounds, such as one
				// under a collapsed parent, causes no repaint.
				TreePath nodePath = ( ( SoapUITreeModel )tree.getModel() ).getPath( message.getAffectedNode() );
				Rectangle rowBounds = tree.getPathBounds( nodePath );
				if( rowBounds != null )
					tree.repaint( rowBounds );
				break;
			}
		}

	}

	public boolean isVisible( TreePath path )
	{
		return tree.isVisible( path );
	}

	public boolean isExpanded( TreePath path )
	{
		return tree.isExpanded( path );
	}

	/**
	 * Uses the tree's first selected path and returns null when nothing is selected.
	 */
	public ModelItem getSelectedItem()
	{
		TreePath path = tree.getSelectionPath();
		if( path == null )
			return null;

		return ( ( SoapUITreeNode )path.getLastPathComponent() ).getModelItem();
	}

	/**
	 * Clears the tree's right-click highlight through whichever route reports the menu hiding:
	 * invisible, cancelled, or its visible property turning false.
	 */
	private static class PopupHighlightRemover implements PopupMenuListener, PropertyChangeListener
	{
		private final NavigatorTree tree;

		public PopupHighlightRemover( NavigatorTree tree )
		{
			this.tree = tree;
		}

		public void popupMenuWillBecomeVisible( PopupMenuEvent e )
		{
		}

		public void popupMenuWillBecomeInvisible( PopupMenuEvent e )
		{
			tree.updateRightClickSelection(null);
		}

		public void popupMenuCanceled( PopupMenuEvent e )
		{
			tree.updateRightClickSelection(null);
		}

		public void propertyChange( PropertyChangeEvent evt )
		{
			if( evt.getPropertyName().equals( "visible" ) )
			{
				if( !( Boolean )evt.getNewValue() )
				{
					tree.updateRightClickSelection(null);
				}
			}
		}
	}
	/**
	 * A navigator without desktop history is tolerated; lock and unlock are then skipped.
	 */
	private void lockDesktopHistory()
	{
		if( navigator.getDesktopHistory() != null )
			navigator.getDesktopHistory().lock();
	}

	private void unlockDesktopHistory()
	{
		if( navigator.getDesktopHistory() != null )
			navigator.getDesktopHistory().unlock();
	}

	/**
	 * Runs only when the deleted item is the navigator's current item and the tree model still
	 * shows it. It then climbs the parents to the nearest ancestor that the model shows and
	 * force-selects it; if there is none, the selection is left as it is.
	 */
	@Handler
	public void handleModelItemDeletion( ModelItemDeletionMessage deletionMessage )
	{
		ModelItem deletedItem = deletionMessage.getItemDeleted();
		if( deletedItem == navigator.getCurrentItem() && ( ( SoapUITreeModel )tree.getModel() ).isVisible( deletedItem ) )
		{
			ModelItem parent = navigator.getCurrentItem().getParent();
			while( parent != null && !( ( SoapUITreeModel )tree.getModel() ).isVisible( parent ) )
				parent = parent.getParent();

			if( parent != null )
				UISupport.forceSelect( parent );
		}
	}

	/**
	 * One-shot listener: it ignores panels for other items, and once the panel for its own item
	 * (compared by identity) is created, it sends the click analytics and removes itself.
	 */
	private class DesktopCreatedListener extends DesktopListenerAdapter
	{
		private ModelItem modelItem;

		DesktopCreatedListener( ModelItem modelItem )
		{
			this.modelItem = modelItem;
		}

		@Override
		public void desktopPanelCreated( DesktopPanel desktopPanel )
		{
			if( desktopPanel.getModelItem() == modelItem )
			{
				sendSingleClickAnalytics( modelItem );
				ApplicationEnvironment.getDesktop().removeDesktopListener( this );
			}
		}
	}

	/**
	 * Root menu whose Expand All and Collapse All entries are disabled when the tree has only one
	 * row.
	 */
	public static class RootNodePopUp extends JPopupMenu
	{
			private final JMenuItem expandAll = new JMenuItem( messages.get("Navigator.actions.ExpandAll") );
			private final JMenuItem collapseAll = new JMenuItem( messages.get("Navigator.actions.CollapseAll") );

			CollapseRowAction collapseRowAction;

		public RootNodePopUp( NavigatorTree tree, SoapUITreeNode node )
		{
			add(expandAll);
			add(collapseAll);
			if( tree.getRowCount() ==1 )
			{
				expandAll.setEnabled( false );
				collapseAll.setEnabled( false );
			}
			expandAll.addActionListener( new TreeMouseListenerRootNodePopUpClosure( this, tree, node ) );
			collapseAll.addActionListener( new TreeMouseListenerRootNodePopUpClosure2( this, tree, node ) );
		}
	}

	/**
	 * Collapses the subtree bottom-up and then the row itself. In JTree, collapsing a child path
	 * expands its ancestors, so each node is collapsed again after its children. A null path, as
	 * for a stale row index, does nothing.
	 */
	static final class CollapseRowAction extends AbstractAction
		{
			public CollapseRowAction( NavigatorTree tree, int row )
			{
				this.tree = tree;
				this.row = row;
			}

			private final NavigatorTree tree;
			private final int row;

			public void actionPerformed( ActionEvent e )
			{
				collapseAll( tree.getPathForRow( row ) );
				tree.collapseRow( row );
			}

			final void collapseAll( TreePath tp )
			{
				if( tp == null )
					return;

				Object node = tp.getLastPathComponent();
				TreeModel model = tree.getModel();
				if( !model.isLeaf( node ) )
				{
					tree.collapsePath( tp );

					for( int i = 0; i < model.getChildCount( node ); i++ )
					{
						collapseAll( tp.pathByAddingChild( model.getChild( node, i ) ) );
					}
					tree.collapsePath( tp );
				}
			}
		}

	/**
	 * Expands the row and then every non-leaf descendant, depth first. A row with no path leaves
	 * only the expandRow call in effect.
	 */
	private static final class ExpandRowAction extends AbstractAction
	{
		private final NavigatorTree tree;
		private final int row;

		public ExpandRowAction( NavigatorTree tree, int row )
		{
			this.tree = tree;
			this.row = row;
		}

		public void actionPerformed( ActionEvent e )
		{
			tree.expandRow(row);
			expandAll(tree.getPathForRow(row));
		}

		private void expandAll( TreePath tp )
		{
			if( tp == null )
				return;

			Object node = tp.getLastPathComponent();
			TreeModel model = tree.getModel();
			if( !model.isLeaf( node ) )
			{
				tree.expandPath( tp );

				for( int i = 0; i < model.getChildCount( node ); i++ )
					expandAll( tp.pathByAddingChild( model.getChild( node, i ) ) );
			}
		}
	}
}
