/*
 * Runs one periodic monitoring task per configured rule type on a background thread shared by
 * every instance, and cancels them all on stop or release. start creates each rule, schedules it
 * with a priority taken from its list position, and keeps its future in a map keyed by the rule's
 * class simple name. stop cancels those futures and clears the map, so start can run again
 * afterwards.
 */
package com.welvitro.ready.monitor;

import com.eviware.soapui.model.Releasable;
import com.eviware.soapui.support.MessageSupport;
import com.welvitro.ready.core.ReadyApiCoreModule;
import com.welvitro.ready.monitor.rules.ReadyApiMonitorRule;
import com.welvitro.ready.monitor.rules.ReadyApiMonitorRuleType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReadyApiMonitorExecutor implements Releasable {
    private static final MessageSupport messages = MessageSupport.getMessages(ReadyApiMonitorExecutor.class);
    private static final Logger log = LoggerFactory.getLogger(ReadyApiMonitorExecutor.class);

    /**
     * Static, so tasks from every executor instance run one after another on this single thread.
     */
    private static final ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor();

    private final List<ReadyApiMonitorRuleType> monitorRuleTypes;
    private Map<String, ScheduledFuture<?>> monitorTaskFuturesMap = null;

    public ReadyApiMonitorExecutor(@NotNull List<ReadyApiMonitorRuleType> monitorRuleTypes) {
        this.monitorRuleTypes = monitorRuleTypes;
    }

    /**
     * The first run comes one update interval after scheduling, then repeats at that fixed rate.
     */
    private ScheduledFuture<?> scheduleMonitorRuleTask(ReadyApiMonitorRule monitorRule, int monitorRulePriority) {
        return scheduledExecutor.scheduleAtFixedRate(
                new ReadyApiMonitorTask(monitorRule, monitorRulePriority),
                ReadyApiMonitorSettings.UPDATE_INTERVAL_MS, ReadyApiMonitorSettings.UPDATE_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    public synchronized void start() {
        // A non-null map means the tasks are already scheduled, so a repeated start does nothing.
        if (monitorTaskFuturesMap == null) {
            monitorTaskFuturesMap = new HashMap<>();
            // rule types listed first get the highest priority
            int maxMonitorRulePriority = monitorRuleTypes.size() - 1;
            for (int i = 0; i < monitorRuleTypes.size(); i++) {
                ReadyApiMonitorRule monitorRule = ReadyApiMonitorRuleType.createMonitorRule(monitorRuleTypes.get(i));
                if (monitorRule != null) {
                    // Priority falls with list position: with three rule types, indexes 0, 1 and 2
                    // get priorities 2, 1 and 0.
                    ScheduledFuture<?> monitorRuleTask = scheduleMonitorRuleTask(monitorRule, maxMonitorRulePriority - i);
                    if (monitorRule != null && monitorRuleTask != null) {
                        monitorTaskFuturesMap.put(monitorRule.getClass().getSimpleName(), monitorRuleTask);
                    }
                }
            }
        }
    }

    public synchronized void stop() {
        if (monitorTaskFuturesMap != null) {
            for (Map.Entry<String, ScheduledFuture<?>> monitorTaskFutureEntry : monitorTaskFuturesMap.entrySet()) {
                // cancel(true) interrupts a running task; it returns false if the task already
                // finished or was cancelled, which is only logged.
                if (!monitorTaskFutureEntry.getValue().cancel(true)) {
                    log.debug(messages.get("ReadyApiMonitorExecutor.Error.UnableToCancelTask",
                            ReadyApiCoreModule.READY_API_NAME, monitorTaskFutureEntry.getKey()));
                }
            }
            // Resetting to null lets a later start schedule fresh tasks.
            monitorTaskFuturesMap = null;
        }
    }

    @Override
    public void release() {
        stop();
    }
}
