/*
 * Event-bus message that carries one module item id string, fixed at construction, and no other
 * data.
 */
package com.welvitro.functional.actions.toolbar.notification;

import com.welvitro.ready.core.event.ReadyApiMessage;

public class TestModelItemStoppedMessage implements ReadyApiMessage {
    private final String moduleItemId;

    public TestModelItemStoppedMessage(String moduleItemId) {
        this.moduleItemId = moduleItemId;
    }

    public String getModuleItemId() {
        return moduleItemId;
    }
}
