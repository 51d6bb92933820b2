package com.eviware.soapui.support;

import com.welvitro.ready.core.ApplicationEnvironment;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class MessageSupportTest {
    private final MessageSupport messages = MessageSupport.getMessages(ApplicationEnvironment.class);

    @Test
    void formatsFullAndClassRelativeKeysAndFallsBackToTheKey() {
        assertEquals("Scheduling workspace auto-save every 5 minute(s)",
                messages.get("ApplicationEnvironment.AutoSave.SchedulingTimer", 5));
        assertEquals("Auto-saving the workspace", messages.get("AutoSave.SavingWorkspace"));
        assertEquals("No.Such.Key", messages.get("No.Such.Key", "x"));
    }
}
