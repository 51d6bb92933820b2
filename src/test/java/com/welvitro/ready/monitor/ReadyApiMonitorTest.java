/*
 * Tests the monitor through the process-wide EventBus. A period rule must hold through its whole
 * period before ReadyApiMonitorTask posts a confirmed notification, and the task posts an
 * unconfirmed one once the rule stops holding. The panel shows the highest-ranked active
 * notification and hides when that one clears. During a test case run the monitor reports a module
 * type, and it posts a stop command afterwards. Each test registers its listener in try/finally,
 * because the bus is shared across tests.
 */
package com.welvitro.ready.monitor;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlGroovyScriptTestStep;
import com.eviware.soapui.impl.wsdl.teststeps.registry.WsdlTestStepRegistry;
import com.eviware.soapui.model.support.TestRunListenerAdapter;
import com.eviware.soapui.model.testsuite.TestCaseRunContext;
import com.eviware.soapui.model.testsuite.TestCaseRunner;
import com.eviware.soapui.model.testsuite.TestStep;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.module.ModuleType;
import com.welvitro.ready.monitor.events.ReadyApiMonitorRuleNotification;
import com.welvitro.ready.monitor.events.ReadyApiMonitorStopCommand;
import com.welvitro.ready.monitor.rules.ReadyApiMonitorPeriodRule;
import com.welvitro.ready.monitor.rules.ReadyApiMonitorRuleType;
import com.welvitro.ready.panels.NotificationPanel.NotificationType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import net.engio.mbassy.listener.Handler;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ReadyApiMonitorTest {

    /**
     * A period rule whose condition is the volatile holds flag: the test thread sets it and the
     * task reads it. The type and WARNING level are fixed.
     */
    static class Rule extends ReadyApiMonitorPeriodRule {
        volatile boolean holds;

        Rule(String message, int periodMs) {
            super(message, NotificationType.WARNING, periodMs);
        }

        public boolean doIsConformed() {
            return holds;
        }

        public ReadyApiMonitorRuleType getRuleType() {
            return ReadyApiMonitorRuleType.SOAPUI_RAM_WARNING;
        }
    }

    /**
     * Collects rule notifications in a copy-on-write list, so the test thread can read it while
     * handlers add to it. It releases the latch on the first stop command.
     */
    public static class Recorder {
        final List<Object> messages = new CopyOnWriteArrayList<>();
        final CountDownLatch stopped = new CountDownLatch(1);

        @Handler
        public void onRule(ReadyApiMonitorRuleNotification notification) {
            messages.add(notification);
        }

        @Handler
        public void onStop(ReadyApiMonitorStopCommand command) {
            stopped.countDown();
        }
    }

    @Test
    void ruleHoldingForItsPeriodIsPostedAndCleared() throws Exception {
        Recorder recorder = new Recorder();
        EventBus.getEventBus().register(recorder);
        try {
            Rule rule = new Rule("low memory", 1000);
            ReadyApiMonitorTask task = new ReadyApiMonitorTask(rule, 1);
            rule.holds = true;
            // Two runs 10 ms apart with the rule holding fall far inside the 1000 ms period, so
            // nothing may be posted. The 100 ms sleep gives a wrong post time to arrive.
            task.run();
            Thread.sleep(10);
            task.run();
            Thread.sleep(100);
            assertTrue(recorder.messages.isEmpty(), "not posted before the period has passed");

            // The rule has now held for about 1110 ms, past its 1000 ms period, so this run posts
            // the confirmed notification.
            Thread.sleep(1000);
            task.run();
            awaitMessages(recorder, 1);
            // Once the rule stops holding, the next run posts the cleared notification, which has
            // isRuleConfirmed false.
            rule.holds = false;
            task.run();
            awaitMessages(recorder, 2);
            assertEquals(2, recorder.messages.size());
            ReadyApiMonitorRuleNotification posted = (ReadyApiMonitorRuleNotification) recorder.messages.get(0);
            ReadyApiMonitorRuleNotification cleared = (ReadyApiMonitorRuleNotification) recorder.messages.get(1);
            assertTrue(posted.isRuleConfirmed());
            assertEquals(rule, posted.getRule());
            assertFalse(cleared.isRuleConfirmed());
        } finally {
            EventBus.getEventBus().unregister(recorder);
        }
    }

    /**
     * Polls every 20 ms until the count is reached or 5 s pass. It never fails itself; the size
     * assertion after it catches a timeout.
     */
    private static void awaitMessages(Recorder recorder, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (recorder.messages.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    @Test
    void panelShowsTheHighestPriorityAndHidesWhenItClears() {
        ReadyApiMonitorPanel panel = new ReadyApiMonitorPanel(null);
        try {
            Rule low = new Rule("minimum heap", 0);
            Rule high = new Rule("out of memory", 0);
            // The third argument ranks notifications. High is posted with 2, above both low posts
            // (0, then 1), so the panel shows high's message.
            EventBus.getEventBus().post(new ReadyApiMonitorRuleNotification(low, true, 0));
            EventBus.getEventBus().post(new ReadyApiMonitorRuleNotification(high, true, 2));
            EventBus.getEventBus().post(new ReadyApiMonitorRuleNotification(low, true, 1));
            // The assertions follow the posts directly, so these posts must reach the panel before
            // post returns.
            assertTrue(panel.isVisible());
            assertEquals("out of memory", ((com.welvitro.ready.panels.NotificationPanel) panel.getComponent(0)).getMessage());

            // Clearing high hides the whole panel, although low's last notification was a
            // confirmed one.
            EventBus.getEventBus().post(new ReadyApiMonitorRuleNotification(high, false, 2));
            assertFalse(panel.isVisible());
        } finally {
            panel.release();
        }
    }

    @Test
    void monitorStartsWithATestCaseRunAndStopsAfterIt() throws Exception {
        // A project with one suite, one case and one Groovy step that sleeps 10 ms gives the run a
        // step in which the listener can look at the monitor.
        WsdlTestCase testCase = new WsdlProject(null, null).addNewTestSuite("Suite").addNewTestCase("Case");
        ((WsdlGroovyScriptTestStep) testCase.addTestStep(WsdlTestStepRegistry.getInstance().getFactory("groovy"), "Step"))
                .setScript("sleep(10)");
        // A one-element array lets the anonymous listener hand out the module type it saw while
        // the step ran.
        ModuleType[] duringRun = new ModuleType[1];
        testCase.addTestRunListener(new TestRunListenerAdapter() {
            @Override
            public void beforeStep(TestCaseRunner testRunner, TestCaseRunContext runContext, TestStep testStep) {
                duringRun[0] = ReadyApiMonitor.getModuleType();
            }
        });
        Recorder recorder = new Recorder();
        EventBus.getEventBus().register(recorder);
        try {
            testCase.run(false);
            // Waits up to 5 s for the stop command that must follow the end of the run.
            assertTrue(recorder.stopped.await(5, TimeUnit.SECONDS));
        } finally {
            EventBus.getEventBus().unregister(recorder);
        }
        // While the step ran the module type was SOAPUI_NG; after the stop it is null.
        assertEquals(ModuleType.SOAPUI_NG, duringRun[0]);
        assertNull(ReadyApiMonitor.getModuleType());
    }
}
