/*
 * Defines the LoadUI free-memory error rule, a FreeMemoryMonitorRule that raises an ERROR-level
 * notification and reports itself as the LOADUI_RAM_ERROR type.
 */
package com.welvitro.ready.monitor.rules;

import com.eviware.soapui.support.MessageSupport;
import com.welvitro.ready.monitor.ReadyApiMonitorSettings;
import com.welvitro.ready.panels.NotificationPanel;

public class LoadUIFreeMemoryErrorMonitorRule extends FreeMemoryMonitorRule {
    private static final MessageSupport messages = MessageSupport.getMessages(LoadUIFreeMemoryErrorMonitorRule.class);

    public LoadUIFreeMemoryErrorMonitorRule() {
        // The percent and period come from the LoadUI error settings, while the LoadUI warning
        // rule on the same superclass passes its own warning settings.
        super(messages.get("LoadUIFreeMemoryErrorMonitorRule.Error"), NotificationPanel.NotificationType.ERROR, ReadyApiMonitorSettings.LOADUI_FREE_MEMORY_ERROR_PERCENT, ReadyApiMonitorSettings.LOADUI_FREE_MEMORY_ERROR_PERIOD_MS);
    }

    @Override
    public ReadyApiMonitorRuleType getRuleType() {
        return ReadyApiMonitorRuleType.LOADUI_RAM_ERROR;
    }
}
