/*
 * Subtype of the inspectable-selection message for an inspector panel; it adds no data of its own.
 */
package com.welvitro.ready.actions.transactionlog;

import com.welvitro.ready.messages.InspectableSelectedMessage;
import com.welvitro.ready.ui.inspector.InspectorPanel;

public class LogItemSelectedMessage extends InspectableSelectedMessage {
    public LogItemSelectedMessage(InspectorPanel inspectable) {
        super(inspectable);
    }
}
