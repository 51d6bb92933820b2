package com.welvitro.functional.actions.toolbar.notification;

import com.welvitro.ready.core.event.ReadyApiMessage;

/**
 * Posted on the event bus when the test item (test case, suite...) with the id stopped running.
 */
public class TestModelItemStoppedMessage implements ReadyApiMessage {
    private final String moduleItemId;

    public TestModelItemStoppedMessage(String moduleItemId) {
        this.moduleItemId = moduleItemId;
    }

    public String getModuleItemId() {
        return moduleItemId;
    }
}
