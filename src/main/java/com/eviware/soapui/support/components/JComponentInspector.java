/*
 * Inspector wrapping a given component, with a title and icon that can change and notify
 * listeners, and a description and enabled flag fixed at construction. The id comes from the
 * initial title. activate shows a call-out only when a subclass overrides both call-out hooks;
 * release and deactivate do nothing here.
 */
package com.eviware.soapui.support.components;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

public class JComponentInspector<T extends JComponent> implements Inspector {
    private final T component;
    private final String inspectorId;
    private final String description;
    /**
     * Fixed, so ENABLED_PROPERTY is never fired by this class.
     */
    private final boolean enabled;
    private String title;
    private ImageIcon icon;
    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    public JComponentInspector(T component, String title, String description, boolean enabled) {
        this.component = component;
        this.title = title;
        // Strips a trailing parenthesised suffix: "Headers (3)" gives "Headers", and "A (b) (c)"
        // gives "A". The id keeps this value after setTitle.
        this.inspectorId = title.replaceFirst("\\s*\\(.*\\)$", "");
        this.description = description;
        this.enabled = enabled;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        String old = this.title;
        this.title = title;
        // PropertyChangeSupport fires nothing when old and new values are equal and non-null.
        propertyChangeSupport.firePropertyChange(TITLE_PROPERTY, old, title);
    }

    public ImageIcon getIcon() {
        return icon;
    }

    public void setIcon(ImageIcon icon) {
        ImageIcon old = this.icon;
        this.icon = icon;
        propertyChangeSupport.firePropertyChange(ICON_PROPERTY, old, icon);
    }

    public T getComponent() {
        return component;
    }

    public String getDescription() {
        return description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    public String getInspectorId() {
        return inspectorId;
    }

    public void release() {
    }

    public void activate() {
        // The hook returns false by default, so activate does nothing unless overridden.
        if (shouldShowInspectorCallOut()) {
            showInspectorCallOut(component);
        }
    }

    public void deactivate() {
    }

    public void showInspectorCallOut(JComponent component) {
    }

    public boolean shouldShowInspectorCallOut() {
        return false;
    }
}
