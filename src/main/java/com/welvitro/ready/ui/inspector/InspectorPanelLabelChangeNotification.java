/*
 * Event bus message with no data, where its type alone is the signal.
 */
package com.welvitro.ready.ui.inspector;

import com.welvitro.ready.core.event.ReadyApiMessage;

public class InspectorPanelLabelChangeNotification implements ReadyApiMessage {
}
