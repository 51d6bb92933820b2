/*
 * Shows a navigator tree limited to the API items of one project: the project, its interfaces,
 * operations, requests, REST methods and GraphQL operations. It registers on the event bus, and
 * whenever a selected model item belongs to a different project, it moves its listener from the
 * old project and its interfaces to the new ones and then refreshes. Any interface, operation or
 * request change reported to that listener rebuilds the view and re-expands the top of the tree. A
 * tree built with a project keeps its filter on that project; otherwise each refresh points the
 * filter at the current project.
 */
package com.eviware.soapui.ui;

import com.eviware.soapui.impl.graphql.GraphQLOperation;
import com.eviware.soapui.impl.rest.RestMethod;
import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.iface.InterfaceListener;
import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.model.support.ModelSupport;
import com.eviware.soapui.model.support.ProjectListenerAdapter;
import com.eviware.soapui.model.tree.nodes.WorkspaceTreeNode;
import com.eviware.soapui.model.workspace.Workspace;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.event.ModelItemSelectionMessage;
import com.welvitro.ready.util.search.ComponentMarker;

import net.engio.mbassy.listener.Handler;

public class ApisNavigatorTree extends SearchableNavigatorTree {
	/**
	 * A single listener instance serves as the project listener and as the listener on each
	 * interface of selectedProject.
	 */
	private final InternalInterfaceListener interfaceListener;
	/**
	 * True when the filter already named a project at construction; in that case refreshes never
	 * swap the tree model or change the filter's project.
	 */
	private final boolean initializedWithProject;
	private Project selectedProject;

	public ApisNavigatorTree(Workspace workspace, ProjectModelFilter modelItemFilter,
			ComponentMarker componentMarker) {
		super(workspace, modelItemFilter, componentMarker);
		if (modelItemFilter.selectedProject != null) {
			this.selectedProject = modelItemFilter.selectedProject;
			initializedWithProject = true;
		} else {
			initializedWithProject = false;
		}
		// Lets modelItemSelected receive ModelItemSelectionMessage events from the event bus.
		EventBus.getEventBus().register(this);
		setRootVisible(false);
		interfaceListener = new InternalInterfaceListener();
	}

	@Handler
	public void modelItemSelected(ModelItemSelectionMessage selectionMessage) {
		Project modelItemProject = ModelSupport.getModelItemProject(selectionMessage.getItemSelected());
		// Identity comparison, so selecting another item of the same project does nothing.
		if (modelItemProject != selectedProject) {
			// Must run before selectedProject is reassigned, because removeListeners reads that
			// field to find what to detach.
			removeListeners();
			selectedProject = modelItemProject;
			addListeners();
			updateUIAndExpandToFirstChild();
		}
	}

	public void selectRowInCurrentProject(int row) {
		updateUIAndExpandToFirstChild();
		// Row 0 is already expanded by the refresh. For a target of row 3, the loop expands rows 1
		// and 2 and then selects row 3; each expansion can insert rows, so later indexes count
		// those new rows.
		int currentRow = 1;
		while (currentRow < row) {
			expandRow(currentRow++);
		}
		setSelectionRow(row);
	}

	private void addListeners() {
		if (selectedProject != null) {
			selectedProject.addProjectListener(interfaceListener);
			// Registered on each current interface so that operation and request changes inside it
			// also trigger a refresh.
			for (Interface<? extends Operation> anInterface : selectedProject.getInterfaceList()) {
				anInterface.addInterfaceListener(interfaceListener);
			}
		} else {
			return;
		}
	}

	private void removeListeners() {
		if (selectedProject != null) {
			selectedProject.removeProjectListener(interfaceListener);
			for (Interface<? extends Operation> anInterface : selectedProject.getInterfaceList()) {
				anInterface.removeInterfaceListener(interfaceListener);
			}
		} else {
			return;
		}
	}

	private void updateUIAndExpandToFirstChild() {
		// Without an initial project, the filter follows selectedProject, so the model and filter
		// are switched before repainting.
		if (!initializedWithProject) {
			switchProject();
		}
		updateUI();
		if (selectedProject != null) {
			// The root is made visible briefly so that row 0 is the workspace root and row 1 is
			// its first child. Hiding the root again leaves that child expanded at the top.
			setRootVisible(true);
			expandRow(0);
			expandRow(1);
			setRootVisible(false);
		}
	}

	private void switchProject() {
		// Only a FilteredModelItemTreeModel is replaced, with a SearchModelItemTreeModel over the
		// same workspace and filter.
		if (getModel() instanceof FilteredModelItemTreeModel) {
			Workspace root = ((WorkspaceTreeNode) getModel().getRoot()).getWorkspace();
			setModel(new SearchModelItemTreeModel(root, modelItemFilter).withNavigatorTree(this));
		}
		// A null selectedProject makes the filter reject every item.
		getProjectModelFilter().setSelectedProject(selectedProject);
	}

	private ProjectModelFilter getProjectModelFilter() {
		return (ProjectModelFilter) modelItemFilter;
	}

	public static class ProjectModelFilter implements NavigatorModelItemFilter {

		private Project selectedProject;

		public void setSelectedProject(Project selectedProject) {
			this.selectedProject = selectedProject;
		}

		@Override
		public boolean accepts(ModelItem modelItem) {
			// With no project nothing is accepted, and items of other projects are rejected before
			// the type check runs.
			if (selectedProject != null && selectedProject.equals(ModelSupport.getModelItemProject(modelItem))) {
				return checkModelItem(modelItem);
			} else
				return false;
		}

		protected boolean checkModelItem(ModelItem modelItem) {
			// Item types outside this list stay hidden even when they belong to the selected
			// project.
			boolean isApi = modelItem instanceof Project || modelItem instanceof AbstractInterface
					|| modelItem instanceof Operation || modelItem instanceof Request
					|| modelItem instanceof RestMethod || modelItem instanceof GraphQLOperation;
			return isApi;
		}

		@Override
		public boolean canExclude(Class<? extends ModelItem> modelItemClass) {
			// Only exactly Interface.class is reported as not excludable; subclasses of Interface
			// compare unequal and return true.
			return !modelItemClass.equals(Interface.class);
		}
	}

	/**
	 * Each reported interface, operation or request change triggers a full refresh of the tree,
	 * while REST method additions and removals are ignored.
	 */
	private class InternalInterfaceListener extends ProjectListenerAdapter implements InterfaceListener {

		@Override
		public void interfaceAdded(Interface iface) {
			updateUIAndExpandToFirstChild();
		}

		@Override
		public void interfaceRemoved(Interface iface) {
			updateUIAndExpandToFirstChild();
		}

		@Override
		public void interfaceUpdated(Interface iface) {
			updateUIAndExpandToFirstChild();
		}

		@Override
		public void operationAdded(Operation operation) {
			updateUIAndExpandToFirstChild();
		}

		@Override
		public void operationRemoved(Operation operation) {
			updateUIAndExpandToFirstChild();
		}

		@Override
		public void operationUpdated(Operation operation) {
			updateUIAndExpandToFirstChild();
		}

		@Override
		public void operationMoved(Operation operation, int fromIndex, int offset) {
			updateUIAndExpandToFirstChild();
		}

		@Override
		public void requestAdded(Request request) {
			updateUIAndExpandToFirstChild();
		}

		@Override
		public void requestRemoved(Request request) {
			updateUIAndExpandToFirstChild();
		}

		@Override
		public void requestMoved(Request request, int fromIndex, int offset) {
			updateUIAndExpandToFirstChild();
		}

		@Override
		public void methodAdded(RestMethod method) {

		}

		@Override
		public void methodRemoved(RestMethod method) {

		}
	}
}
