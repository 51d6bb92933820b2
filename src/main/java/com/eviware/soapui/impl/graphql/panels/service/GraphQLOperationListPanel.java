/*
 * Shows the operations of one GraphQL group type, query or mutation, for a service and keeps the
 * list in step with the model. The constructor registers an interface listener on the service,
 * then binds the first operation group whose type equals groupType. Once a group is bound, a name
 * listener sits on each of its operations and a child listener on the group, and either one
 * rebuilds the list. The new and delete actions go through the GraphQL add and delete actions,
 * reporting each addition to the AnalyticsTracker, and release detaches the listeners again.
 */
package com.eviware.soapui.impl.graphql.panels.service;

import com.eviware.soapui.impl.graphql.GraphQLOperation;
import com.eviware.soapui.impl.graphql.GraphQLOperationGroup;
import com.eviware.soapui.impl.graphql.GraphQLService;
import com.eviware.soapui.impl.graphql.actions.operation.DeleteGraphQLOperationAction;
import com.eviware.soapui.impl.graphql.actions.service.AddNewGraphQLMutationToServiceAction;
import com.eviware.soapui.impl.graphql.actions.service.AddNewGraphQLQueryToServiceAction;
import com.eviware.soapui.impl.graphql.utils.GraphQLUtils;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.Releasable;
import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.model.support.InterfaceListenerAdapter;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.ui.ApisModelItemListPanel;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.DefaultListModel;

public class GraphQLOperationListPanel extends ApisModelItemListPanel<GraphQLOperation> implements Releasable {
	private static final MessageSupport messages = MessageSupport.getMessages(GraphQLOperationListPanel.class);
	private final GraphQLService graphQLService;
	private final String groupType;
	private final AnalyticsTracker analyticsTracker;
	/**
	 * Null until a group of the target type exists; initOperationGroup sets it once and nothing
	 * here clears it.
	 */
	private GraphQLOperationGroup operationGroup;
	private InternalInterfaceListener internalInterfaceListener;
	private PropertyChangeListener namePropertyChangeListener;
	private PropertyChangeListener childOperationPropertyChangeListener;

	public GraphQLOperationListPanel(GraphQLService graphQLService, String groupType,
			AnalyticsTracker analyticsTracker) {
		this.graphQLService = graphQLService;
		this.groupType = groupType;
		this.analyticsTracker = analyticsTracker;

		// The listeners are created first because initOperationGroup attaches them to the group
		// and its operations.
		internalInterfaceListener = new InternalInterfaceListener();
		namePropertyChangeListener = new NamePropertyChangedListener();
		childOperationPropertyChangeListener = new ChildOperationPropertyChangeListener();
		// Registered before the lookup so a group of this type added to the service later can
		// still be bound.
		this.graphQLService.addInterfaceListener(internalInterfaceListener);

		initOperationGroup();
		if (operationGroup != null) {
			updateOperationList();
		}

		// A groupType that is neither query nor mutation gets no new-item action.
		if (GraphQLUtils.isQuery(this.groupType)) {
			setNewItemAction(new NewQueryAction());
		} else if (GraphQLUtils.isMutation(this.groupType)) {
			setNewItemAction(new NewMutationAction());
		}

		setDeleteItemAction(new DeleteOperationAction());
	}

	/**
	 * Returns at once when a group is already bound, so repeated calls from the new actions or the
	 * interface listener never attach listeners twice.
	 */
	private void initOperationGroup() {
		if (operationGroup != null) {
			return;
		}

		// Takes the first group of the service whose type equals groupType; with no match the
		// field stays null and nothing is attached.
		operationGroup  = graphQLService.getOperationList().stream()
				.filter(this::hasTargetType)
				.findFirst()
				.orElse(null);

		if (operationGroup != null) {
			List<GraphQLOperation> graphQLOperations = operationGroup.getOperationList();
			graphQLOperations.forEach(graphQLOperation -> graphQLOperation.addPropertyChangeListener(namePropertyChangeListener));
			operationGroup.addPropertyChangeListener(childOperationPropertyChangeListener);
		}
	}

	private boolean hasTargetType(GraphQLOperationGroup operationGroup) {
		return operationGroup.getType().equals(groupType);
	}

	/**
	 * Rebuilds the whole list model from the group's current operations in their order; does
	 * nothing while no group is bound.
	 */
	private void updateOperationList() {
		if (operationGroup == null) {
			return;
		}

		DefaultListModel<GraphQLOperation> listModel = getListModel();
		listModel.clear();
		operationGroup.getOperationList()
				.forEach(operation -> listModel.addElement(operation));
	}

	@Override
	public void release() {
		// The interface listener is always removed; the group and per-operation listeners only
		// when a group was bound, using the group's current operation list.
		graphQLService.removeInterfaceListener(internalInterfaceListener);
		if (operationGroup != null) {
			operationGroup.removePropertyChangeListener(childOperationPropertyChangeListener);
			List<GraphQLOperation> graphQLOperations = operationGroup.getOperationList();
			graphQLOperations.forEach(graphQLOperation -> graphQLOperation.removePropertyChangeListener(namePropertyChangeListener));
		}
	}

	private class NewQueryAction extends AbstractAction {

		public NewQueryAction() {
			putValue(SHORT_DESCRIPTION, messages.get("GraphQLOperationListPanel.Add.Query.Action.Name"));
			putValue(LONG_DESCRIPTION, messages.get("GraphQLOperationListPanel.Add.Query.Action.ToolTip"));
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			AddNewGraphQLQueryToServiceAction newGraphQLQueryAction = new AddNewGraphQLQueryToServiceAction();
			// With no group yet, the query is added at service level and the group is then looked
			// up; otherwise it goes straight into the bound group.
			if (operationGroup == null) {
				newGraphQLQueryAction.addOperationToService(graphQLService);
				initOperationGroup();
			} else {
				newGraphQLQueryAction.addOperationToGroup(operationGroup);
			}
			// Reported only when a group is bound after the addition, so a failed lookup records
			// nothing.
			if (operationGroup != null) {
				analyticsTracker.queryAdded(operationGroup);
			}
		}
	}

	private class NewMutationAction extends AbstractAction {

		public NewMutationAction() {
			putValue(SHORT_DESCRIPTION, messages.get("GraphQLOperationListPanel.Add.Mutation.Action.Name"));
			putValue(LONG_DESCRIPTION, messages.get("GraphQLOperationListPanel.Add.Mutation.Action.ToolTip"));
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			AddNewGraphQLMutationToServiceAction newGraphQLMutationAction = new AddNewGraphQLMutationToServiceAction();
			if (operationGroup == null) {
				newGraphQLMutationAction.addOperationToService(graphQLService);
				initOperationGroup();
			} else {
				newGraphQLMutationAction.addOperationToGroup(operationGroup);
			}
			if (operationGroup != null) {
				analyticsTracker.mutationAdded(operationGroup);
			}
		}
	}

	private class DeleteOperationAction extends AbstractAction {

		public DeleteOperationAction() {
			// Descriptions follow groupType as in the constructor; for any other type none are
			// set.
			if (GraphQLUtils.isQuery(groupType)) {
				putValue(SHORT_DESCRIPTION, messages.get("GraphQLOperationListPanel.Remove.Query.Action.Name"));
				putValue(LONG_DESCRIPTION, messages.get("GraphQLOperationListPanel.Remove.Query.Action.ToolTip"));
			} else if (GraphQLUtils.isMutation(groupType)) {
				putValue(SHORT_DESCRIPTION, messages.get("GraphQLOperationListPanel.Remove.Mutation.Action.Name"));
				putValue(LONG_DESCRIPTION, messages.get("GraphQLOperationListPanel.Remove.Mutation.Action.ToolTip"));
			}
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			DeleteGraphQLOperationAction deleteGraphQLOperationAction = new DeleteGraphQLOperationAction();
			// Deletes whatever item is selected in the list, passing null as the second argument.
			deleteGraphQLOperationAction.perform(getSelectedItem(), null);
		}
	}

	private class NamePropertyChangedListener implements PropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// A rename of any watched operation rebuilds the list so the shown name is current.
			if(evt.getPropertyName().equals(ModelItem.NAME_PROPERTY)) {
				updateOperationList();
			}
		}
	}

	private class ChildOperationPropertyChangeListener implements PropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if(evt.getPropertyName().equals("childGraphQLOperation")) {
				GraphQLOperation newValue = (GraphQLOperation) evt.getNewValue();
				GraphQLOperation oldValue = (GraphQLOperation) evt.getOldValue();

				// An added operation arrives as the new value and gets a name listener; with a
				// null new value the old value is the removed one and loses it. The list is
				// rebuilt in both cases.
				if (newValue != null) {
					newValue.addPropertyChangeListener(namePropertyChangeListener);
				} else {
					oldValue.removePropertyChangeListener(namePropertyChangeListener);
				}

				updateOperationList();
			}
		}
	}

	private class InternalInterfaceListener extends InterfaceListenerAdapter {
		@Override
		public void operationAdded(Operation operation) {
			// Each added operation is cast to GraphQLOperationGroup, and only one of the target
			// type triggers binding.
			if (hasTargetType((GraphQLOperationGroup) operation)) {
				initOperationGroup();
			}
		}
	}

	/**
	 * Implemented by the caller to record each query or mutation added through this panel, given
	 * the bound group.
	 */
	public interface AnalyticsTracker {
		void queryAdded(GraphQLOperationGroup operationGroup);
		void mutationAdded(GraphQLOperationGroup operationGroup);
	}
}
