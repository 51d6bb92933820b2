/*
 * Checks CPU load for the parent's period logic, treating the load as a fraction and comparing
 * whole percents.
 */
package com.welvitro.ready.monitor.rules;

import com.welvitro.ready.panels.NotificationPanel;
import com.welvitro.ready.util.ReadyTools;

public abstract class CpuMonitorRule extends ReadyApiMonitorPeriodRule {
    private final int percentThreshold;

    public CpuMonitorRule(String message, NotificationPanel.NotificationType notificationType, int percentThreshold, int observancePeriodMs) {
        super(message, notificationType, observancePeriodMs);
        // The threshold is lowered by five points and clamped at zero, so 80 becomes 75 and 3
        // becomes 0.
        this.percentThreshold = Math.max(percentThreshold - 5, 0);
    }

    @Override
    public boolean doIsConformed() {
        if(Math.round(ReadyTools.getCpuLoad() * 100.0) >= percentThreshold) {
            return true;
        } else {
            return false;
        }
    }
}
