/*
 * Contract for an inspector panel: a Swing component, a source object and a label that may be
 * editable.
 */
package com.welvitro.ready.ui.inspector;

import javax.swing.JComponent;

public interface InspectorPanel {
    JComponent getComponent();

    Object getSource();

    String getLabel();

    void setLabel(String label);

    boolean isLabelEditable();
}
