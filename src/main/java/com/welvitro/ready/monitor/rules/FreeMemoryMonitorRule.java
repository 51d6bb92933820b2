/*
 * Checks memory use for the parent's period logic, as a rounded percent of used memory plus what
 * can still be obtained.
 */
package com.welvitro.ready.monitor.rules;

import com.welvitro.ready.panels.NotificationPanel;
import com.welvitro.ready.util.ReadyTools;

public abstract class FreeMemoryMonitorRule extends ReadyApiMonitorPeriodRule {
    protected final int percentThreshold;

    public FreeMemoryMonitorRule(String message, NotificationPanel.NotificationType notificationType, int percentThreshold, int observancePeriodMs) {
        super(message, notificationType, observancePeriodMs);
        this.percentThreshold = percentThreshold;
    }

    @Override
    public boolean doIsConformed() {
        long usedMemory = ReadyTools.getUsedMemory();
        // Obtainable memory is the lesser of free OS memory and heap headroom: used 600, OS free
        // 1000 and max 1000 give 400, hence 60 percent.
        long availableFreeMemory = Math.min(ReadyTools.getFreeOSMemory(), (Runtime.getRuntime().maxMemory() - usedMemory));
        if(Math.round((double)usedMemory / (double)(usedMemory + availableFreeMemory) * 100) >= percentThreshold) {
            return true;
        } else {
            return false;
        }
    }
}
