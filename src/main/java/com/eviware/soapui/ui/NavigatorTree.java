/*
 * Shows the workspace's model items as a Swing tree, with a model built by a replaceable factory
 * and filtered by a NavigatorModelItemFilter. The constructor links the model back to the tree,
 * can re-expand nodes from saved per-item state, installs the renderer, and subscribes to the
 * event bus so that removing the last project selects the root. Painting is done by hand:
 * full-width fills for selected and hovered rows go under the renderer, and an outline for a
 * right-clicked row goes over it. Hover-button clicks are routed to the node's
 * NavigatorActionProvider with a screen position for its menu.
 */
package com.eviware.soapui.ui;

import com.eviware.soapui.ProjectRemovedMessage;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.wsdl.AbstractWsdlModelItem;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.support.ModelSupport;
import com.eviware.soapui.model.tree.SoapUITreeModel;
import com.eviware.soapui.model.tree.SoapUITreeNode;
import com.eviware.soapui.model.tree.SoapUITreeNodeRenderer;
import com.eviware.soapui.model.tree.nodes.support.ProjectTopModelItem;
import com.eviware.soapui.model.workspace.Workspace;
import com.eviware.soapui.support.action.NavigatorActionProvider;
import com.eviware.soapui.support.onboarding.EntryRegistry;
import com.welvitro.ready.core.EventBus;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.Autoscroll;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;

import javax.annotation.Nullable;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import net.engio.mbassy.listener.Handler;

@SuppressWarnings( "serial" )
public class NavigatorTree extends JTree implements Autoscroll
{
    public static final int ROW_HEIGHT = 22;
    private static final int AUTOSCROLL_MARGIN = 12;
    /**
     * Pixels subtracted from the menu's y position in handleHoverAction when the hovered item is a
     * WsdlTestCase, instead of adding the row offset.
     */
    private static final int TEST_CASE_MENU_Y_CORRECTION = 69;
    /**
     * Shared by every tree built without an explicit factory; it holds no state, so one instance
     * is enough.
     */
    private static final TreeModelFactory TREE_MODEL_FACTORY = new TreeModelFactory();
    protected final NavigatorModelItemFilter modelItemFilter;
    private SoapUITreeNodeRenderer nodeRenderer;

    private Workspace workspace;
    /**
     * Row that was right-clicked but is not the selection; paintComponent draws an outline around
     * it while it is non-null.
     */
    private TreePath clickedNodePath;

    /**
     * Passed to the renderer and read back by subclasses through hasHoverButtons(), so it is set
     * before createTreeCellRenderer runs.
     */
    private boolean hasHoverButtons;

    public NavigatorTree( Workspace workspace, NavigatorModelItemFilter modelItemFilter )
    {
        this( workspace, modelItemFilter, TREE_MODEL_FACTORY );
    }

    public NavigatorTree( Workspace workspace, NavigatorModelItemFilter modelItemFilter,
            TreeModelFactory treeModelFactory )
    {
        // Defaults to restoring saved node expansion and to no hover buttons.
        this( workspace, modelItemFilter, treeModelFactory, true, false );
    }

    public NavigatorTree( Workspace workspace, NavigatorModelItemFilter modelItemFilter, boolean restoreNodeExpansion,
            boolean hasHoverButtons )
    {
        this( workspace, modelItemFilter, TREE_MODEL_FACTORY, restoreNodeExpansion, hasHoverButtons );
    }

    public NavigatorTree( Workspace workspace, NavigatorModelItemFilter modelItemFilter,
            TreeModelFactory treeModelFactory, boolean restoreNodeExpansion, boolean hasHoverButtons )
    {
        // The model exists before any field of this class is assigned, so the factory receives the
        // workspace and filter as arguments rather than reading them from this tree.
        super( treeModelFactory.createTreeModel( workspace, modelItemFilter ) );
        // Only FilteredModelItemTreeModel gets a reference back to its tree; other models from a
        // custom factory are used as they are.
        if( getModel() instanceof FilteredModelItemTreeModel )
        {
            ( ( FilteredModelItemTreeModel )getModel() ).withNavigatorTree( this );
        }

        this.workspace = workspace;
        this.modelItemFilter = modelItemFilter;
        this.hasHoverButtons = hasHoverButtons;

        setRowHeight( ROW_HEIGHT );
        // Non-opaque so the superclass paint does not fill the background over the selection and
        // hover fills drawn first in paintComponent.
        setOpaque( false );

        // Expansion runs before the renderer is set, so nodeRenderer is still null at this point
        // and getHoveredModelItem guards against that.
        if( restoreNodeExpansion )
        {
            restoreNodeExpansion();
        }

        setCellRenderer( nodeRenderer = createTreeCellRenderer() );

        registerForOnboarding();
        // Registration lets the @Handler method below receive ProjectRemovedMessage.
        EventBus.getEventBus().register( this );

        addComponentListener( new ComponentAdapter()
        {
            @Override
            public void componentResized( ComponentEvent e )
            {
                // One-shot listener: it removes itself on the first resize, so updateUI is
                // requested once, after the tree first gets a size.
                removeComponentListener( this );
                // Deferred to a later event-queue turn so the UI is rebuilt outside the resize
                // notification that is still in progress.
                SwingUtilities.invokeLater( new Runnable()
                {
                    @Override
                    public void run()
                    {
                        updateUI();
                    }
                } );
            }
        } );
    }

    @Handler
    public void handleProjectRemovedMessage( ProjectRemovedMessage projectRemovedMessage )
    {
        // Only when no projects remain does the selection move to the root, so the tree is not
        // left with a selection on a removed node.
        if( workspace.getProjectCount() == 0 )
        {
            setSelectionPath( new TreePath( getModel().getRoot() ) );
        }
    }

    private void registerForOnboarding()
    {
        EntryRegistry.registerNavigator( this, modelItemFilter );
    }

    /**
     * Saved expansion state is looked up only for AbstractWsdlModelItem and ProjectTopModelItem
     * nodes and only when the workspace is a WorkspaceImpl; every other node counts as expanded.
     */
    private boolean getExpandState( SoapUITreeNode currentTreeNode )
    {
        ModelItem modelItem = currentTreeNode.getModelItem();
        if( ModelSupport.isOneOf( modelItem, AbstractWsdlModelItem.class, ProjectTopModelItem.class )
                && workspace instanceof WorkspaceImpl )
        {
            return ( ( WorkspaceImpl )workspace ).getItemExpandState( modelItem );
        }
        return true;
    }

    @Nullable
    private JScrollPane getScrollPane()
    {
        Component parent = this;

        // Walks up the parent chain until a JScrollPane is found or the top is passed, in which
        // case parent ends up null and null is returned.
        while( ( parent = parent.getParent() ) != null && !( parent instanceof JScrollPane ) )
        {
        }

        return ( JScrollPane )parent;
    }

    /**
     * Does nothing unless the model is a FilteredModelItemTreeModel with a SoapUITreeNode root;
     * otherwise it starts expandLowerTreeNode on each direct child of the root.
     */
    public void restoreNodeExpansion()
    {
        if( getModel() == null || !( getModel() instanceof FilteredModelItemTreeModel ) )
        {
            return;
        }
        if( getModel().getRoot() == null || !( getModel().getRoot() instanceof SoapUITreeNode ) )
        {
            return;
        }

        for( int i = 0; i < ( ( SoapUITreeNode )getModel().getRoot() ).getChildCount(); i++ )
        {
            expandLowerTreeNode( ( ( SoapUITreeNode )getModel().getRoot() ).getChildNode( i ) );
        }
    }

    /**
     * Expands this node and then recurses into its children; a node whose saved state is collapsed
     * returns at once, so none of its descendants are visited.
     */
    public void expandLowerTreeNode( SoapUITreeNode currentNode )
    {
        boolean expand = getExpandState( currentNode );
        if( !expand || !( getModel() instanceof FilteredModelItemTreeModel ) )
        {
            return;
        }
        FilteredModelItemTreeModel currentModel = ( FilteredModelItemTreeModel )getModel();

        expandPath( currentModel.getPath( currentNode ) );

        int childCount = currentNode.getChildCount();

        for( int i = 0; i < childCount; i++ )
        {
            expandLowerTreeNode( currentNode.getChildNode( i ) );
        }

    }

    public void expandCurrentlyVisibleNodes()
    {
        // Goes from the last row upward because expanding a row inserts rows below it; walking
        // downward would shift the indexes still to come and expand the newly shown children too.
        for( int i = getRowCount() - 1; i >= 0; i-- )
        {
            this.expandRow( i );
        }
    }

    public void selectNode( SoapUITreeNode currentNode )
    {

        if( getModel() == null || !( getModel() instanceof FilteredModelItemTreeModel ) )
        {
            return;
        }
        FilteredModelItemTreeModel curModel = ( FilteredModelItemTreeModel )getModel();

        setSelectionPath( curModel.getPath( currentNode ) );

    }

    /**
     * Returns 0 when there is no enclosing scroll pane or its vertical bar is hidden, so
     * handleHoverAction adds nothing in those cases.
     */
    public int getVerticalScrollbarWidth()
    {
        JScrollPane scrollPane = getScrollPane();
        if( scrollPane != null )
        {
            JScrollBar verticalScrollBar = scrollPane.getVerticalScrollBar();
            if( verticalScrollBar != null && verticalScrollBar.isVisible() )
            {
                return verticalScrollBar.getWidth();
            }
        }
        return 0;
    }

    @Override
    public String getToolTipText( MouseEvent e )
    {
        TreePath currentPath = getPathForLocation( e.getX(), e.getY() );

        if( currentPath == null )
            return null;

        SoapUITreeNode node = ( SoapUITreeNode )currentPath.getLastPathComponent();

        // A filter that also implements NavigatorToolTipProvider supplies the text for the hovered
        // node; otherwise the component's own tooltip is used.
        if( modelItemFilter instanceof NavigatorToolTipProvider )
        {
            return ( ( NavigatorToolTipProvider )modelItemFilter ).getToolTipText( node );
        }
        return super.getToolTipText( e );
    }

    public void updateRightClickSelection( TreePath treeNodePath )
    {
        // A right-click on the selected row changes nothing, since that row is already
        // highlighted; a null path clears the outline.
        if( treeNodePath == null || !treeNodePath.equals( getSelectionPath() ) )
        {
            clickedNodePath = treeNodePath;
            if( clickedNodePath == null )
            {
                repaint();
            }
            else
            {
                Rectangle rowBounds = getRowBounds( getRowForPath( clickedNodePath ) );
                // Only the clicked row's strip is repainted, one pixel taller because drawRect in
                // paintComponent reaches rowBounds.y + height.
                repaint( new Rectangle( 0, rowBounds.y, getWidth(), rowBounds.height + 1 ) );
            }
        }
    }

    // Implement Autoscroll
    @Override
    public Insets getAutoscrollInsets()
    {
        // Insets are the distance from the tree's edges to the visible part of its parent plus
        // AUTOSCROLL_MARGIN; e.g. a tree at y -100 and height 1000 in a parent at y 0 and height
        // 300 gives top 112 and bottom 612.
        Rectangle raOuter = getBounds();
        Rectangle raInner = getParent().getBounds();
        return new Insets( raInner.y - raOuter.y + AUTOSCROLL_MARGIN, raInner.x - raOuter.x + AUTOSCROLL_MARGIN, raOuter.height - raInner.height - raInner.y
                + raOuter.y + AUTOSCROLL_MARGIN, raOuter.width - raInner.width - raInner.x + raOuter.x + AUTOSCROLL_MARGIN );
    }

    @Override
    public void autoscroll( Point pt )
    {
        int nRow = getRowForLocation( pt.x, pt.y );
        if( nRow < 0 )
            return;
        Rectangle raOuter = getBounds();
        // Within AUTOSCROLL_MARGIN of the top it scrolls to the previous row (not below 0),
        // otherwise to the next row (not past the last); e.g. row 5 near the top scrolls to 4,
        // elsewhere to 6.
        nRow = pt.y + raOuter.y <= AUTOSCROLL_MARGIN ? nRow <= 0 ? 0 : nRow - 1 : nRow < getRowCount() - 1 ? nRow
                + 1 : nRow;
        scrollRowToVisible( nRow );
    }

    private void fillRowBackground( Graphics g, int rowIdx, Color backgroundColor )
    {
        // Row -1 is what getRowForPath returns for a path that is not shown, and the hover row can
        // be -1 when nothing is hovered; both are skipped.
        if( rowIdx == -1 )
            return;
        Rectangle rowBounds = getRowBounds( rowIdx );
        if( rowBounds != null )
        {
            g.setColor( backgroundColor );
            g.fillRect( 0, rowBounds.y, getWidth(), rowBounds.height );
        }
    }

    @Override
    protected void paintComponent( Graphics g )
    {
        // Background and row fills come first so that the renderer, painted by
        // super.paintComponent, draws its cells on top of them.
        g.setColor( SoapUITreeNodeRenderer.TreeStyle.BACKGROUND_COLOR );
        g.fillRect( 0, 0, getWidth(), getHeight() );

        Color hoverBackgroundColor = SoapUITreeNodeRenderer.TreeNodeStyle.HOVER_BACKGROUND_COLOR;
        Color selectionBackgroundColor;

        // Selected rows use a paler colour while the tree lacks focus; the same colour is used for
        // the right-click outline.
        if( hasFocus() )
        {
            selectionBackgroundColor = SoapUITreeNodeRenderer.TreeNodeStyle.SELECTED_BACKGROUND_COLOR;
        }
        else
        {
            selectionBackgroundColor = SoapUITreeNodeRenderer.TreeNodeStyle.INACTIVE_SELECTED_BACKGROUND_COLOR;
        }

        if( this.isEnabled() )
        {
            TreePath[] selectionPaths = getSelectionPaths();
            if( selectionPaths != null )
            {
                for( TreePath selectionPath : selectionPaths )
                {
                    int selectedRowIdx = getRowForPath( selectionPath );
                    fillRowBackground( g, selectedRowIdx, selectionBackgroundColor );
                }
            }

            int hoverRowIdx = nodeRenderer.getHoverRow();
            fillRowBackground( g, hoverRowIdx, hoverBackgroundColor );
        }

        super.paintComponent( g );

        // The outline is drawn after the cells so that it stays visible over them: two nested
        // rectangles give a two-pixel frame.
        if( clickedNodePath != null )
        {
            // Get the rectangle for the clicked row
            Rectangle rowBounds = getRowBounds( getRowForPath( clickedNodePath ) );
            g.setColor( selectionBackgroundColor );
            g.drawRect( 0, rowBounds.y, getWidth() - 1, rowBounds.height );
            g.drawRect( 1, rowBounds.y + 1, getWidth() - 3, rowBounds.height - 2 );

        }
    }

    @Override
    public void scrollPathToVisible( TreePath treePath )
    {
        if( treePath != null )
        {
            makeVisible( treePath );
            Rectangle bounds = getPathBounds( treePath );
            if( bounds != null )
            {
                // Setting x to 0 scrolls horizontally to the left edge, so indentation and icons
                // stay in view rather than only the label.
                bounds.x = 0;
                scrollRectToVisible( bounds );
            }
        }
    }

    public boolean hasHoverButtons()
    {
        return hasHoverButtons;
    }

    /**
     * Returns false when the row has no path, or its node is not a SoapUITreeNode that implements
     * NavigatorActionProvider; otherwise the provider's own result is returned.
     */
    boolean handleHoverAction( int actionRow, int actionIdx, int x, int y )
    {
        TreePath pathForRow = getPathForRow( actionRow );
        if( pathForRow == null )
        {
            return false;
        }
        Object treeNode = pathForRow.getLastPathComponent();

        if( !( treeNode instanceof SoapUITreeNode ) )
        {
            return false;
        }

        SoapUITreeNode soapUITreeNode = ( SoapUITreeNode )treeNode;
        if( !( soapUITreeNode instanceof NavigatorActionProvider ) )
        {
            return false;
        }
        ModelItem modelItem = ( ( SoapUITreeNode )treeNode ).getModelItem();
        // The menu is placed just right of the parent, past any visible vertical scrollbar, in
        // screen coordinates.
        int newX = ( int )getParent().getLocationOnScreen().getX() + getParent().getWidth() + getVerticalScrollbarWidth();
        int newY = ( int )getLocationOnScreen().getY();

        if( modelItem instanceof WsdlTestCase )
        {
            newY -= TEST_CASE_MENU_Y_CORRECTION;
        }
        else
        {
            // Moves down to the action row; e.g. row 3 with rowHeight 22 adds 66 pixels to the
            // tree's screen y.
            newY += rowHeight * actionRow;
        }
        NavigatorActionProvider actionProvider = ( NavigatorActionProvider )soapUITreeNode;
        return actionProvider.performHoverAction( actionIdx, newX, newY );
    }

    @Nullable
    public ModelItem getHoveredModelItem()
    {
        if( nodeRenderer == null )
        {
            return null;
        }

        // A hover row of -1 gives no path, so null is returned when nothing is hovered.
        TreePath treePath = getPathForRow( nodeRenderer.getHoverRow() );
        if( treePath == null )
        {
            return null;
        }

        return ( ( SoapUITreeNode )treePath.getLastPathComponent() ).getModelItem();
    }

    public int getNodeCount()
    {
        return getNodeCount( getModel().getRoot() );
    }

    /**
     * Counts the nodes below the given node, not the node itself; e.g. a root with two children
     * that have one child each gives 4.
     */
    private int getNodeCount( Object root )
    {
        TreeModel model = getModel();
        int childCount = model.getChildCount( root );
        int count = childCount;
        for( int i = 0; i < childCount; i++ )
        {
            Object child = model.getChild( root, i );
            count += getNodeCount( child );
        }

        return count;
    }

    /**
     * Overridable hook, called from the constructor before subclass fields are assigned.
     */
    protected SoapUITreeNodeRenderer createTreeCellRenderer()
    {
        return new SoapUITreeNodeRenderer( this, hasHoverButtons );
    }

    public void select( ModelItem modelItem )
    {
        // Assumes the model implements SoapUITreeModel; selecting also scrolls the row into view
        // through the override above.
        TreePath path = ( ( SoapUITreeModel )treeModel ).getPath( modelItem );
        setSelectionPath( path );
        scrollPathToVisible( path );
    }

    @Nullable
    public ModelItem getSelectedModelItem()
    {
        TreePath path = getSelectionPath();
        if( path == null )
        {
            return null;
        }

        return ( ( SoapUITreeNode )path.getLastPathComponent() ).getModelItem();
    }

    /**
     * Subclasses override createTreeModel to supply a different model type; the default builds a
     * FilteredModelItemTreeModel.
     */
    public static class TreeModelFactory
    {
        public TreeModel createTreeModel( Workspace workspace, NavigatorModelItemFilter modelItemFilter )
        {
            return new FilteredModelItemTreeModel( workspace, modelItemFilter );
        }
    }
}
