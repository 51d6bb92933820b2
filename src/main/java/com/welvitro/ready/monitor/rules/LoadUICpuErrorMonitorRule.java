package com.welvitro.ready.monitor.rules;

import com.eviware.soapui.support.MessageSupport;
import com.welvitro.ready.panels.NotificationPanel;

public class LoadUICpuErrorMonitorRule extends CpuMonitorRule {
    private static final MessageSupport messages = MessageSupport.getMessages(LoadUICpuErrorMonitorRule.class);

    public LoadUICpuErrorMonitorRule() {
        super(messages.get("LoadUICpuMonitorRule.Error"), NotificationPanel.NotificationType.ERROR, 90, 30000);
    }

    @Override
    public ReadyApiMonitorRuleType getRuleType() {
        return ReadyApiMonitorRuleType.LOADUI_CPU_ERROR;
    }
}
