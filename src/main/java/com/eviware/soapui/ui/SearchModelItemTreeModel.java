/*
 * A tree model that narrows the filtered model further by a case-insensitive search text. A node
 * is shown only when the parent filter accepts it and its label, or the label of any descendant,
 * contains the text, so ancestors of matches stay visible. Each decision is cached per node, and
 * every change notification, including a new search text, clears the cache before the event is
 * passed on, so views recompute visibility afresh. The search text arrives through the
 * SearchStateListener methods.
 */
package com.eviware.soapui.ui;

import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.model.tree.SoapUITreeNode;
import com.eviware.soapui.model.workspace.Workspace;
import com.eviware.soapui.support.StringUtils;
import com.welvitro.ready.util.search.SearchStateListener;

import java.util.HashMap;
import java.util.Map;

import javax.swing.event.TreeModelEvent;
import javax.swing.tree.TreePath;

public class SearchModelItemTreeModel extends FilteredModelItemTreeModel implements SearchStateListener
{

    /**
     * Memoized visibility per node; the search over a subtree is repeated only after a
     * notification clears it.
     */
    private final Map<SoapUITreeNode, Boolean> visibilityCache = new HashMap<>();
    private String searchText = null;
    private String lowercaseSearchText = null;

    public SearchModelItemTreeModel( Workspace workspace, NavigatorModelItemFilter filter )
    {
        super( workspace, filter );
    }

    public SearchModelItemTreeModel( Project project, NavigatorModelItemFilter filter )
    {
        super( project, filter );
    }

    public SearchModelItemTreeModel( Interface iface, NavigatorModelItemFilter filter )
    {
        super( iface, filter );
    }

    @Override
    protected boolean shouldDisplayNode( SoapUITreeNode node )
    {
        // Field initializers run only after the superclass constructor returns, so if that
        // constructor calls this method the cache is still null and the parent filter alone
        // decides.
        if( visibilityCache == null )
        {
            return super.shouldDisplayNode( node );
        }
        Boolean visible = visibilityCache.get( node );
        if( visible == null )
        {
            visible = super.shouldDisplayNode( node ) && acceptBySearch( node );
            visibilityCache.put( node, visible );
        }
        return visible;
    }

    /**
     * With no search text every node passes; otherwise a node passes if it matches or any
     * descendant does, checked depth first and stopping at the first match.
     */
    private boolean acceptBySearch( SoapUITreeNode node )
    {
        if( !isSearchMode() )
        {
            return true;
        }
        if( isTextFound( node ) )
        {
            return true;
        }
        for( SoapUITreeNode soapUITreeNode : getChildren( node ) )
        {
            if( acceptBySearch( soapUITreeNode ) )
            {
                return true;
            }
        }
        return false;
    }

    private boolean isTextFound( SoapUITreeNode node )
    {
        // Compares against the node's toString, lowercased, with the search text lowercased once
        // in setSearchText.
        return node.toString().toLowerCase().contains( lowercaseSearchText );
    }

    public String getSearchText()
    {
        return searchText;
    }

    @Override
    public void notifyNodesInserted( TreeModelEvent e )
    {
        resetVisibilityCache();
        super.notifyNodesInserted( e );
    }

    @Override
    public void notifyNodesRemoved( TreeModelEvent e )
    {
        resetVisibilityCache();
        super.notifyNodesRemoved( e );
    }

    @Override
    public void notifyNodesChanged( TreeModelEvent e )
    {
        resetVisibilityCache();
        super.notifyNodesChanged( e );
    }

    @Override
    public void notifyNodeChanged( SoapUITreeNode treeNode )
    {
        resetVisibilityCache();
        super.notifyNodeChanged( treeNode );

        // After a node changes, for instance a rename, it may no longer match; a structure change
        // for it makes views drop it.
        if( !acceptBySearch( treeNode ) )
        {
            notifyStructureChanged( createTreeModelEvent( treeNode ) );
        }
    }

    @Override
    public void notifyNodeInserted( SoapUITreeNode treeNode )
    {
        resetVisibilityCache();
        super.notifyNodeInserted( treeNode );
    }

    @Override
    public void notifyNodeRemoved( SoapUITreeNode treeNode )
    {
        resetVisibilityCache();
        super.notifyNodeRemoved( treeNode );
    }

    @Override
    public void notifyNodeRemoved( SoapUITreeNode treeNode, boolean release )
    {
        resetVisibilityCache();
        super.notifyNodeRemoved( treeNode, release );
    }

    @Override
    public void notifyStructureChanged( TreeModelEvent e )
    {
        resetVisibilityCache();
        super.notifyStructureChanged( e );
    }

    private void setSearchText( String text )
    {
        searchText = text;
        // Lowercased once here so each node comparison avoids lowercasing the search text again;
        // null stays null and turns search mode off.
        lowercaseSearchText = searchText == null ? null : searchText.toLowerCase();
        // The structure change from the root also clears the cache through the override above, so
        // every node is rechecked under the new text.
        notifyStructureChanged( new TreeModelEvent( this, new TreePath( rootNode ) ) );
    }

    @Override
    public void setShowProperties( boolean showProperties )
    {
        super.setShowProperties( showProperties );
    }

    private boolean isSearchMode()
    {
        // Null or empty text means no search, so acceptBySearch accepts every node.
        return StringUtils.hasContent( lowercaseSearchText );
    }

    private void resetVisibilityCache()
    {
        if( visibilityCache == null || visibilityCache.isEmpty() )
        {
            return;
        }
        visibilityCache.clear();
    }

    @Override
    public void setFilterText( String s )
    {
        setSearchText( s );
    }

    @Override
    public void clearFilterText()
    {
        // Clearing sets the text to null, which turns search mode off and shows all nodes the
        // parent filter accepts.
        setSearchText( null );

    }
}
