package com.eviware.soapui.ui.desktop;

import com.eviware.soapui.model.ModelItem;

import javax.swing.JComponent;

/**
 * Describes a panel hosted by the desktop: the model item it shows, the Swing component to place,
 * and its title, with property names for title and icon changes.
 */
public interface DesktopPanel {
    String TITLE_PROPERTY = "title";
    String ICON_PROPERTY = "icon";

    ModelItem getModelItem();

    JComponent getComponent();

    String getTitle();
}
