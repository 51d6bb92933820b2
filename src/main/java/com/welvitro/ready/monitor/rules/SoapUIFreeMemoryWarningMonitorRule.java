/*
 * Defines the SoapUI free-memory warning rule, a FreeMemoryMonitorRule that raises a WARNING-level
 * notification and reports itself as the SOAPUI_RAM_WARNING type.
 */
package com.welvitro.ready.monitor.rules;

import com.eviware.soapui.support.MessageSupport;
import com.welvitro.ready.monitor.ReadyApiMonitorSettings;
import com.welvitro.ready.panels.NotificationPanel;

public class SoapUIFreeMemoryWarningMonitorRule extends FreeMemoryMonitorRule {
    private static final MessageSupport messages = MessageSupport.getMessages(SoapUIFreeMemoryWarningMonitorRule.class);

    public SoapUIFreeMemoryWarningMonitorRule() {
        // The LoadUI warning rule uses the same FreeMemoryMonitorRule.Warning key, but here it is
        // looked up through this class's own MessageSupport.
        super(messages.get("FreeMemoryMonitorRule.Warning"), NotificationPanel.NotificationType.WARNING, ReadyApiMonitorSettings.SOAPUI_FREE_MEMORY_WARNING_PERCENT, ReadyApiMonitorSettings.SOAPUI_FREE_MEMORY_WARNING_PERIOD_MS);
    }

    @Override
    public ReadyApiMonitorRuleType getRuleType() {
        return ReadyApiMonitorRuleType.SOAPUI_RAM_WARNING;
    }
}
