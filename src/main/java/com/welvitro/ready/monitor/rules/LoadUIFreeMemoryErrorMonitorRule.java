package com.welvitro.ready.monitor.rules;

import com.eviware.soapui.support.MessageSupport;
import com.welvitro.ready.panels.NotificationPanel;

public class LoadUIFreeMemoryErrorMonitorRule extends FreeMemoryMonitorRule {
    private static final MessageSupport messages = MessageSupport.getMessages(LoadUIFreeMemoryErrorMonitorRule.class);

    public LoadUIFreeMemoryErrorMonitorRule() {
        super(messages.get("LoadUIFreeMemoryErrorMonitorRule.Error"), NotificationPanel.NotificationType.ERROR, 95, 10000);
    }

    @Override
    public ReadyApiMonitorRuleType getRuleType() {
        return ReadyApiMonitorRuleType.LOADUI_RAM_ERROR;
    }
}
