/*
 * Lists the requests of one GraphQL operation and keeps the list current. The constructor attaches
 * a name listener to each existing request and a child listener to the operation, wires the new
 * and delete actions, then fills the list. A rename or a childGraphQLRequest event rebuilds the
 * whole list, and release undoes the listener attachments.
 */
package com.eviware.soapui.impl.graphql.panels.service;

import com.eviware.soapui.impl.graphql.GraphQLOperation;
import com.eviware.soapui.impl.graphql.GraphQLRequest;
import com.eviware.soapui.impl.graphql.actions.request.DeleteGraphQLRequestAction;
import com.eviware.soapui.impl.graphql.actions.request.NewGraphQLRequestAction;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.Releasable;
import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.ui.ApisModelItemListPanel;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.DefaultListModel;

public class GraphQLRequestListPanel extends ApisModelItemListPanel<GraphQLRequest> implements Releasable {
	private static final MessageSupport messages = MessageSupport.getMessages(GraphQLRequestListPanel.class);
	private final GraphQLOperation graphQLOperation;
	private final PropertyChangeListener namePropertyChangeListener;
	private final PropertyChangeListener childOperationPropertyChangeListener;

	public GraphQLRequestListPanel(GraphQLOperation graphQLOperation) {
		this.graphQLOperation = graphQLOperation;

		namePropertyChangeListener = new NamePropertyChangedListener();
		childOperationPropertyChangeListener = new ChildOperationPropertyChangeListener();

		List<Request> graphQLRequests = graphQLOperation.getRequestList();
		graphQLRequests.forEach(graphQLRequest -> graphQLRequest.addPropertyChangeListener(namePropertyChangeListener));
		// This listener handles childGraphQLRequest events fired by the operation.
		graphQLOperation.addPropertyChangeListener(childOperationPropertyChangeListener);

		setNewItemAction(new NewRequestAction());
		setDeleteItemAction(new DeleteRequestAction());

		// Initial fill from the operation's current requests; later updates come only through the
		// listeners.
		updateRequestList();
	}

	@Override
	public void release() {
		graphQLOperation.removePropertyChangeListener(childOperationPropertyChangeListener);
		// Detaches from the requests the operation holds now; a request removed earlier had its
		// name listener dropped when its removal event arrived.
		List<Request> graphQLRequests = graphQLOperation.getRequestList();
		graphQLRequests.forEach(graphQLRequest -> graphQLRequest.removePropertyChangeListener(namePropertyChangeListener));
	}

	private void updateRequestList() {
		DefaultListModel<GraphQLRequest> listModel = getListModel();
		listModel.clear();
		graphQLOperation.getRequestList()
				.forEach(request -> listModel.addElement((GraphQLRequest) request));
	}

	private class NamePropertyChangedListener implements PropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if(evt.getPropertyName().equals(ModelItem.NAME_PROPERTY)) {
				updateRequestList();
			}
		}
	}

	private class ChildOperationPropertyChangeListener implements PropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if(evt.getPropertyName().equals("childGraphQLRequest")) {
				GraphQLRequest newValue = (GraphQLRequest) evt.getNewValue();
				GraphQLRequest oldValue = (GraphQLRequest) evt.getOldValue();

				// A non-null new value is an added request to watch; otherwise the old value is
				// the removed one to stop watching. The list is rebuilt either way.
				if (newValue != null) {
					newValue.addPropertyChangeListener(namePropertyChangeListener);
				} else {
					oldValue.removePropertyChangeListener(namePropertyChangeListener);
				}

				updateRequestList();
			}
		}
	}

	private class NewRequestAction extends AbstractAction {
		NewRequestAction() {
			putValue(SHORT_DESCRIPTION, messages.get("GraphQLRequestListPanel.New.GraphQL.Request.Action.Name"));
			putValue(LONG_DESCRIPTION, messages.get("GraphQLRequestListPanel.New.GraphQL.Request.Action.ToolTip"));
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			NewGraphQLRequestAction newGraphQLRequestAction = new NewGraphQLRequestAction();
			// Adds a request to this operation through NewGraphQLRequestAction, passing null as
			// the second argument.
			newGraphQLRequestAction.perform(graphQLOperation, null);
		}
	}

	private class DeleteRequestAction extends AbstractAction {

		public DeleteRequestAction() {
			putValue(SHORT_DESCRIPTION, messages.get("GraphQLRequestListPanel.Delete.GraphQL.Request.Action.Name"));
			putValue(LONG_DESCRIPTION, messages.get("GraphQLRequestListPanel.Delete.GraphQL.Request.Action.ToolTip"));
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			DeleteGraphQLRequestAction deleteGraphQLRequestAction = new DeleteGraphQLRequestAction();
			// Deletes the request selected in the list, passing null as the second argument.
			deleteGraphQLRequestAction.perform(getSelectedItem(), null);
		}
	}
}
