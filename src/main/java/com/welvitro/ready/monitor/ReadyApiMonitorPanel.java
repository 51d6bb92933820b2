/*
 * A Swing panel that shows the highest-priority confirmed monitor rule message arriving on the
 * event bus, optionally limited to one module type. It registers on the bus in its constructor and
 * must be released to unregister. Its visibility is mirrored onto an optional owner component.
 * Hiding resets the shown priority so a later notification can display. A stop command hides it.
 */
package com.welvitro.ready.monitor;

import com.eviware.soapui.model.Releasable;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.module.ModuleType;
import com.welvitro.ready.monitor.events.ReadyApiMonitorRuleNotification;
import com.welvitro.ready.monitor.events.ReadyApiMonitorStopCommand;
import com.welvitro.ready.monitor.rules.ReadyApiMonitorRule;
import com.welvitro.ready.panels.NotificationPanel;

import java.awt.Component;

import javax.annotation.Nullable;
import javax.swing.JPanel;

import net.engio.mbassy.listener.Handler;
import net.miginfocom.swing.MigLayout;

public class ReadyApiMonitorPanel extends JPanel implements Releasable {
    private final ModuleType moduleType;
    private final Component owner;
    private final NotificationPanel notificationPanel;

    /**
     * Priority of the message on screen; -1 means nothing is shown, so a confirmed notification
     * with priority 0 or more displays.
     */
    private int shownMonitorRulePriority = -1;

    public ReadyApiMonitorPanel(@Nullable ModuleType moduleType) {
        this(moduleType, null);
    }

    public ReadyApiMonitorPanel(@Nullable ModuleType moduleType, @Nullable Component owner) {
        this.moduleType = moduleType;
        this.owner = owner;
        // Messages are tied to the owner when one is given, otherwise to this panel.
        this.notificationPanel = new NotificationPanel(owner != null ? owner : this, false);

        setLayout(new MigLayout("wrap", "0[grow, fill]0", "0[]0"));

        add(notificationPanel);

        EventBus.getEventBus().register(this);

        // Starting hidden also hides the owner and sets the shown priority to -1.
        setVisible(false);
    }

    @Override
    public void setVisible(boolean aFlag) {
        super.setVisible(aFlag);

        if (owner != null) {
            owner.setVisible(aFlag);
        }

        // Resetting on hide lets a lower-priority rule display after a higher one has been
        // cleared.
        if (!aFlag) {
            shownMonitorRulePriority = -1;
        }
    }

    private void hideMessage() {
        setVisible(false);
    }
    @Handler
    public void handleRuleNotification(ReadyApiMonitorRuleNotification notification) {
        if (!ReadyApiMonitor.isShowNotifications()) {
            return;
        }

        // A null module type accepts notifications for every module, even while the monitor's
        // module type is null.
        if (moduleType == null || moduleType == ReadyApiMonitor.getModuleType()) {
            // Example: with priority 2 shown, a confirmed 3 replaces it, a 1 is ignored, and an
            // unconfirmed 2 hides the panel; unconfirmed notifications of other priorities are
            // dropped.
            if (shownMonitorRulePriority < notification.getRulePriority()) {
                if (notification.isRuleConfirmed()) {
                    shownMonitorRulePriority = notification.getRulePriority();
                    ReadyApiMonitorRule monitorRule = notification.getRule();
                    notificationPanel.showMessage(monitorRule.getMessage(), monitorRule.getNotificationType());
                    setVisible(true);
                }
            } else if (shownMonitorRulePriority == notification.getRulePriority() && !notification.isRuleConfirmed()) {
                hideMessage();
            }
        }
    }

    @Handler
    public void handleStopCommand(ReadyApiMonitorStopCommand command) {
        hideMessage();
    }

    @Override
    public void release() {
        EventBus.getEventBus().unregister(this);
    }
}
