/*
 * Adds a new API to a project. The kind comes from the parameter or a selection dialog. Then
 * either a registered action for that kind takes over, or the user names a new interface of that
 * kind. ApiKind pairs each kind's display label with the type string passed to addNewInterface.
 */
package com.eviware.soapui.ui.actions;

import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;
import com.welvitro.ready.core.Registries;

import javax.swing.JOptionPane;

@ActionConfiguration(targetType = WsdlProject.class, actionGroup = "InterfacesModelItemActions")
public class NewServiceSoapUIAction extends AbstractSoapUIAction<WsdlProject> {
    private static final MessageSupport messages = MessageSupport.getMessages(NewServiceSoapUIAction.class);

    /**
     * toString returns the label, so dialogs and menus show the label.
     */
    public enum ApiKind {
        REST("REST", "rest"), SWAGGER("REST from Swagger / OpenAPI", "rest_ex"), SOAP("SOAP (WSDL)", "wsdl"),
        XMLRPC("XML-RPC", "xmlrpc"), GRAPHQL("GraphQL", "graphql");

        private final String label;
        /**
         * The interface type string passed to addNewInterface.
         */
        private final String type;

        ApiKind(String label, String type) {
            this.label = label;
            this.type = type;
        }

        public String getType() {
            return type;
        }

        /**
         * The action that asks for a URI or a definition (REST, Swagger, WSDL, XML-RPC) instead of a name; null for the other kinds.
         */
        public String getRestActionId() {
            return this == REST ? "NewRestServiceAction" : this == SWAGGER ? "ImportRestDefinitionAction"
                    : this == SOAP ? "AddWsdlAction" : this == XMLRPC ? "NewXmlRpcServiceAction" : null;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public NewServiceSoapUIAction() {
        super(messages.get("NewServiceSoapUIAction.Title"), messages.get("NewServiceSoapUIAction.Description"));
    }

    @Override
    public void perform(WsdlProject project, Object param) {
        // Any parameter that is not an ApiKind, including null, opens the dialog with REST
        // preselected; cancelling the dialog yields null.
        ApiKind kind = param instanceof ApiKind ? (ApiKind) param : (ApiKind) JOptionPane.showInputDialog(
                UISupport.getMainFrame(), messages.get("NewServiceSoapUIAction.Kind"), getName(),
                JOptionPane.QUESTION_MESSAGE, null, ApiKind.values(), ApiKind.REST);
        if (kind == null) {
            return;
        }
        // Hands off to the kind's own action only if that action is registered; otherwise falls
        // through to the name prompt. GraphQL has no action id, so it always reaches the prompt
        // here.
        if (kind.getRestActionId() != null && Registries.getActionRegistry().getAction(kind.getRestActionId()) != null) {
            Registries.getActionRegistry().getAction(kind.getRestActionId()).perform(project, null);
            return;
        }
        // The default name is the kind's label plus " API", for example "XML-RPC API".
        String name = UISupport.prompt(messages.get("NewServiceSoapUIAction.Prompt"), getName(), kind.label + " API");
        if (name == null || name.trim().isEmpty()) {
            return;
        }
        try {
            AbstractInterface<?, ? extends Operation> iface = project.addNewInterface(name.trim(), kind.getType());
            UISupport.select(iface);
        } catch (RuntimeException e) {
            UISupport.showErrorMessage(e);
        }
    }
}
