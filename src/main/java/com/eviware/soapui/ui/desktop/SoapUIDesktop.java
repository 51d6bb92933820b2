package com.eviware.soapui.ui.desktop;

import com.eviware.soapui.model.ModelItem;

/**
 * The area of the main window that shows the desktop panels of model items.
 */
public interface SoapUIDesktop {
    /**
     * Shows (creating it when needed) the panel of the model item; null when the item has no panel.
     */
    DesktopPanel showDesktopPanel(ModelItem modelItem);

    /**
     * The open panel of the model item, or null.
     */
    DesktopPanel getDesktopPanel(ModelItem modelItem);

    /**
     * Closes the panel; false when it refused to close.
     */
    default boolean closeDesktopPanel(DesktopPanel desktopPanel) {
        return false;
    }

    /**
     * Closes the panels of the removed item and of the items in it.
     */
    default void closeDependantPanels(ModelItem modelItem) {
    }

    default void addDesktopListener(DesktopListener listener) {
    }

    default void removeDesktopListener(DesktopListener listener) {
    }
}
