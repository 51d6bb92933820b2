/*
 * Immutable event bus message that carries one inspector panel to listeners of this message type.
 */
package com.welvitro.ready.messages;

import com.welvitro.ready.core.event.ReadyApiMessage;
import com.welvitro.ready.ui.inspector.InspectorPanel;

public class InspectableSelectedMessage implements ReadyApiMessage {
    private final InspectorPanel inspectable;

    public InspectableSelectedMessage(InspectorPanel inspectable) {
        this.inspectable = inspectable;
    }

    public InspectorPanel getInspectable() {
        return inspectable;
    }
}
