/*
 * Swing TreeModel over SoapUITreeNode objects, rooted at a workspace, project or interface node.
 * Child queries go through getDisplayedChildren, which flattens nodes that shouldDisplayNode
 * rejects so their children appear one level up; the base returns true for every node, so the
 * displayed tree matches the node tree unless a subclass filters. A map from model item to tree
 * node lets nodes find their parents and lets change, insert and remove notifications compute
 * paths and displayed indexes. Nodes must be mapped, via mapModelItem or notifyNodeInserted,
 * before getPath can walk through them.
 */
package com.eviware.soapui.model.tree;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.model.tree.nodes.InterfaceTreeNode;
import com.eviware.soapui.model.tree.nodes.ProjectTreeNodeFactoryRegistry;
import com.eviware.soapui.model.tree.nodes.WorkspaceTreeNode;
import com.eviware.soapui.model.workspace.Workspace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class SoapUITreeModel implements TreeModel {
	protected SoapUITreeNode rootNode;
	/**
	 * Keyed by model item; one node per item, and a later mapping replaces an earlier one.
	 */
	private final Map<ModelItem, SoapUITreeNode> modelItemMap = new HashMap<>();
	/**
	 * Each notify method iterates over a copy, so a listener may add or remove listeners during
	 * its callback.
	 */
	private final List<TreeModelListener> listeners = new ArrayList<>();

	public SoapUITreeModel(Workspace workspace) {
		rootNode = new WorkspaceTreeNode(workspace, this);
		mapModelItem(rootNode);
	}

	public SoapUITreeModel(Project project) {
		// The project root node comes from a registry factory, so another node type can be
		// substituted.
		rootNode = ProjectTreeNodeFactoryRegistry.getFactory().createProjectTreeNode(project, this);
		mapModelItem(rootNode);
	}

	public SoapUITreeModel(Interface iface) {
		// No parent item: the interface node is the root.
		rootNode = new InterfaceTreeNode(iface, null, this);
		mapModelItem(rootNode);
	}

	protected boolean shouldDisplayNode(SoapUITreeNode node) {
		return true;
	}

	/**
	 * Rebuilt on every call, so getChild, getChildCount and getIndexOfChild each walk the children
	 * again; hidden nodes are replaced by their own displayed children, recursively. Example:
	 * children A, hidden H holding X and Y, then B, yield A, X, Y, B.
	 */
	protected List<SoapUITreeNode> getDisplayedChildren(SoapUITreeNode node) {
		List<SoapUITreeNode> result = new ArrayList<>();
		for (int i = 0; i < node.getChildCount(); i++) {
			SoapUITreeNode child = node.getChildNode(i);
			// Null children are skipped rather than shown.
			if (child == null) {
				continue;
			}
			if (shouldDisplayNode(child)) {
				result.add(child);
			} else {
				result.addAll(getDisplayedChildren(child));
			}
		}
		return result;
	}

	@Override
	public Object getRoot() {
		return rootNode;
	}

	@Override
	public Object getChild(Object parent, int index) {
		List<SoapUITreeNode> children = getDisplayedChildren((SoapUITreeNode) parent);
		// Out-of-range indexes return null instead of throwing.
		return index >= 0 && index < children.size() ? children.get(index) : null;
	}

	@Override
	public int getChildCount(Object parent) {
		return getDisplayedChildren((SoapUITreeNode) parent).size();
	}

	@Override
	public boolean isLeaf(Object node) {
		// A node whose children are all hidden and have no displayed descendants counts as a leaf.
		return getChildCount(node) == 0;
	}

	/**
	 * Edits from the view are ignored; names change only through the model items.
	 */
	@Override
	public void valueForPathChanged(TreePath path, Object newValue) {
	}

	@Override
	public int getIndexOfChild(Object parent, Object child) {
		return getDisplayedChildren((SoapUITreeNode) parent).indexOf(child);
	}

	@Override
	public void addTreeModelListener(TreeModelListener l) {
		listeners.add(l);
	}

	@Override
	public void removeTreeModelListener(TreeModelListener l) {
		listeners.remove(l);
	}

	public SoapUITreeNode getTreeNode(ModelItem modelItem) {
		// Null lookups return null without touching the map.
		return modelItem == null ? null : modelItemMap.get(modelItem);
	}

	public TreePath getPath(ModelItem modelItem) {
		return getPath(getTreeNode(modelItem));
	}

	public TreePath getPath(SoapUITreeNode treeNode) {
		// A hidden node has no path, except the root, which is always accepted.
		if (treeNode == null || (treeNode != rootNode && !shouldDisplayNode(treeNode))) {
			return null;
		}
		LinkedList<Object> nodes = new LinkedList<>();
		SoapUITreeNode node = treeNode;
		// Walks parents up to the root, skipping hidden ancestors so the path matches the
		// displayed tree.
		while (node != null && node != rootNode) {
			if (shouldDisplayNode(node)) {
				nodes.addFirst(node);
			}
			node = node.getParentTreeNode();
		}
		// Reaching null means the chain never met rootNode, so the node is outside this tree.
		if (node == null) {
			return null;
		}
		nodes.addFirst(rootNode);
		return new TreePath(nodes.toArray());
	}

	/**
	 * Visible here means reachable from the root through displayed nodes, not expanded on screen.
	 */
	public boolean isVisible(ModelItem modelItem) {
		return getPath(modelItem) != null;
	}

	public void mapModelItems(List<? extends SoapUITreeNode> treeNodes) {
		for (SoapUITreeNode treeNode : treeNodes) {
			mapModelItem(treeNode);
		}
	}

	public void mapModelItem(SoapUITreeNode treeNode) {
		if (treeNode != null && treeNode.getModelItem() != null) {
			modelItemMap.put(treeNode.getModelItem(), treeNode);
		}
	}

	private void unmapModelItem(SoapUITreeNode treeNode) {
		// Children are unmapped first, recursively, so a removed subtree leaves no entries behind.
		for (int i = 0; i < treeNode.getChildCount(); i++) {
			unmapModelItem(treeNode.getChildNode(i));
		}
		// Removes the entry only if it still points to this node, so a newer node mapped to the
		// same item is kept.
		if (modelItemMap.get(treeNode.getModelItem()) == treeNode) {
			modelItemMap.remove(treeNode.getModelItem());
		}
	}

	public void setShowProperties(boolean showProperties) {
	}

	public TreeModelEvent createTreeModelEvent(SoapUITreeNode treeNode) {
		TreePath path = getPath(treeNode);
		// Falls back to the root path when the node has no path.
		return new TreeModelEvent(this, path == null ? new TreePath(rootNode) : path);
	}

	private TreeModelEvent createChildEvent(SoapUITreeNode treeNode, int index) {
		TreePath path = getPath(treeNode);
		// Needs a path with a parent; every caller here checks that before calling.
		return new TreeModelEvent(this, path.getParentPath(), new int[]{index}, new Object[]{treeNode});
	}

	/**
	 * Index of the node among the displayed children of the parent in the path, or -1 if not
	 * listed.
	 */
	private int displayedIndex(TreePath path) {
		return getIndexOfChild(path.getParentPath().getLastPathComponent(), path.getLastPathComponent());
	}

	public void notifyNodesInserted(TreeModelEvent e) {
		for (TreeModelListener listener : new ArrayList<>(listeners)) {
			listener.treeNodesInserted(e);
		}
	}

	public void notifyNodesRemoved(TreeModelEvent e) {
		for (TreeModelListener listener : new ArrayList<>(listeners)) {
			listener.treeNodesRemoved(e);
		}
	}

	public void notifyNodesChanged(TreeModelEvent e) {
		for (TreeModelListener listener : new ArrayList<>(listeners)) {
			listener.treeNodesChanged(e);
		}
	}

	public void notifyStructureChanged(TreeModelEvent e) {
		for (TreeModelListener listener : new ArrayList<>(listeners)) {
			listener.treeStructureChanged(e);
		}
	}

	public void notifyNodeChanged(SoapUITreeNode treeNode) {
		TreePath path = getPath(treeNode);
		if (path == null) {
			return;
		}
		// The root has no parent, so it is reported with a path-only event.
		if (path.getParentPath() == null) {
			notifyNodesChanged(new TreeModelEvent(this, path));
		} else {
			notifyNodesChanged(createChildEvent(treeNode, displayedIndex(path)));
		}
	}

	public void notifyNodeInserted(SoapUITreeNode treeNode) {
		// Mapped first so getPath can find the new node.
		mapModelItem(treeNode);
		TreePath path = getPath(treeNode);
		if (path == null || path.getParentPath() == null) {
			return;
		}
		int index = displayedIndex(path);
		// A negative index means the parent does not list the node yet, so no event is sent.
		if (index >= 0) {
			notifyNodesInserted(createChildEvent(treeNode, index));
		}
	}

	public void notifyNodeRemoved(SoapUITreeNode treeNode) {
		notifyNodeRemoved(treeNode, true);
	}

	public void notifyNodeRemoved(SoapUITreeNode treeNode, boolean release) {
		// Path and index are computed before unmapping, and ListTreeNode calls this before
		// dropping the child, because both lookups need the node still mapped and listed.
		TreePath path = getPath(treeNode);
		if (path != null && path.getParentPath() != null) {
			int index = displayedIndex(path);
			if (index >= 0) {
				notifyNodesRemoved(createChildEvent(treeNode, index));
			}
		}
		unmapModelItem(treeNode);
		// Passing false unmaps and notifies but leaves the node's listeners attached.
		if (release) {
			treeNode.release();
		}
	}

	public void release() {
		// Releases the root node, then drops every mapping at once.
		rootNode.release();
		modelItemMap.clear();
	}
}
