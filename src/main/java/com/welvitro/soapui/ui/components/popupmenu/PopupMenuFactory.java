/*
 * Builds the flyout menu for a functional model item, titled with the item's name. It holds one
 * entry, which runs the item's add-test-suite action. The x and y values are screen coordinates
 * passed on to PopupMenu.showOnScreen.
 */
package com.welvitro.soapui.ui.components.popupmenu;

import com.eviware.soapui.model.tree.nodes.support.FunctionalModelItem;
import com.eviware.soapui.support.MessageSupport;

public class PopupMenuFactory {
    private static final MessageSupport messages = MessageSupport.getMessages(PopupMenuFactory.class);

    public static PopupMenu createFunctionalFlyoutMenu(FunctionalModelItem functionalModelItem, int x, int y) {
        PopupMenu menu = new PopupMenu(functionalModelItem.getName(), x, y);
        // setText runs after add, so the localized label replaces whatever name the action
        // supplies.
        menu.add(functionalModelItem.buildAddTestSuiteAction()).setText(messages.get("PopupMenuFactory.AddTestSuite"));
        return menu;
    }
}
