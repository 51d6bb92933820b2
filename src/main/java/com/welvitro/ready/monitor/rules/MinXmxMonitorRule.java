/*
 * Rule whose result is fixed when built, holding if xmxMb is below minXmxMb, and which asks to be
 * logged only on its first query.
 */
package com.welvitro.ready.monitor.rules;

import com.welvitro.ready.panels.NotificationPanel;

public abstract class MinXmxMonitorRule extends ReadyApiMonitorRule {
    private final boolean isConformed;
    private boolean needsWriteToLog = true;

    public MinXmxMonitorRule(String message, NotificationPanel.NotificationType notificationType, long xmxMb, long minXmxMb) {
        // The message is a format string that takes the two sizes in that order.
        super(String.format(message, xmxMb, minXmxMb), notificationType);
        isConformed = xmxMb < minXmxMb;
    }

    @Override
    public boolean needsWriteToLog() {
        if(needsWriteToLog) {
            needsWriteToLog = false;
            return true;
        }
        return false;
    }

    @Override
    public boolean isConformed() {
        return isConformed;
    }
}
