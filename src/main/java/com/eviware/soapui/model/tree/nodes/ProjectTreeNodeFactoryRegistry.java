/*
 * Holds one shared, replaceable factory that builds project nodes for the navigator tree, either
 * under a workspace node or directly against a tree model. The default factory just calls the
 * matching ProjectTreeNode constructor. Callers fetch the current factory with getFactory, and
 * setFactory replaces it for every later caller.
 */
package com.eviware.soapui.model.tree.nodes;

import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.model.tree.SoapUITreeModel;

import java.util.Objects;

public class ProjectTreeNodeFactoryRegistry {
	public interface ProjectTreeNodeFactory {
		ProjectTreeNode createProjectTreeNode(Project project, WorkspaceTreeNode parentTreeNode);

		ProjectTreeNode createProjectTreeNode(Project project, SoapUITreeModel treeModel);
	}

	private static class DefaultProjectTreeNodeFactory implements ProjectTreeNodeFactory {
		@Override
		public ProjectTreeNode createProjectTreeNode(Project project, WorkspaceTreeNode parentTreeNode) {
			return new ProjectTreeNode(project, parentTreeNode);
		}

		@Override
		public ProjectTreeNode createProjectTreeNode(Project project, SoapUITreeModel treeModel) {
			return new ProjectTreeNode(project, treeModel);
		}
	}

	private static ProjectTreeNodeFactory factory = new DefaultProjectTreeNodeFactory();

	public static ProjectTreeNodeFactory getFactory() {
		return factory;
	}

	/**
	 * Rejects null before assigning, so the previous factory stays in place and getFactory never
	 * returns null.
	 */
	public static void setFactory(ProjectTreeNodeFactory factory) {
		Objects.requireNonNull(factory);
		ProjectTreeNodeFactoryRegistry.factory = factory;
	}
}
