/*
 * Checks one monitor rule each time it runs and reports the result on the event bus. While the
 * rule holds, every run posts a confirmed notification. If the rule asks for it, the message is
 * also logged at a level matching its notification type. On the first run after the rule stops
 * holding, one unconfirmed notification is posted so listeners can clear what they show.
 */
package com.welvitro.ready.monitor;

import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;
import com.welvitro.ready.monitor.events.ReadyApiMonitorRuleNotification;
import com.welvitro.ready.monitor.rules.ReadyApiMonitorRule;
import com.welvitro.ready.panels.NotificationPanel;

import javax.validation.constraints.NotNull;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ReadyApiMonitorTask implements Runnable {
    private static final Logger log = LogManager.getLogger("com.eviware.soapui.SoapUI");
    private final ReadyApiEventBus eventBus;
    private final ReadyApiMonitorRule monitorRule;
    private final int monitorRulePriority;
    /**
     * Result of the previous run, so the unconfirmed notification is sent only on the change from
     * holding to not holding.
     */
    private boolean previousIsConformed = false;

    public ReadyApiMonitorTask(@NotNull ReadyApiMonitorRule monitorRule, int monitorRulePriority) {
        this.eventBus = EventBus.getEventBus();
        this.monitorRule = monitorRule;
        this.monitorRulePriority = monitorRulePriority;
    }

    @Override
    public void run() {
        if (monitorRule.isConformed()) {
            eventBus.postAsync(new ReadyApiMonitorRuleNotification(monitorRule, monitorRule.isConformed(), monitorRulePriority));
            if (monitorRule.needsWriteToLog()) {
                // WARNING and ERROR map to the matching log levels; any other notification type is
                // logged at debug.
                switch (monitorRule.getNotificationType()) {
                    case WARNING:
                        log.warn(monitorRule.getMessage());
                        break;
                    case ERROR:
                        log.error(monitorRule.getMessage());
                        break;
                    default:
                        log.debug(monitorRule.getMessage());
                        break;
                }
            }
        } else if (previousIsConformed) {
            // Here the rule no longer holds, so the notification is unconfirmed; if the rule reads
            // true, true, false, false on successive runs, three notifications are posted in
            // total.
            eventBus.postAsync(new ReadyApiMonitorRuleNotification(monitorRule, monitorRule.isConformed(), monitorRulePriority));
        }
        previousIsConformed = monitorRule.isConformed();
    }
}
