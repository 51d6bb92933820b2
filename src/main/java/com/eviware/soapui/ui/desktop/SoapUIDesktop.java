package com.eviware.soapui.ui.desktop;

import com.eviware.soapui.model.ModelItem;

/**
 * Contract for the desktop that hosts model item panels. Only showing and looking up panels must
 * be implemented; closing returns false and dependant-closing and listener methods do nothing
 * unless a subclass overrides them.
 */
public interface SoapUIDesktop {
    DesktopPanel showDesktopPanel(ModelItem modelItem);

    DesktopPanel getDesktopPanel(ModelItem modelItem);

    default boolean closeDesktopPanel(DesktopPanel desktopPanel) {
        return false;
    }

    default void closeDependantPanels(ModelItem modelItem) {
    }

    default void addDesktopListener(DesktopListener listener) {
    }

    default void removeDesktopListener(DesktopListener listener) {
    }
}
