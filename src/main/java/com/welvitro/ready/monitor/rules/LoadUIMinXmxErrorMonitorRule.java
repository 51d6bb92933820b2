/*
 * Defines the LoadUI minimum-heap error rule, a MinXmxMonitorRule that raises an ERROR-level
 * notification and reports itself as the LOADUI_MIN_XMX_ERROR type.
 */
package com.welvitro.ready.monitor.rules;

import com.eviware.soapui.support.MessageSupport;
import com.welvitro.ready.monitor.ReadyApiMonitorSettings;
import com.welvitro.ready.panels.NotificationPanel;
import com.welvitro.ready.util.ReadyTools;

public class LoadUIMinXmxErrorMonitorRule extends MinXmxMonitorRule {
    private static final MessageSupport messages = MessageSupport.getMessages(LoadUIMinXmxErrorMonitorRule.class);

    public LoadUIMinXmxErrorMonitorRule() {
        // ReadyTools.getXmxMb() is called once, when the rule is built, and its result is passed
        // along with the LOADUI_MIN_XMX_ERROR_MB setting.
        super(messages.get("LoadUIMinXmxErrorMonitorRule.Error"), NotificationPanel.NotificationType.ERROR, ReadyTools.getXmxMb(), ReadyApiMonitorSettings.LOADUI_MIN_XMX_ERROR_MB);
    }

    @Override
    public ReadyApiMonitorRuleType getRuleType() {
        return ReadyApiMonitorRuleType.LOADUI_MIN_XMX_ERROR;
    }
}
