/*
 * Contract for an inspector view: title, icon, component, description and enabled flag, listeners
 * for changes to them, and an activate, deactivate and release lifecycle.
 */
package com.eviware.soapui.support.components;

import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

public interface Inspector {
    /**
     * Property names fired in change events; JComponentInspector fires TITLE_PROPERTY and
     * ICON_PROPERTY.
     */
    String TITLE_PROPERTY = "title";
    String ICON_PROPERTY = "icon";
    String DESCRIPTION_PROPERTY = "description";
    String ENABLED_PROPERTY = "enabled";

    String getTitle();

    ImageIcon getIcon();

    JComponent getComponent();

    String getDescription();

    boolean isEnabled();

    void addPropertyChangeListener(PropertyChangeListener listener);

    void removePropertyChangeListener(PropertyChangeListener listener);

    String getInspectorId();

    void release();

    void activate();

    void deactivate();

    /**
     * No help link unless an implementation overrides this.
     */
    default String getHelpLink() {
        return null;
    }
}
