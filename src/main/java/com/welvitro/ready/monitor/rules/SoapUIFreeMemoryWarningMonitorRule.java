package com.welvitro.ready.monitor.rules;

import com.eviware.soapui.support.MessageSupport;
import com.welvitro.ready.panels.NotificationPanel;

public class SoapUIFreeMemoryWarningMonitorRule extends FreeMemoryMonitorRule {
    private static final MessageSupport messages = MessageSupport.getMessages(SoapUIFreeMemoryWarningMonitorRule.class);

    public SoapUIFreeMemoryWarningMonitorRule() {
        super(messages.get("FreeMemoryMonitorRule.Warning"), NotificationPanel.NotificationType.WARNING, 80, 10000);
    }

    @Override
    public ReadyApiMonitorRuleType getRuleType() {
        return ReadyApiMonitorRuleType.SOAPUI_RAM_WARNING;
    }
}
