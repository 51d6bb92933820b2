/*
 * Opens a copy dialog for one REST resource. `perform` wraps the resource in a one-element list
 * and hands `param` to the dialog as its destination before showing it.
 */
package com.eviware.soapui.impl.rest.actions.resource;

import com.eviware.soapui.impl.rest.RestResource;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

import java.util.Collections;

@ActionConfiguration(targetType = RestResource.class)
public class CopyRestResourceAction extends AbstractSoapUIAction<RestResource> {
    public static final String SOAPUI_ACTION_ID = "CopyRestResourceAction";
    private static final MessageSupport messages = MessageSupport.getMessages(CopyRestResourceAction.class);

    public CopyRestResourceAction() {
        super(messages.get("CopyRestResourceAction.Title"), messages.get("CopyRestResourceAction.Description"));
    }

    @Override
    public void perform(RestResource resource, Object param) {
        CopyDialog dialog = new CopyDialog(Collections.singletonList(resource));
        // `param` is forwarded without a check, so whatever the caller supplies, null included,
        // becomes the dialog's destination.
        dialog.setDestinationObject(param);
        UISupport.showDialog(dialog);
    }
}
