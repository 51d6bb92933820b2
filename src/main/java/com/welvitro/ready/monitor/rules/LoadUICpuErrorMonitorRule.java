/*
 * Defines the LoadUI CPU error rule: a CpuMonitorRule with an ERROR-level notification, the text
 * under the LoadUICpuMonitorRule.Error key, and the LoadUI CPU error percent and period settings.
 * It reports itself as the LOADUI_CPU_ERROR rule type.
 */
package com.welvitro.ready.monitor.rules;

import com.eviware.soapui.support.MessageSupport;
import com.welvitro.ready.monitor.ReadyApiMonitorSettings;
import com.welvitro.ready.panels.NotificationPanel;

public class LoadUICpuErrorMonitorRule extends CpuMonitorRule {
    private static final MessageSupport messages = MessageSupport.getMessages(LoadUICpuErrorMonitorRule.class);

    public LoadUICpuErrorMonitorRule() {
        super(messages.get("LoadUICpuMonitorRule.Error"), NotificationPanel.NotificationType.ERROR, ReadyApiMonitorSettings.LOADUI_CPU_ERROR_PERCENT, ReadyApiMonitorSettings.LOADUI_CPU_ERROR_PERIOD_MS);
    }

    @Override
    public ReadyApiMonitorRuleType getRuleType() {
        return ReadyApiMonitorRuleType.LOADUI_CPU_ERROR;
    }
}
