/*
 * Asks the user for a resource path, adds a resource with that path to the service and selects it.
 * The name comes from the last path segment, or from a default name when the path has no segments.
 * Cancelling or entering nothing stops before any change.
 */
package com.eviware.soapui.impl.rest.actions.service;

import com.eviware.soapui.impl.rest.AbstractRestService;
import com.eviware.soapui.impl.rest.RestResource;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.ModelItemNamer;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

@ActionConfiguration(targetType = AbstractRestService.class)
public class NewRestResourceAction extends AbstractSoapUIAction<AbstractRestService> {
    public static final String SOAPUI_ACTION_ID = "NewRestResourceAction";
    private static final MessageSupport messages = MessageSupport.getMessages(NewRestResourceAction.class);

    public NewRestResourceAction() {
        super(messages.get("NewRestResourceAction.Title"), messages.get("NewRestResourceAction.Description"));
    }

    @Override
    public void perform(AbstractRestService service, Object param) {
        String path = UISupport.prompt(messages.get("NewRestResourceAction.Dialog.Question"),
                messages.get("NewRestResourceAction.Title"), "/");
        if (StringUtils.isNullOrEmpty(path)) {
            return;
        }
        // Strips leading and trailing slashes. For example, "/pets/{id}/" becomes "pets/{id}", and
        // the default "/" becomes "".
        String name = path.replaceAll("^/+|/+$", "");
        // Keeps the text after the last slash: "pets/{id}" gives "{id}". With no slash,
        // `lastIndexOf` returns -1 and the whole string is kept. An empty result falls back to the
        // default name.
        name = name.isEmpty() ? messages.get("NewRestResourceAction.DefaultName") : name.substring(name.lastIndexOf('/') + 1);
        // The namer gets the existing resources and the conflict strategy, so only the name may be
        // adjusted. The path is stored exactly as typed, slashes included.
        RestResource resource = service.addNewResource(ModelItemNamer.createName(name, service.getResourceList(),
                ModelItemNamer.NumberSuffixStrategy.SUFFIX_WHEN_CONFLICT_FOUND), path);
        UISupport.select(resource);
    }
}
