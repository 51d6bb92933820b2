/*
 * Event message type with no members, implementing ReadyApiMessage as a plain marker.
 */
package com.welvitro.ready.dashboard;

import com.welvitro.ready.core.event.ReadyApiMessage;

public class DashboardTilesUpdateMessage implements ReadyApiMessage {
}
