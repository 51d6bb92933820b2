package com.eviware.soapui.impl.wsdl;

import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCaseRunner;
import com.eviware.soapui.model.testsuite.TestCaseRunner;
import com.eviware.soapui.model.testsuite.TestSuiteRunContext;
import com.eviware.soapui.model.testsuite.TestSuiteRunListener;
import com.eviware.soapui.model.testsuite.TestSuiteRunner;
import com.welvitro.functional.actions.toolbar.notification.TestModelItemStartedMessage;
import com.welvitro.functional.actions.toolbar.notification.TestModelItemStoppedMessage;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.Registries;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the test cases of a suite one after the other; the suite fails when one of them fails.
 */
public class WsdlTestSuiteRunner implements TestSuiteRunner, TestSuiteRunContext, Runnable {
    private final WsdlTestSuite testSuite;
    private final List<TestCaseRunner> results = new CopyOnWriteArrayList<>();
    private final Map<String, Object> properties = new ConcurrentHashMap<>();
    private volatile Status status = Status.INITIALIZED;
    private volatile String reason;
    private volatile WsdlTestCaseRunner currentRunner;
    private long startTime;
    private long timeTaken;
    private Thread thread;

    public WsdlTestSuiteRunner(WsdlTestSuite testSuite) {
        this.testSuite = testSuite;
    }

    public WsdlTestSuite getTestSuite() {
        return testSuite;
    }

    public List<TestCaseRunner> getResults() {
        return results;
    }

    public Status getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public long getTimeTaken() {
        return status == Status.RUNNING ? System.currentTimeMillis() - startTime : timeTaken;
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    public boolean hasProperty(String name) {
        return properties.containsKey(name);
    }

    public void start(boolean async) {
        status = Status.RUNNING;
        if (async) {
            thread = new Thread(this, "TestSuite runner for [" + testSuite.getName() + "]");
            thread.start();
        } else {
            run();
        }
    }

    public void waitUntilFinished() throws InterruptedException {
        if (thread != null) {
            thread.join();
        }
    }

    public void cancel(String reason) {
        if (status == Status.RUNNING || status == Status.INITIALIZED) {
            this.reason = reason;
            status = Status.CANCELED;
            WsdlTestCaseRunner runner = currentRunner;
            if (runner != null) {
                runner.cancel(reason);
            }
        }
    }

    public void run() {
        status = Status.RUNNING;
        startTime = System.currentTimeMillis();
        ApplicationEnvironment.getTestMonitor().addRunningTest(testSuite);
        EventBus.getEventBus().post(new TestModelItemStartedMessage(testSuite.getId()));
        List<TestSuiteRunListener> listeners = new ArrayList<>(testSuite.getTestSuiteRunListeners());
        listeners.addAll(Registries.getListenerRegistry().getListeners(TestSuiteRunListener.class));
        for (TestSuiteRunListener listener : listeners) {
            listener.beforeRun(this, this);
        }
        for (WsdlTestCase testCase : testSuite.getTestCaseList()) {
            if (status == Status.CANCELED) {
                break;
            }
            for (TestSuiteRunListener listener : listeners) {
                listener.beforeTestCase(this, this, testCase);
            }
            WsdlTestCaseRunner runner = new WsdlTestCaseRunner(testCase);
            currentRunner = runner;
            runner.run();
            results.add(runner);
            for (TestSuiteRunListener listener : listeners) {
                listener.afterTestCase(this, this, runner);
            }
            if (runner.getStatus() == Status.FAILED && status == Status.RUNNING) {
                status = Status.FAILED;
                reason = "TestCase [" + testCase.getName() + "] failed";
            }
        }
        currentRunner = null;
        if (status == Status.RUNNING) {
            status = Status.FINISHED;
        }
        timeTaken = System.currentTimeMillis() - startTime;
        for (TestSuiteRunListener listener : listeners) {
            listener.afterRun(this, this);
        }
        ApplicationEnvironment.getTestMonitor().removeRunningTest(testSuite);
        EventBus.getEventBus().post(new TestModelItemStoppedMessage(testSuite.getId()));
    }
}
