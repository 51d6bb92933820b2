/*
 * Empty marker interface implemented by the application's event-bus message classes.
 */
package com.welvitro.ready.core.event;

public interface ReadyApiMessage {
}
