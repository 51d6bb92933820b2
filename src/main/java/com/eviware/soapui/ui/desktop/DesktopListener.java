/*
 * Declares the three callbacks a desktop uses to report that a panel was created, selected or
 * closed, each receiving that panel.
 */
package com.eviware.soapui.ui.desktop;

public interface DesktopListener {
    void desktopPanelCreated(DesktopPanel desktopPanel);

    void desktopPanelSelected(DesktopPanel desktopPanel);

    void desktopPanelClosed(DesktopPanel desktopPanel);
}
