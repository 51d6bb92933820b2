/*
 * Defines the SoapUI free-memory error rule, a FreeMemoryMonitorRule that raises an ERROR-level
 * notification and reports itself as the SOAPUI_RAM_ERROR type.
 */
package com.welvitro.ready.monitor.rules;

import com.eviware.soapui.support.MessageSupport;
import com.welvitro.ready.monitor.ReadyApiMonitorSettings;
import com.welvitro.ready.panels.NotificationPanel;

public class SoapUIFreeMemoryErrorMonitorRule extends FreeMemoryMonitorRule {
    private static final MessageSupport messages = MessageSupport.getMessages(SoapUIFreeMemoryErrorMonitorRule.class);

    public SoapUIFreeMemoryErrorMonitorRule() {
        // The percent and period come from the SoapUI error settings, which are separate from the
        // LoadUI ones, so each rule is configured on its own.
        super(messages.get("SoapUIFreeMemoryErrorMonitorRule.Error"), NotificationPanel.NotificationType.ERROR, ReadyApiMonitorSettings.SOAPUI_FREE_MEMORY_ERROR_PERCENT, ReadyApiMonitorSettings.SOAPUI_FREE_MEMORY_ERROR_PERIOD_MS);
    }

    @Override
    public ReadyApiMonitorRuleType getRuleType() {
        return ReadyApiMonitorRuleType.SOAPUI_RAM_ERROR;
    }
}
