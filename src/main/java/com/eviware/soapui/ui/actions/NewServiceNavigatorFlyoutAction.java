/*
 * Shows a popup menu at the mouse pointer with one entry per API kind. Picking an entry runs the
 * matching registered action with the project and the chosen kind.
 */
package com.eviware.soapui.ui.actions;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;
import com.welvitro.ready.core.Registries;
import com.welvitro.soapui.ui.components.popupmenu.PopupMenu;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;

public class NewServiceNavigatorFlyoutAction extends AbstractSoapUIAction<WsdlProject> {
    private static final MessageSupport messages = MessageSupport.getMessages(NewServiceNavigatorFlyoutAction.class);

    public NewServiceNavigatorFlyoutAction() {
        super(messages.get("NewServiceNavigatorFlyoutAction.Title"), messages.get("NewServiceNavigatorFlyoutAction.Description"));
    }

    @Override
    public void perform(WsdlProject project, Object param) {
        PointerInfo pointer = MouseInfo.getPointerInfo();
        // getPointerInfo can return null, for example when no mouse is present, and the menu then
        // opens at 0,0.
        Point location = pointer == null ? new Point() : pointer.getLocation();
        PopupMenu menu = new PopupMenu(getName(), location.x, location.y);
        for (NewServiceSoapUIAction.ApiKind kind : NewServiceSoapUIAction.ApiKind.values()) {
            // a GraphQL API is added from its schema
            String actionId = kind == NewServiceSoapUIAction.ApiKind.GRAPHQL ? "AddGraphQLAction" : "NewServiceSoapUIAction";
            // The action is looked up when the entry is clicked, not when the menu is built.
            // Passing the kind lets NewServiceSoapUIAction skip its own kind dialog.
            menu.add(kind.toString()).addActionListener(
                    e -> Registries.getActionRegistry().getAction(actionId).perform(project, kind));
        }
        menu.showOnScreen();
    }
}
