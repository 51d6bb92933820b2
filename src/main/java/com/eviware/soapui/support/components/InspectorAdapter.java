/*
 * Adapts any component with a fixed title and description to the Inspector interface, with no
 * icon, always enabled and needing no license.
 */
package com.eviware.soapui.support.components;

import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

public class InspectorAdapter implements Inspector {
    private final JComponent component;
    private final String title;
    private final String description;

    public InspectorAdapter(JComponent component, String title, String description)
    {
        this.component = component;
        this.title = title;
        this.description = description;
    }

    public String getTitle()
    {
        return title;
    }

    public ImageIcon getIcon()
    {
        return null;
    }

    public JComponent getComponent()
    {
        return component;
    }

    public String getDescription()
    {
        return description;
    }

    public boolean isEnabled()
    {
        return true;
    }

    /**
     * Listeners are neither stored nor removed, so no property change events are ever sent.
     */
    public void addPropertyChangeListener( PropertyChangeListener listener )
    {

    }

    public void removePropertyChangeListener( PropertyChangeListener listener )
    {

    }

    /**
     * The title doubles as the id, so two adapters with equal titles report the same id.
     */
    public String getInspectorId()
    {
        return title;
    }

    /**
     * release, activate and deactivate do nothing, leaving the wrapped component as it is.
     */
    public void release()
    {

    }

    public void activate()
    {

    }

    public void deactivate()
    {

    }

    public boolean licensedToUse()
    {
        return true;
    }

    public boolean licenseNeededToUse()
    {
        return false;
    }
}
