/*
 * Listens to test-run events and runs resource monitoring for the outermost run that starts while
 * none is active. The first before-event seen while the run type is NONE records which kind of run
 * it is. It then starts an executor with either the SOAP-testing or the load-testing rule types.
 * Nested runs of other kinds are ignored. Only the matching after-event, or release, does a full
 * stop: the executor halts, a stop command goes on the event bus, and the run type returns to
 * NONE. The executor and run type are static, so every user of the class shares them.
 */
package com.welvitro.ready.monitor;

import com.eviware.soapui.model.Releasable;
import com.eviware.soapui.model.support.AnyTestRunListenerAdapter;
import com.eviware.soapui.model.testsuite.LoadTestRunner;
import com.eviware.soapui.model.testsuite.ProjectRunContext;
import com.eviware.soapui.model.testsuite.ProjectRunner;
import com.eviware.soapui.model.testsuite.TestCaseRunContext;
import com.eviware.soapui.model.testsuite.TestCaseRunner;
import com.eviware.soapui.model.testsuite.TestStep;
import com.eviware.soapui.model.testsuite.TestStepResult;
import com.eviware.soapui.model.testsuite.TestSuiteRunContext;
import com.eviware.soapui.model.testsuite.TestSuiteRunner;
import com.google.inject.Singleton;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;
import com.welvitro.ready.core.module.ModuleType;
import com.welvitro.ready.monitor.events.ReadyApiMonitorStopCommand;
import com.welvitro.ready.monitor.rules.ReadyApiMonitorRuleType;

import java.util.Arrays;

import javax.annotation.Nullable;

@Singleton
public class ReadyApiMonitor extends AnyTestRunListenerAdapter implements Releasable {
    private static final ReadyApiMonitor INSTANCE = new ReadyApiMonitor();
    /**
     * Notifications are shown unless the system property test.perf.monitor.output equals "log",
     * ignoring case and surrounding whitespace; if the property is absent they are shown.
     */
    private static final boolean SHOW_NOTIFICATIONS;
    static {
        String testPerfMonitorOutput = System.getProperty("test.perf.monitor.output");
        SHOW_NOTIFICATIONS = testPerfMonitorOutput == null || !testPerfMonitorOutput.trim().equalsIgnoreCase("log");
    }

    /**
     * Null whenever no monitoring is running; getModuleType and the panels read the shared run
     * type below.
     */
    private static ReadyApiMonitorExecutor monitorExecutor = null;
    private static ReadyApiMonitorRunType monitorRunType = ReadyApiMonitorRunType.NONE;

    private final ReadyApiEventBus eventBus = EventBus.getEventBus();

    private ReadyApiMonitor() {
    }

    public static ReadyApiMonitor getInstance() {
        return INSTANCE;
    }

    public static boolean isShowNotifications() {
        return SHOW_NOTIFICATIONS;
    }

    @Nullable
    public static ModuleType getModuleType() {
        // Maps the current run type to the module whose panels should react; NONE yields null.
        switch (monitorRunType) {
            case PROJECT:
            case TEST_SUITE:
            case TEST_CASE:
            case TEST_STEP:
                return ModuleType.SOAPUI_NG;
            case LOADUI_TEST:
                return ModuleType.LOADUI_NG;
        }
        return null;
    }

    /**
     * Any running executor is stopped first without a full stop, so the run type the caller just
     * set is kept and no stop command is posted.
     */
    private void start(ReadyApiMonitorRuleType... monitorRuleTypes) {
        stop(false);
        monitorExecutor = new ReadyApiMonitorExecutor(Arrays.asList(monitorRuleTypes));
        monitorExecutor.start();
    }

    private void startSoapUIMonitoring() {
        start(ReadyApiMonitorRuleType.SOAPUI_RAM_ERROR,
                ReadyApiMonitorRuleType.SOAPUI_RAM_WARNING,
                ReadyApiMonitorRuleType.SOAPUI_MIN_XMX_ERROR);
    }

    private void startLoadUIMonitoring() {
        start(ReadyApiMonitorRuleType.LOADUI_RAM_ERROR,
                ReadyApiMonitorRuleType.LOADUI_CPU_ERROR,
                ReadyApiMonitorRuleType.LOADUI_RAM_WARNING,
                ReadyApiMonitorRuleType.LOADUI_MIN_XMX_ERROR);
    }

    private void stop(boolean fullStop) {
        // The executor is read into a local and the field is cleared before stop is called, so the
        // field is already null while the old executor shuts down.
        ReadyApiMonitorExecutor currentExecutor = monitorExecutor;
        monitorExecutor = null;
        if( currentExecutor != null ) {
            currentExecutor.stop();
        }
        // Only a full stop posts the command that panels use to hide their messages, and resets
        // the run type so the next before-event can start monitoring again.
        if (fullStop) {
            eventBus.postAsync(new ReadyApiMonitorStopCommand());
            monitorRunType = ReadyApiMonitorRunType.NONE;
        }
    }

    @Override
    public void beforeRun(ProjectRunner projectRunner, ProjectRunContext runContext) {
        // A suite, case or step starting inside a running project sees PROJECT, not NONE, and
        // leaves the existing monitoring alone.
        if (monitorRunType == ReadyApiMonitorRunType.NONE) {
            monitorRunType = ReadyApiMonitorRunType.PROJECT;
            startSoapUIMonitoring();
        }
    }

    @Override
    public void afterRun(ProjectRunner projectRunner, ProjectRunContext runContext) {
        // Example: a project run sets PROJECT; the nested suite and case after-events see PROJECT
        // and do nothing, so only this event stops monitoring.
        if (monitorRunType == ReadyApiMonitorRunType.PROJECT) {
            stop(true);
        }
    }

    @Override
    public void beforeRun(TestSuiteRunner testRunner, TestSuiteRunContext runContext) {
        if (monitorRunType == ReadyApiMonitorRunType.NONE) {
            monitorRunType = ReadyApiMonitorRunType.TEST_SUITE;
            startSoapUIMonitoring();
        }
    }

    @Override
    public void afterRun(TestSuiteRunner testRunner, TestSuiteRunContext runContext) {
        if (monitorRunType == ReadyApiMonitorRunType.TEST_SUITE) {
            stop(true);
        }
    }

    @Override
    public void beforeRun(TestCaseRunner testRunner, TestCaseRunContext runContext) {
        if (monitorRunType == ReadyApiMonitorRunType.NONE) {
            monitorRunType = ReadyApiMonitorRunType.TEST_CASE;
            startSoapUIMonitoring();
        }
    }

    @Override
    public void afterRun(TestCaseRunner testRunner, TestCaseRunContext runContext) {
        if (monitorRunType == ReadyApiMonitorRunType.TEST_CASE) {
            stop(true);
        }
    }

    @Override
    public void beforeStep(TestCaseRunner testRunner, TestCaseRunContext runContext, TestStep testStep) {
        // Reached with NONE only when no project, suite or case run has set the type first,
        // because those keep it non-NONE until their own after-event.
        if (monitorRunType == ReadyApiMonitorRunType.NONE) {
            monitorRunType = ReadyApiMonitorRunType.TEST_STEP;
            startSoapUIMonitoring();
        }
    }

    @Override
    public void afterStep(TestCaseRunner testRunner, TestCaseRunContext runContext, TestStepResult result) {
        if (monitorRunType == ReadyApiMonitorRunType.TEST_STEP) {
            stop(true);
        }
    }

    @Override
    public void beforeLoadTestRun(LoadTestRunner testRunner) {
        // Load tests get the LoadUI rule set, which adds a CPU rule that the SOAP set lacks.
        if (monitorRunType == ReadyApiMonitorRunType.NONE) {
            monitorRunType = ReadyApiMonitorRunType.LOADUI_TEST;
            startLoadUIMonitoring();
        }
    }

    @Override
    public void afterLoadTestRun(LoadTestRunner loadUITestRunner) {
        if (monitorRunType == ReadyApiMonitorRunType.LOADUI_TEST) {
            stop(true);
        }
    }

    @Override
    public void release() {
        stop(true);
    }
}
