/*
 * Registers the REST actions with the given action registry and binds panel builders for extended
 * REST services and REST requests.
 */
package com.eviware.soapui.impl.rest.actions;

import com.eviware.soapui.impl.rest.RestRequest;
import com.eviware.soapui.impl.rest.RestServiceEx;
import com.eviware.soapui.impl.rest.actions.method.NewRestRequestFromContextMenuAction;
import com.eviware.soapui.impl.rest.actions.method.NewRestRequestNavigatorFlyoutAction;
import com.eviware.soapui.impl.rest.actions.project.ImportRestDefinitionAction;
import com.eviware.soapui.impl.rest.actions.project.NewRestServiceAction;
import com.eviware.soapui.impl.rest.actions.resource.CopyRestResourceAction;
import com.eviware.soapui.impl.rest.actions.resource.MoveRestResourceDownAction;
import com.eviware.soapui.impl.rest.actions.resource.MoveRestResourceUpAction;
import com.eviware.soapui.impl.rest.actions.resource.NewRestMethodAction;
import com.eviware.soapui.impl.rest.actions.resource.NewRestMethodNavigatorFlyoutAction;
import com.eviware.soapui.impl.rest.actions.service.NewRestResourceAction;
import com.eviware.soapui.impl.rest.actions.service.NewRestResourceNavigatorFlyoutAction;
import com.eviware.soapui.impl.rest.panels.request.RestRequestPanelBuilder;
import com.eviware.soapui.impl.rest.panels.service.RestServiceExPanelBuilder;
import com.eviware.soapui.model.util.PanelBuilderRegistry;
import com.eviware.soapui.support.action.SoapUIActionRegistry;

public class RestActions {
    public static void register(SoapUIActionRegistry registry) {
        // Project-level actions for creating a service from a URI or importing a definition.
        registry.register(new NewRestServiceAction());
        registry.register(new ImportRestDefinitionAction());
        // Service, resource and method creation actions, each paired with a navigator flyout
        // variant.
        registry.register(new NewRestResourceAction());
        registry.register(new NewRestResourceNavigatorFlyoutAction());
        registry.register(new NewRestMethodAction());
        registry.register(new NewRestMethodNavigatorFlyoutAction());
        registry.register(new NewRestRequestFromContextMenuAction());
        registry.register(new NewRestRequestNavigatorFlyoutAction());
        // Resource copy and reordering actions, which rely on RestResource's clone and move
        // support.
        registry.register(new CopyRestResourceAction());
        registry.register(new MoveRestResourceUpAction());
        registry.register(new MoveRestResourceDownAction());
        // Panel builders go into the static PanelBuilderRegistry rather than the registry passed
        // in, so this binding applies regardless of which action registry is used.
        PanelBuilderRegistry.register(RestServiceEx.class, new RestServiceExPanelBuilder());
        PanelBuilderRegistry.register(RestRequest.class, new RestRequestPanelBuilder());
    }
}
