/*
 * Adds a new HTTP method to a REST resource and opens its first request. With a UI, the user picks
 * the verb from a combo box inside a confirm dialog. Headless runs skip the dialog and use GET.
 * The method gets a default name checked against the resource's existing methods, its verb is set,
 * and a request with a default name is added, selected and shown.
 */
package com.eviware.soapui.impl.rest.actions.resource;

import com.eviware.soapui.impl.rest.RestMethod;
import com.eviware.soapui.impl.rest.RestRequestInterface;
import com.eviware.soapui.impl.rest.RestResource;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.ModelItemNamer;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

@ActionConfiguration(targetType = RestResource.class)
public class NewRestMethodAction extends AbstractSoapUIAction<RestResource> {
    public static final String SOAPUI_ACTION_ID = "NewRestMethodAction";
    private static final MessageSupport messages = MessageSupport.getMessages(NewRestMethodAction.class);

    public NewRestMethodAction() {
        super(messages.get("NewRestMethodAction.Title"), messages.get("NewRestMethodAction.Description"));
    }

    @Override
    public void perform(RestResource resource, Object param) {
        // GET stays in effect only when headless, because the UI branch always overwrites it or
        // returns.
        RestRequestInterface.HttpMethod httpMethod = RestRequestInterface.HttpMethod.GET;
        if (!UISupport.isHeadless()) {
            JComboBox<RestRequestInterface.HttpMethod> methods = new JComboBox<>(RestRequestInterface.HttpMethod.values());
            if (JOptionPane.showConfirmDialog(UISupport.getMainFrame(), methods, messages.get("NewRestMethodAction.Title"),
                    JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
                // Cancelling or closing the dialog returns before anything is added, so the
                // resource is left unchanged.
                return;
            }
            // The combo starts on the first enum constant, so OK without a change picks that verb.
            httpMethod = (RestRequestInterface.HttpMethod) methods.getSelectedItem();
        }
        // The existing method list is passed so the namer can avoid names that are already in use.
        RestMethod method = resource.addNewMethod(ModelItemNamer.createName(
                messages.get("NewRestMethodAction.DefaultName"), resource.getRestMethodList()));
        // The verb is set after the method is created, so the method exists with its default verb
        // until this line runs.
        method.setMethod(httpMethod);
        UISupport.selectAndShow(method.addNewRequest(messages.get("NewRestMethodAction.DefaultRequestName")));
    }
}
