/*
 * Drives test suite and test case runs from the GUI and checks the suite editor's status, the test
 * monitor and the Allure result a GUI run writes. Each test is skipped without a display. Each one
 * starts from a fresh core, workspace, action registry and tabbed desktop in
 * ApplicationEnvironment, with a project holding one empty suite. addCase then adds cases of one
 * Groovy step each, whose assert passes or fails. The first test opens the suite editor through
 * its default action and runs the suite from the toolbar; the second opens a case editor and runs
 * it directly, with results going to a temporary folder.
 */
package com.welvitro.functional.actions.toolbar;

import com.eviware.soapui.DefaultSoapUICore;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.panels.testcase.WsdlTestCaseDesktopPanel;
import com.eviware.soapui.impl.wsdl.panels.testsuite.WsdlTestSuiteDesktopPanel;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlGroovyScriptTestStep;
import com.eviware.soapui.impl.wsdl.teststeps.registry.WsdlTestStepRegistry;
import com.eviware.soapui.model.support.AnyTestRunListenerAdapter;
import com.eviware.soapui.model.testsuite.TestSuiteRunContext;
import com.eviware.soapui.model.testsuite.TestSuiteRunner;
import com.eviware.soapui.report.allure.AllureRunReporter;
import com.eviware.soapui.support.action.SoapUIActionRegistry;
import com.eviware.soapui.support.action.swing.ActionListBuilder;
import com.eviware.soapui.ui.desktop.TabbedDesktop;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.functional.FunctionalActions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.awt.GraphicsEnvironment;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

class RunTestSuiteToolBarActionTest {
    @TempDir
    Path dir;

    private SoapUIActionRegistry registry;
    private WsdlTestSuite suite;

    @BeforeEach
    void openWorkspace() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        ApplicationEnvironment.setSoapUICore(new DefaultSoapUICore(dir.resolve("settings.xml").toFile()));
        WorkspaceImpl workspace = new WorkspaceImpl(dir.resolve("workspace.xml").toString(), null);
        ApplicationEnvironment.setWorkspace(workspace);
        registry = new SoapUIActionRegistry();
        // Kept in a field so the default action below is looked up in the same registry the
        // functional actions were added to.
        FunctionalActions.register(registry);
        SwingUtilities.invokeAndWait(() -> ApplicationEnvironment.setDesktop(new TabbedDesktop()));
        WsdlProject project = workspace.createProject("Shop", dir.resolve("shop-soapui-project.xml").toFile());
        suite = project.addNewTestSuite("Suite");
    }

    /**
     * Appends a case with one Groovy step named after the case plus step; the Allure test searches
     * the result for that step name.
     */
    private WsdlTestCase addCase(String name, String script) {
        WsdlTestCase testCase = suite.addNewTestCase(name);
        ((WsdlGroovyScriptTestStep) testCase.addTestStep(
                WsdlTestStepRegistry.getInstance().getFactory("groovy"), name + " step")).setScript(script);
        return testCase;
    }

    @Test
    void doubleClickOpensTheSuiteEditorWhoseToolbarRunsTheCases() throws Exception {
        addCase("Passing", "assert 1 + 1 == 2");
        addCase("Failing", "assert 1 + 1 == 3");
        // The suite's default action opens its editor, which getDesktopPanel then fetches from the
        // desktop.
        SwingUtilities.invokeAndWait(() ->
                new ActionListBuilder(registry).buildActionList(suite).performDefaultAction(null));
        WsdlTestSuiteDesktopPanel panel = (WsdlTestSuiteDesktopPanel) ApplicationEnvironment.getDesktop()
                .getDesktopPanel(suite);

        CountDownLatch finished = new CountDownLatch(1);
        // Added before the run starts, so afterRun cannot fire unseen.
        suite.addTestSuiteRunListener(new AnyTestRunListenerAdapter() {
            @Override
            public void afterRun(TestSuiteRunner testRunner, TestSuiteRunContext runContext) {
                finished.countDown();
            }
        });
        RunTestSuiteToolBarAction action = new RunTestSuiteToolBarAction();
        SwingUtilities.invokeAndWait(() -> {
            action.bindTo(suite);
            action.getToolbarAction().actionPerformed(null);
        });
        // Twenty seconds for both cases to run, or the test fails.
        assertTrue(finished.await(20, TimeUnit.SECONDS));
        // Drains the event queue so the panel has applied the final status before it is read.
        SwingUtilities.invokeAndWait(() -> { });

        // One failing case makes the whole suite FAILED, even though the other case passed.
        assertTrue(panel.getStatusText().startsWith("FAILED"), panel.getStatusText());
        // afterRun can fire while the suite is still listed as running, so this polls up to 100
        // times 50 ms before asserting it has left the monitor.
        for (int i = 0; i < 100 && ApplicationEnvironment.getTestMonitor().hasRunningTestModelItem(suite.getId()); i++) {
            Thread.sleep(50); // the runner leaves the monitor after its end-of-run listeners
        }
        assertFalse(ApplicationEnvironment.getTestMonitor().hasRunningTestModelItem(suite.getId()));
    }

    @Test
    void guiRunWritesAnAllureResultByDefault() throws Exception {
        WsdlTestCase testCase = addCase("Passing", "assert 1 + 1 == 2");
        Path results = dir.resolve("allure");
        // Sends Allure output to the temporary folder so the file can be read back below.
        ApplicationEnvironment.getSettings().setString(AllureRunReporter.RESULTS_FOLDER, results.toString());

        WsdlTestCaseDesktopPanel[] panel = new WsdlTestCaseDesktopPanel[1];
        SwingUtilities.invokeAndWait(() ->
                panel[0] = (WsdlTestCaseDesktopPanel) ApplicationEnvironment.getDesktop().showDesktopPanel(testCase));
        // The result file is read right after this call returns, with no wait, so the test needs
        // the run to have finished and written the file by then.
        panel[0].runModelItem(true);

        // The result file is named by the case id followed by -result.json.
        String result = Files.readString(results.resolve(testCase.getId() + "-result.json"), StandardCharsets.UTF_8);
        // Both the step name and a passed status have to appear somewhere in the JSON.
        assertTrue(result.contains("\"Passing step\"") && result.contains("\"passed\""), result);
    }
}
