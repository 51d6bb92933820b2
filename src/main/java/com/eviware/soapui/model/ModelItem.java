/*
 * Common contract for items of the project tree: name, id, icon, description, settings, parent and
 * children. Property change listeners can watch one named property or all of them.
 */
package com.eviware.soapui.model;

import com.eviware.soapui.model.settings.Settings;

import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.ImageIcon;

public interface ModelItem {
    String NAME_PROPERTY = ModelItem.class.getName() + "@name";
    String ICON_PROPERTY = ModelItem.class.getName() + "@icon";
    String DESCRIPTION_PROPERTY = ModelItem.class.getName() + "@description";

    String getName();

    String getId();

    ImageIcon getIcon();

    String getDescription();

    Settings getSettings();

    List<? extends ModelItem> getChildren();

    ModelItem getParent();

    void addPropertyChangeListener(String propertyName, PropertyChangeListener listener);

    void addPropertyChangeListener(PropertyChangeListener listener);

    void removePropertyChangeListener(PropertyChangeListener listener);

    void removePropertyChangeListener(String propertyName, PropertyChangeListener listener);
}
