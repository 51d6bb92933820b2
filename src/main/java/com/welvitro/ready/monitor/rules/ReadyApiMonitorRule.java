/*
 * Base of all monitor rules: stores the message and notification type, and leaves subclasses to
 * report their type and whether the condition holds now.
 */
package com.welvitro.ready.monitor.rules;

import com.welvitro.ready.panels.NotificationPanel;

public abstract class ReadyApiMonitorRule {
    private final String message;
    private final NotificationPanel.NotificationType notificationType;

    public ReadyApiMonitorRule(String message, NotificationPanel.NotificationType notificationType) {
        this.message = message;
        this.notificationType = notificationType;
    }

    public String getMessage() {
        return message;
    }

    public NotificationPanel.NotificationType getNotificationType() {
        return notificationType;
    }

    public abstract ReadyApiMonitorRuleType getRuleType();

    public abstract boolean isConformed();

    /**
     * Defaults to logging on every query; subclasses may limit it.
     */
    public boolean needsWriteToLog() {
        return true;
    }
}
