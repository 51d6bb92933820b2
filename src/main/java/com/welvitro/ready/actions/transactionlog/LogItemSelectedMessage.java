package com.welvitro.ready.actions.transactionlog;

import com.welvitro.ready.messages.InspectableSelectedMessage;
import com.welvitro.ready.ui.inspector.InspectorPanel;

/**
 * Posted on the event bus when an item of a transaction log was selected; its inspector shows the item.
 */
public class LogItemSelectedMessage extends InspectableSelectedMessage {
    public LogItemSelectedMessage(InspectorPanel inspectable) {
        super(inspectable);
    }
}
