/*
 * Adds a named request to a REST method and selects it. The suggested name is made unique among
 * the method's existing requests; in headless mode it is used without prompting, otherwise the
 * user may edit it, and a cancelled or empty answer adds nothing.
 */
package com.eviware.soapui.impl.rest.actions.method;

import com.eviware.soapui.impl.rest.RestMethod;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.ModelItemNamer;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

public class NewRestRequestAction extends AbstractSoapUIAction<RestMethod> {
    public static final String SOAPUI_ACTION_ID = "NewRestRequestAction";
    private static final MessageSupport messages = MessageSupport.getMessages(NewRestRequestAction.class);

    public NewRestRequestAction() {
        super(messages.get("NewRestRequestAction.Title"), messages.get("NewRestRequestAction.Description"));
    }

    @Override
    public void perform(RestMethod method, Object param) {
        String defaultName = ModelItemNamer.createName(messages.get("NewRestRequestAction.DefaultName"),
                method.getRequestList());
        // Headless runs skip the dialog and take the generated name.
        String name = UISupport.isHeadless() ? defaultName : UISupport.prompt(
                messages.get("NewRestRequestAction.Dialog.Question"), messages.get("NewRestRequestAction.Title"), defaultName);
        // A null answer from a cancelled prompt and an empty one both abort without changes.
        if (StringUtils.isNullOrEmpty(name)) {
            return;
        }
        UISupport.selectAndShow(method.addNewRequest(name));
    }
}
