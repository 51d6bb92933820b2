package com.welvitro.ready.core.event;

/**
 * Marker for messages posted on the application event bus.
 */
public interface ReadyApiMessage {
}
