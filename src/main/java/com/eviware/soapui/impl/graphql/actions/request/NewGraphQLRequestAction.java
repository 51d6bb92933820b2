/*
 * Adds a new request to a GraphQL operation from a form asking for a request name and whether to
 * open it. The form dialog is built once and reused across calls; later calls clear only the name
 * field, so the open-request checkbox keeps its previous value.
 */
package com.eviware.soapui.impl.graphql.actions.request;

import com.eviware.soapui.impl.graphql.GraphQLOperation;
import com.eviware.soapui.impl.graphql.GraphQLRequest;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;
import com.eviware.x.form.XFormDialog;
import com.eviware.x.form.support.ADialogBuilder;
import com.eviware.x.form.support.AField;
import com.eviware.x.form.support.AForm;

@ActionConfiguration(targetType = GraphQLOperation.class)
public class NewGraphQLRequestAction extends AbstractSoapUIAction<GraphQLOperation> {

    public static final String SOAPUI_ACTION_ID = "NewGraphQLRequestAction";

    public static final MessageSupport messages = MessageSupport.getMessages(NewGraphQLRequestAction.class);

    /**
     * Lazily created on the first perform and shared by all later calls on this action instance.
     */
    private XFormDialog dialog;

    public NewGraphQLRequestAction() {
        super(messages.get("NewGraphQLRequestAction.title"), messages.get("NewGraphQLRequestAction.description"));
    }

    @Override
    public void perform(GraphQLOperation operation, Object param) {
        if (dialog == null) {
            dialog = ADialogBuilder.buildDialog(Form.class);
        } else {
            dialog.setValue(Form.RESOURCENAME, "");
        }

        // Cancelling the dialog creates no request.
        if (dialog.show()) {
            // The name is passed on as entered, including an empty string if the field was left
            // blank.
            GraphQLRequest request = operation.addNewRequest(dialog.getValue(Form.RESOURCENAME));
            // When checked, the new request is selected and its desktop panel opened; otherwise it
            // is only added.
            if (dialog.getBooleanValue(Form.OPENSREQUEST)) {
                UISupport.select(request);
                UISupport.showDesktopPanel(request);
            }
        }
    }

    /**
     * Each constant is both the field label shown in the form and the key used to read that
     * field's value.
     */
    @AForm(name = "NewGraphQLRequestAction.Form.Title", description = "NewGraphQLRequestAction.Form.Description")
    public interface Form {
        @AField(description = "NewGraphQLRequestAction.Form.RequestName.Description", type = AField.AFieldType.STRING)
        public final static String RESOURCENAME = messages.get("NewGraphQLRequestAction.Form.RequestName.Label");

        @AField(description = "NewGraphQLRequestAction.Form.OpenRequest.Description", type = AField.AFieldType.BOOLEAN)
        public final static String OPENSREQUEST = messages.get("NewGraphQLRequestAction.Form.OpenRequest.Label");
    }
}
