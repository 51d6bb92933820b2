/*
 * Guice module that makes the injector hand out the existing shared event bus and monitor
 * instances, so injected and statically fetched references are the same objects.
 */
package com.welvitro.ready.core;

import com.google.inject.AbstractModule;
import com.welvitro.ready.monitor.ReadyApiMonitor;

public class ReadyApiCoreModule extends AbstractModule {
    public static final String READY_API_NAME = "ReadyAPI";
    public static final String READY_API_TITLE = "ReadyAPI Desktop";

    @Override
    protected void configure() {
        bind(com.welvitro.ready.core.event.bus.ReadyApiEventBus.class).toInstance(EventBus.getEventBus());
        // @Singleton with a private constructor: Guice cannot build it itself
        bind(ReadyApiMonitor.class).toInstance(ReadyApiMonitor.getInstance());
    }
}
