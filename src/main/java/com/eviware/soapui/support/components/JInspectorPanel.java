/*
 * Contract for a component that pairs content with inspectors, selecting and activating them by id
 * and placing the divider between them.
 */
package com.eviware.soapui.support.components;

import javax.swing.JComponent;

public interface JInspectorPanel
{
    <T extends Inspector> T addInspector(T inspector);

    void setCurrentInspector(String inspectorId);

    void activate(Inspector inspector);

    void deactivate();

    void setDefaultDividerLocation(float dividerLocation);

    void setContentComponent(JComponent content);

    JComponent getComponent();

    void release();
}
