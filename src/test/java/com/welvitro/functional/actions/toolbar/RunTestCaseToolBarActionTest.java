/*
 * Runs a one-step REST test case through the run toolbar action and checks the test case editor's
 * status text, first after a pass and then after a fail. The test needs a display and is skipped
 * when headless. Before any editor opens, it sets a core, a workspace, the functional actions and
 * a tabbed desktop in ApplicationEnvironment. A local server on a free port answers with an empty
 * 200, and the step's valid-status assertion decides the outcome: 200 passes, and changing it to
 * 201 makes the same response fail.
 */
package com.welvitro.functional.actions.toolbar;

import com.eviware.soapui.DefaultSoapUICore;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.rest.RestMethod;
import com.eviware.soapui.impl.rest.RestService;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.panels.testcase.WsdlTestCaseDesktopPanel;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.teststeps.RestTestRequestStep;
import com.eviware.soapui.impl.wsdl.teststeps.registry.RestRequestStepFactory;
import com.eviware.soapui.model.support.TestRunListenerAdapter;
import com.eviware.soapui.model.testsuite.TestCaseRunContext;
import com.eviware.soapui.model.testsuite.TestCaseRunner;
import com.eviware.soapui.security.assertion.ValidHttpStatusCodesAssertion;
import com.eviware.soapui.support.action.SoapUIActionRegistry;
import com.eviware.soapui.ui.desktop.TabbedDesktop;
import com.sun.net.httpserver.HttpServer;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.functional.FunctionalActions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.awt.GraphicsEnvironment;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

class RunTestCaseToolBarActionTest {
    @TempDir
    Path dir;

    @Test
    void toolbarRunShowsThePassingAndThenFailingResultInTheTestCaseEditor() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        ApplicationEnvironment.setSoapUICore(new DefaultSoapUICore(dir.resolve("settings.xml").toFile()));
        WorkspaceImpl workspace = new WorkspaceImpl(dir.resolve("workspace.xml").toString(), null);
        ApplicationEnvironment.setWorkspace(workspace);
        FunctionalActions.register(new SoapUIActionRegistry());
        // The desktop is created on the event thread, where Swing components belong.
        SwingUtilities.invokeAndWait(() -> ApplicationEnvironment.setDesktop(new TabbedDesktop()));

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // The finally stops the server even when an assertion in the block fails.
        try {
            WsdlProject project = workspace.createProject("Shop", dir.resolve("shop-soapui-project.xml").toFile());
            RestService service = (RestService) project.addNewInterface("Orders API", "rest");
            service.addEndpoint("http://127.0.0.1:" + server.getAddress().getPort());
            RestMethod method = service.addNewResource("Orders", "/orders").addNewMethod("List");
            WsdlTestCase testCase = project.addNewTestSuite("Suite").addNewTestCase("Case");
            RestTestRequestStep step = (RestTestRequestStep) testCase.insertTestStep(
                    RestRequestStepFactory.createConfig(method, "List orders"), -1);
            ValidHttpStatusCodesAssertion assertion =
                    (ValidHttpStatusCodesAssertion) step.addAssertion(ValidHttpStatusCodesAssertion.ID);
            assertion.setCodes("200");

            RunTestCaseToolBarAction action = new RunTestCaseToolBarAction();
            WsdlTestCaseDesktopPanel panel = runFromToolbar(action, testCase);
            assertTrue(panel.getStatusText().startsWith("FINISHED"), panel.getStatusText());

            // Only the expected code changes; the server still answers 200, so the second run has
            // to fail on this assertion.
            assertion.setCodes("201");
            panel = runFromToolbar(action, testCase);
            assertTrue(panel.getStatusText().startsWith("FAILED"), panel.getStatusText());
        } finally {
            server.stop(0);
        }
    }

    /**
     * Returns the editor panel after one toolbar run has ended and the test monitor no longer
     * lists the case. The monitor wait gives up after 100 polls of 50 ms, about 5 seconds, and
     * then the status is read anyway.
     */
    private static WsdlTestCaseDesktopPanel runFromToolbar(RunTestCaseToolBarAction action, WsdlTestCase testCase)
            throws Exception {
        // the editor is opened first, so its run listener reports before the one that ends the wait
        WsdlTestCaseDesktopPanel[] panel = new WsdlTestCaseDesktopPanel[1];
        SwingUtilities.invokeAndWait(() ->
                panel[0] = (WsdlTestCaseDesktopPanel) ApplicationEnvironment.getDesktop().showDesktopPanel(testCase));
        CountDownLatch finished = new CountDownLatch(1);
        // The listener removes itself, so calling this method twice does not leave an old listener
        // counting down a latch nobody waits on.
        testCase.addTestRunListener(new TestRunListenerAdapter() {
            @Override
            public void afterRun(TestCaseRunner testRunner, TestCaseRunContext runContext) {
                testCase.removeTestRunListener(this);
                finished.countDown();
            }
        });
        SwingUtilities.invokeAndWait(() -> {
            // Binding and firing both run on the event thread, with a null event passed to
            // actionPerformed.
            action.bindTo(testCase);
            action.getToolbarAction().actionPerformed(null);
        });
        // Fails the test if the run has not ended within 10 seconds.
        assertTrue(finished.await(10, TimeUnit.SECONDS));
        for (int i = 0; i < 100 && ApplicationEnvironment.getTestMonitor().hasRunningTestModelItem(testCase.getId()); i++) {
            Thread.sleep(50); // the runner leaves the monitor after its end-of-run listeners (Allure writes there)
        }
        // An empty task returns only after the events queued before it have run, so status updates
        // posted by the run are applied before the status is read.
        SwingUtilities.invokeAndWait(() -> { });
        return panel[0];
    }
}
