/*
 * A navigator tree whose model is always a SearchModelItemTreeModel, created through a private
 * factory passed to the superclass constructor. Filter text from the search UI is forwarded to
 * that model, which hides non-matching branches. Every cell component the renderer returns is also
 * handed to a ComponentMarker, so the search UI can mark rendered cells. The getModel override
 * narrows the return type, relying on the factory always building the search model.
 */
package com.eviware.soapui.ui;

import com.eviware.soapui.model.tree.SoapUITreeNodeRenderer;
import com.eviware.soapui.model.workspace.Workspace;
import com.eviware.soapui.support.StringUtils;
import com.welvitro.ready.util.search.ComponentMarker;
import com.welvitro.ready.util.search.SearchStateListener;

import java.awt.Component;

import javax.swing.JTree;

public class SearchableNavigatorTree extends NavigatorTree implements SearchStateListener
{
    /**
     * Read by the renderer each time a cell is drawn, not when it is created; the renderer is
     * built inside the superclass constructor, before this field is assigned.
     */
    private final ComponentMarker componentMarker;

    private static class SearchTreeModelFactory extends NavigatorTree.TreeModelFactory
    {
        @Override
        public SearchModelItemTreeModel createTreeModel( Workspace workspace, NavigatorModelItemFilter modelItemFilter )
        {
            return new SearchModelItemTreeModel( workspace, modelItemFilter );
        }
    }

    private static final SearchTreeModelFactory SEARCH_TREE_MODEL_FACTORY = new SearchTreeModelFactory();

    public SearchableNavigatorTree( Workspace workspace, NavigatorModelItemFilter modelItemFilter, ComponentMarker componentMarker )
    {
        super( workspace, modelItemFilter, SEARCH_TREE_MODEL_FACTORY );
        this.componentMarker = componentMarker;
    }

    public SearchableNavigatorTree( Workspace workspace, NavigatorModelItemFilter modelItemFilter, ComponentMarker componentMarker, boolean restoreNodeExpansion, boolean hasHoverButtons )
    {
        super( workspace, modelItemFilter, SEARCH_TREE_MODEL_FACTORY, restoreNodeExpansion, hasHoverButtons );
        this.componentMarker = componentMarker;
    }

    @Override
    protected SoapUITreeNodeRenderer createTreeCellRenderer()
    {
        return new SoapUITreeNodeRenderer( this, hasHoverButtons() )
        {
            @Override
            public Component getTreeCellRendererComponent( JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus )
            {
                Component treeCellRendererComponent = super.getTreeCellRendererComponent( tree, value, sel, expanded, leaf, row, hasFocus );
                // Every rendered cell is passed to the marker, with the tree as its container and
                // no extra value.
                componentMarker.addComponent( treeCellRendererComponent, null, tree );
                return treeCellRendererComponent;
            }
        };
    }

    @Override
    public void setFilterText( String s )
    {
        getModel().setFilterText( s );
    }

    @Override
    public void clearFilterText()
    {
        getModel().clearFilterText();
    }

    /**
     * True when the model holds non-empty search text, that is when some nodes may be hidden by
     * the search.
     */
    public boolean isFiltered()
    {
        return StringUtils.hasContent( getModel().getSearchText() );
    }

    @Override
    public SearchModelItemTreeModel getModel()
    {
        // This cast holds because both constructors pass SEARCH_TREE_MODEL_FACTORY, which only
        // builds SearchModelItemTreeModel.
        return ( SearchModelItemTreeModel )super.getModel();
    }
}
