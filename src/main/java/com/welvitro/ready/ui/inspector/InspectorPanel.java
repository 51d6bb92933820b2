package com.welvitro.ready.ui.inspector;

import javax.swing.JComponent;

/**
 * A panel shown in the main window's inspector area: it inspects a source (usually a model item) and has a
 * label, which the user may rename when it is editable.
 */
public interface InspectorPanel {
    JComponent getComponent();

    Object getSource();

    String getLabel();

    void setLabel(String label);

    boolean isLabelEditable();
}
