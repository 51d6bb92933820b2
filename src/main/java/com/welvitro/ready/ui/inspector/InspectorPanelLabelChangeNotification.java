package com.welvitro.ready.ui.inspector;

import com.welvitro.ready.core.event.ReadyApiMessage;

/**
 * Posted on the event bus when the label of an inspector panel changed.
 */
public class InspectorPanelLabelChangeNotification implements ReadyApiMessage {
}
