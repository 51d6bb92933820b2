/*
 * Defines the LoadUI free-memory warning rule. Its own check measures heap use and, while use is
 * over the limit, requests a garbage collection at most once a minute.
 */
package com.welvitro.ready.monitor.rules;

import com.eviware.soapui.support.MessageSupport;
import com.welvitro.ready.monitor.ReadyApiMonitorSettings;
import com.welvitro.ready.panels.NotificationPanel;
import com.welvitro.ready.util.ReadyTools;

public class LoadUIFreeMemoryWarningMonitorRule extends FreeMemoryMonitorRule {
    private static final MessageSupport messages = MessageSupport.getMessages(LoadUIFreeMemoryWarningMonitorRule.class);
    private static final long GC_FORCE_TIMEOUT = 60 * 1000;

    /**
     * -1 means no collection has been requested yet, so the first over-limit check always triggers
     * one.
     */
    private long lastGCTime = -1;

    public LoadUIFreeMemoryWarningMonitorRule() {
        super(messages.get("FreeMemoryMonitorRule.Warning"), NotificationPanel.NotificationType.WARNING, ReadyApiMonitorSettings.LOADUI_FREE_MEMORY_WARNING_PERCENT, ReadyApiMonitorSettings.LOADUI_FREE_MEMORY_WARNING_PERIOD_MS);
    }

    @Override
    public ReadyApiMonitorRuleType getRuleType() {
        return ReadyApiMonitorRuleType.LOADUI_RAM_WARNING;
    }

    @Override
    public boolean doIsConformed() {
        // Used heap as a rounded percent of the maximum heap: 745 MB used of 1000 MB gives 74.5,
        // which rounds to 75 and meets a threshold of 75.
        boolean isOverridesLimit = Math.round((double)ReadyTools.getUsedMemory() * 100 / Runtime.getRuntime().maxMemory()) >= percentThreshold;
        if(isOverridesLimit && (lastGCTime == -1 || System.currentTimeMillis() - lastGCTime > GC_FORCE_TIMEOUT)) {
            System.gc();
            lastGCTime = System.currentTimeMillis();
        }
        // This result is taken before any forced collection, so a collection can only change the
        // outcome of later checks.
        return isOverridesLimit;
    }
}
