/*
 * Wraps one MBassador bus. register subscribes an object whose @Handler methods receive matching
 * messages. post dispatches before it returns, while postAsync returns at once and dispatches on
 * the bus's own threads. An exception in a handler is passed to the error handler set up below and
 * logged there with its cause.
 */
package com.welvitro.ready.core.event.bus;

import net.engio.mbassy.bus.MBassador;
import net.engio.mbassy.bus.config.BusConfiguration;
import net.engio.mbassy.bus.config.Feature;
import net.engio.mbassy.bus.config.IBusConfiguration;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ReadyApiEventBus {
    private static final Logger log = LogManager.getLogger(ReadyApiEventBus.class);

    private final MBassador<Object> bus;

    public ReadyApiEventBus() {
        IBusConfiguration config = new BusConfiguration()
                .addFeature(Feature.SyncPubSub.Default())
                .addFeature(Feature.AsynchronousHandlerInvocation.Default())
                .addFeature(Feature.AsynchronousMessageDispatch.Default())
                .addPublicationErrorHandler(error ->
                        log.error("Event handler failed: " + error.getMessage(), error.getCause()));
        bus = new MBassador<>(config);
    }

    public void register(Object listener) {
        bus.subscribe(listener);
    }

    public void unregister(Object listener) {
        bus.unsubscribe(listener);
    }

    public void post(Object message) {
        bus.publish(message);
    }

    public void postAsync(Object message) {
        bus.post(message).asynchronously();
    }
}
