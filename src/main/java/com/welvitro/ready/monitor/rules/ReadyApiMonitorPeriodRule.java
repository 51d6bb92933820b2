/*
 * Debounces doIsConformed: isConformed holds only once that check has stayed true for
 * observancePeriodMs across calls, and any false resets the timer.
 */
package com.welvitro.ready.monitor.rules;

import com.welvitro.ready.panels.NotificationPanel;

public abstract class ReadyApiMonitorPeriodRule extends ReadyApiMonitorRule {
    private final int observancePeriodMs;

    /**
     * Zero marks that no run is in progress.
     */
    private long firstConfirmedTimeMs;

    public ReadyApiMonitorPeriodRule(String message, NotificationPanel.NotificationType notificationType, int observancePeriodMs) {
        super(message, notificationType);
        this.observancePeriodMs = observancePeriodMs;
    }

    public abstract boolean doIsConformed();

    @Override
    public boolean isConformed() {
        if(doIsConformed()) {
            if(firstConfirmedTimeMs != 0) {
                if(System.currentTimeMillis() - firstConfirmedTimeMs >= observancePeriodMs) {
                    return true;
                } else {
                    return false;
                }
            } else {
                // A first true only starts the timer, so even a zero period needs a second call;
                // with a period of 5000, true results at 0 and at 5000 return true.
                firstConfirmedTimeMs = System.currentTimeMillis();
                return false;
            }
        } else {
            firstConfirmedTimeMs = 0;
            return false;
        }
    }
}
