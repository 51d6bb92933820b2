package com.welvitro.ready.core.event.bus;

import com.welvitro.ready.core.event.RefreshModuleMenuMessage;
import net.engio.mbassy.listener.Handler;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ReadyApiEventBusTest {
    public static class Listener {
        final List<Object> received = new CopyOnWriteArrayList<>();
        final CountDownLatch async = new CountDownLatch(1);

        @Handler
        public void onRefresh(RefreshModuleMenuMessage message) {
            received.add(message);
            async.countDown();
        }
    }

    @Test
    void deliversMessagesToHandlersOfTheirTypeUntilUnregistered() throws InterruptedException {
        ReadyApiEventBus bus = new ReadyApiEventBus();
        Listener listener = new Listener();
        bus.register(listener);

        bus.post("not a refresh message");
        bus.post(new RefreshModuleMenuMessage());
        assertEquals(1, listener.received.size());

        bus.postAsync(new RefreshModuleMenuMessage());
        assertTrue(listener.async.await(5, TimeUnit.SECONDS));
        assertTrue(awaitSize(listener, 2));

        bus.unregister(listener);
        bus.post(new RefreshModuleMenuMessage());
        assertEquals(2, listener.received.size());
    }

    private static boolean awaitSize(Listener listener, int size) throws InterruptedException {
        for (int i = 0; i < 50 && listener.received.size() < size; i++) {
            Thread.sleep(100);
        }
        return listener.received.size() == size;
    }
}
