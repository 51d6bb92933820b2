package com.eviware.soapui.support.components;

public interface JInspectorPanelInternal extends JInspectorPanel {

    /**
     * use to hide the toolbar from user
     */
    public void setToolbarVisible(boolean visible);
}
