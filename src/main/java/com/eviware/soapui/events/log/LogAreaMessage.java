/*
 * Event-bus message holding a single flag about displaying the log area. The flag is fixed at
 * construction and has only a getter.
 */
package com.eviware.soapui.events.log;

import com.welvitro.ready.core.event.ReadyApiMessage;

public class LogAreaMessage implements ReadyApiMessage {
    private boolean displayLogArea;

    public LogAreaMessage(boolean displayLogArea) {
        this.displayLogArea = displayLogArea;
    }

    public boolean isDisplayLogArea() {
        return this.displayLogArea;
    }
}
