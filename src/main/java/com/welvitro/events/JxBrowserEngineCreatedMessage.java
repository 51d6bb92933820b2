/*
 * Marker message with no fields; its type alone signals the event.
 */
package com.welvitro.events;

import com.welvitro.ready.core.event.ReadyApiMessage;

public class JxBrowserEngineCreatedMessage implements ReadyApiMessage {
}
