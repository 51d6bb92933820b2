/*
 * Holds the application's single event bus, created when the class loads and shared through a
 * static getter.
 */
package com.welvitro.ready.core;

import com.welvitro.ready.core.event.bus.ReadyApiEventBus;

public class EventBus {
    private static final ReadyApiEventBus EVENT_BUS = new ReadyApiEventBus();

    private EventBus() {
    }

    public static ReadyApiEventBus getEventBus() {
        return EVENT_BUS;
    }
}
