/*
 * Tracks which tree nodes are expanded, keeping a set of model item ids per project in memory and
 * persisting them in the workspace's ExpandedTreeNodesConfig. createExpandedNodeMap loads the sets
 * for every workspace project, and saveWorkspaceExpandedNodesConfig writes them back in place of
 * the existing project entries. The getters and setters work on the map in between. The map stays
 * null until createExpandedNodeMap or addProjectItem runs, and the other methods assume it exists.
 * Registered on the global event bus at construction, the controller also removes the ids of
 * deleted items and their descendants.
 */
package com.eviware.soapui.impl;

import com.eviware.soapui.config.ExpandedTreeNodesConfig;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.model.support.ModelSupport;
import com.eviware.soapui.model.workspace.Workspace;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.xml.XmlObjectConfigurationBuilder;
import com.eviware.soapui.support.xml.XmlObjectConfigurationReader;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.event.ModelItemDeletionMessage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.engio.mbassy.listener.Handler;

public class SaveExpandedNodesController
{
	private static final String EXPANDED_NODE_ID_NAME = "nodeId";

	private final Workspace workspace;
	/**
	 * Keys are Project objects; values hold ModelItem ids compared as strings.
	 */
	private HashMap<Project, Set<String>> expandedNodeMap;

	public SaveExpandedNodesController( Workspace workspace )
	{
		this.workspace = workspace;
		EventBus.getEventBus().register( this );
	}

	public void createExpandedNodeMap()
	{
		// A fresh map replaces any earlier one, discarding projects added before, and its order
		// follows the workspace project list.
		expandedNodeMap = new LinkedHashMap<>();
		workspace.getProjectList().forEach( project -> {

			// The lookup creates an empty config entry when no path matches, so loading also adds
			// entries for projects never saved.
			ExpandedTreeNodesConfig.Project expandedProjectNode = getExpandedProjectNode( project.getPath() );
			Set<String> modelItemIdSet = new LinkedHashSet<>();
			XmlObjectConfigurationReader reader = new XmlObjectConfigurationReader( expandedProjectNode );
			reader.readStrings( EXPANDED_NODE_ID_NAME, modelItemIdSet );
			expandedNodeMap.put( project, modelItemIdSet );
		} );
	}

	public void saveWorkspaceExpandedNodesConfig()
	{
		// Clearing first drops entries for projects no longer in the map. After this, every lookup
		// below creates a new entry, because the list is empty.
		workspace.getExpandedTreeNodesConfig().getProjectList().clear();
		expandedNodeMap.entrySet().forEach( expandedNode -> {
			Project project = expandedNode.getKey();
			ExpandedTreeNodesConfig.Project expandedProjectNode = getExpandedProjectNode( project.getPath() );
			expandedProjectNode.set( null );
			XmlObjectConfigurationBuilder builder = new XmlObjectConfigurationBuilder(
					expandedProjectNode.addNewNodeId() );
			builder.add( EXPANDED_NODE_ID_NAME, expandedNode.getValue() );
			expandedProjectNode.set( builder.finish() );
			expandedProjectNode.setPath( project.getPath() );
		} );
	}

	private ExpandedTreeNodesConfig.Project getExpandedProjectNode( String path )
	{
		ExpandedTreeNodesConfig treeNodesConfig = workspace.getExpandedTreeNodesConfig();
		// Paths are matched with sameString, and the first match wins, so later entries with the
		// same path are never read.
		ExpandedTreeNodesConfig.Project foundProject = treeNodesConfig.getProjectList().stream()
				.filter( project -> StringUtils.sameString( path, project.getPath() ) ).findFirst().orElse( null );
		if( foundProject != null )
			return foundProject;

		ExpandedTreeNodesConfig.Project createdProject = treeNodesConfig.addNewProject();
		createdProject.setPath( path );
		return createdProject;
	}

	public void addProjectItem( Project project )
	{
		// Creates a plain HashMap when nothing was loaded yet. Adding a project already present
		// resets its set to empty.
		if( expandedNodeMap == null )
			expandedNodeMap = new HashMap<>();

		expandedNodeMap.put( project, new HashSet<>() );
	}

	public Project removeProjectItem( Project project )
	{
		// Returns the argument unchanged whether or not it was in the map.
		expandedNodeMap.remove( project );
		return project;
	}

	public boolean getItemExpandState( ModelItem modelItem )
	{
		Project project = ModelSupport.getModelItemProject( modelItem );
		// Items that belong to no project always report collapsed.
		if( project == null )
			return false;

		// Linear scan of the project's ids, which requires the project to have an entry in the
		// map.
		return expandedNodeMap.get( project ).stream().filter( nodeId -> StringUtils.sameString( nodeId, modelItem.getId() ) )
				.findFirst().isPresent();
	}

	private void setNodeExpanded( Project project, ModelItem modelItem, boolean expanded )
	{
		boolean isNodeExpanded = getItemExpandState( modelItem );
		// Skipping when the state already matches avoids a redundant add or remove.
		if( expanded == isNodeExpanded )
			return;

		Set<String> expandedNodes = expandedNodeMap.get( project );
		// For example, expanding an item with id "x" adds "x" to its project's set, and collapsing
		// it removes "x".
		if( expanded )
			expandedNodes.add( modelItem.getId() );
		else
			expandedNodes.remove( modelItem.getId() );
	}

	public void setItemExpandState( ModelItem modelItem, boolean expanded )
	{
		Project project = ModelSupport.getModelItemProject( modelItem );
		setNodeExpanded( project, modelItem, expanded );
	}

	@Handler
	public void handleModelItemDeleted( ModelItemDeletionMessage message )
	{
		ModelItem modelItem = message.getItemDeleted();
		Project project = ModelSupport.getModelItemProject( modelItem );
		if( project == null )
			return;

		Set<String> storedExpandedItems = expandedNodeMap.get( project );
		// The null check covers deleted items whose project was never put in the map.
		if( storedExpandedItems != null )
		{
			storedExpandedItems.remove( modelItem.getId() );
			// Descendant ids are removed as well, since their nodes disappear with the parent.
			deleteChildrenModelItems( modelItem, storedExpandedItems );
		}
	}

	private void deleteChildrenModelItems( ModelItem parent, Set<String> storedExpandedItems )
	{
		List<? extends ModelItem> children = parent.getChildren();
		// A null child list ends the recursion, which goes as deep as the item tree.
		if( children == null )
			return;

		children.stream().forEach( child -> {
			storedExpandedItems.remove( child.getId() );
			deleteChildrenModelItems( child, storedExpandedItems );
		} );
	}
}
