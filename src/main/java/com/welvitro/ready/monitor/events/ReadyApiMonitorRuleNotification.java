/*
 * Immutable message pairing a monitor rule with whether it was confirmed and an integer priority,
 * all fixed at construction and read back through getters.
 */
package com.welvitro.ready.monitor.events;

import com.welvitro.ready.core.event.ReadyApiMessage;
import com.welvitro.ready.monitor.rules.ReadyApiMonitorRule;

import javax.validation.constraints.NotNull;

public class ReadyApiMonitorRuleNotification implements ReadyApiMessage {
    private final ReadyApiMonitorRule rule;
    private final boolean isRuleConfirmed;
    private final int rulePriority;

    /**
     * The NotNull annotation documents the rule argument; the constructor itself stores it without
     * checking.
     */
    public ReadyApiMonitorRuleNotification(@NotNull ReadyApiMonitorRule rule, boolean isRuleConfirmed, int rulePriority) {
        this.rule = rule;
        this.isRuleConfirmed = isRuleConfirmed;
        this.rulePriority = rulePriority;
    }

    public ReadyApiMonitorRule getRule() {
        return rule;
    }

    public boolean isRuleConfirmed() {
        return isRuleConfirmed;
    }

    public int getRulePriority() {
        return rulePriority;
    }
}
