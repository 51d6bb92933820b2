/*
 * Contract for a host that shows, swaps, empties or hides an inspector panel and reports the item
 * currently inspected.
 */
package com.eviware.soapui.ui;

import com.welvitro.ready.ui.inspector.InspectorPanel;

public interface InspectorHost {
    void showInspector(InspectorPanel inspector);

    void showInspector(String id, Object inspectedComponent, InspectorPanel defaultInspector);

    void showEmptyInspector();

    void hideInspector();

    Object getInspectedItem();
}
