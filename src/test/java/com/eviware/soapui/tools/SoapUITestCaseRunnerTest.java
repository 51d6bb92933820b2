package com.eviware.soapui.tools;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlGroovyScriptTestStep;
import com.eviware.soapui.impl.wsdl.teststeps.registry.WsdlTestStepRegistry;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SoapUITestCaseRunnerTest {
    @TempDir
    Path dir;

    private String projectPath;
    private final StringBuilder out = new StringBuilder();

    @BeforeEach
    void saveProject() throws Exception {
        projectPath = new File(dir.toFile(), "project.xml").getPath();
        WsdlProject project = new WsdlProject(null, projectPath);
        WsdlTestSuite suite = project.addNewTestSuite("Suite");
        addCase(project, suite, "Passing", "smoke", "assert 1 + 1 == 2");
        addCase(project, suite, "Failing", "slow", "assert 1 + 1 == 3");
        project.save();
    }

    private static void addCase(WsdlProject project, WsdlTestSuite suite, String name, String tag, String script) {
        WsdlTestCase testCase = suite.addNewTestCase(name);
        testCase.addTagId(project.addTag(tag).getId());
        ((WsdlGroovyScriptTestStep) testCase.addTestStep(
                WsdlTestStepRegistry.getInstance().getFactory("groovy"), name + " step")).setScript(script);
    }

    private int run(String... args) {
        SoapUITestCaseRunner runner = new SoapUITestCaseRunner();
        runner.setRunnerOutputHandler(new CmdLineOutputHandler() {
            public void println(String line) {
                out.append(line).append('\n');
            }

            public void printError(String line) {
                out.append("ERROR ").append(line).append('\n');
            }
        });
        return runner.runFromCommandLine(args);
    }

    @Test
    void exitCodeAndOutputFollowTheCasesTheTagsSelect() {
        assertEquals(0, run("-T", "smoke", projectPath));
        assertTrue(out.toString().contains("TestCase [Passing] FINISHED"), out.toString());
        assertFalse(out.toString().contains("Failing"));

        out.setLength(0);
        assertEquals(1, run("-T", "slow || smoke", projectPath));
        assertTrue(out.toString().contains("Step [Failing step] FAILED"), out.toString());
        assertTrue(out.toString().contains("TestCases run: 2, failed: 1"), out.toString());
    }

    @Test
    void unknownTagIsReportedAsNotFound() {
        assertEquals(2, run("-T", "nightly", projectPath));
        assertEquals("ERROR Tag not found: nightly\n", out.toString());
    }

    @Test
    void allureResultFileHoldsTheSteps() throws Exception {
        File results = new File(dir.toFile(), "allure-results");
        assertEquals(0, run("-c", "Passing", "-a", results.getPath(), projectPath));

        File[] files = results.listFiles((d, name) -> name.endsWith("-result.json"));
        assertEquals(1, files.length);
        String json = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(json.contains("\"name\":\"Passing step\""), json);
        assertTrue(json.contains("\"status\":\"passed\""), json);
    }
}
