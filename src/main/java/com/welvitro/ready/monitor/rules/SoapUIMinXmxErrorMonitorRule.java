/*
 * Defines the SoapUI minimum-heap error rule, a MinXmxMonitorRule that raises an ERROR-level
 * notification and reports itself as the SOAPUI_MIN_XMX_ERROR type.
 */
package com.welvitro.ready.monitor.rules;

import com.eviware.soapui.support.MessageSupport;
import com.welvitro.ready.monitor.ReadyApiMonitorSettings;
import com.welvitro.ready.panels.NotificationPanel;
import com.welvitro.ready.util.ReadyTools;

public class SoapUIMinXmxErrorMonitorRule extends MinXmxMonitorRule {
    private static final MessageSupport messages = MessageSupport.getMessages(SoapUIMinXmxErrorMonitorRule.class);

    public SoapUIMinXmxErrorMonitorRule() {
        // The heap size from ReadyTools.getXmxMb() is read once, at construction, and passed along
        // with the SOAPUI_MIN_XMX_ERROR_MB setting.
        super(messages.get("SoapUIMinXmxErrorMonitorRule.Error"), NotificationPanel.NotificationType.ERROR, ReadyTools.getXmxMb(), ReadyApiMonitorSettings.SOAPUI_MIN_XMX_ERROR_MB);
    }

    @Override
    public ReadyApiMonitorRuleType getRuleType() {
        return ReadyApiMonitorRuleType.SOAPUI_MIN_XMX_ERROR;
    }
}
