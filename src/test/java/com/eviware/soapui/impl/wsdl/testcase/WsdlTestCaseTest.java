/*
 * Runs a saved test case of Groovy steps and checks its results before and after a reload. In the
 * first test, the Put step stores a value in the shared run context and the Check step reads it,
 * so the two steps must run in that order. A response SLA assertion of 5 ms is then added to
 * Check, which sleeps 30 ms, and the project is saved, reloaded and run again, now failing on the
 * second step. The second test shows that a failing step ends the run before the next step runs.
 */
package com.eviware.soapui.impl.wsdl.testcase;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlGroovyScriptTestStep;
import com.eviware.soapui.impl.wsdl.teststeps.assertions.basic.ResponseSLAAssertion;
import com.eviware.soapui.impl.wsdl.teststeps.registry.WsdlTestStepRegistry;
import com.eviware.soapui.model.testsuite.TestRunner.Status;
import com.eviware.soapui.model.testsuite.TestStepResult.TestStepStatus;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WsdlTestCaseTest
{
	@TempDir
	Path dir;

	@Test
	void twoStepsPassAndAFailingAssertionFailsTheSavedCase() throws Exception
	{
		String path = new File(dir.toFile(), "project.xml").getPath();
		WsdlProject project = new WsdlProject(null, path);
		WsdlTestCase testCase = project.addNewTestSuite("Suite").addNewTestCase("Case");
		WsdlGroovyScriptTestStep first = (WsdlGroovyScriptTestStep) testCase
				.addTestStep(WsdlTestStepRegistry.getInstance().getFactory("groovy"), "Put");
		// The script's last expression, put, becomes the step's result property, which is checked
		// below.
		first.setScript("context.value = 42; 'put'");
		WsdlGroovyScriptTestStep second = (WsdlGroovyScriptTestStep) testCase
				.addTestStep(WsdlTestStepRegistry.getInstance().getFactory("groovy"), "Check");
		// The 30 ms sleep is what later exceeds the 5 ms SLA. With no assertion on the step, it
		// only slows the step down.
		second.setScript("assert context.value == 42; sleep(30)");
		project.save();

		WsdlTestCaseRunner runner = testCase.run(false);
		// On failure, the messages of the last step result are shown.
		assertEquals(Status.FINISHED, runner.getStatus(), String.join("\n", runner.getResults().get(runner.getResults().size() - 1).getMessages()));
		assertEquals(2, runner.getResults().size());
		assertEquals("put", first.getPropertyValue("result"));

		((ResponseSLAAssertion) second.addAssertion(ResponseSLAAssertion.ID)).setSLA("5");
		// Saving again stores the new assertion, so the reloaded project has one assertion on the
		// second step.
		project.save();

		WsdlProject reopened = WsdlProject.load(null, path);
		WsdlTestCase reloaded = reopened.getTestSuiteAt(0).getTestCaseAt(0);
		assertEquals(1, ((WsdlGroovyScriptTestStep) reloaded.getTestStepAt(1)).getAssertionCount());
		runner = reloaded.run(false);
		assertEquals(Status.FAILED, runner.getStatus());
		assertEquals(TestStepStatus.OK, runner.getResults().get(0).getStatus());
		assertEquals(TestStepStatus.FAILED, runner.getResults().get(1).getStatus());
		assertTrue(String.join("\n", runner.getResults().get(1).getMessages()).contains("exceeds the SLA of 5 ms"));
	}

	@Test
	void aFailingStepStopsTheRun()
	{
		WsdlProject project = new WsdlProject(null, null);
		WsdlTestCase testCase = project.addNewTestSuite("Suite").addNewTestCase("Case");
		((WsdlGroovyScriptTestStep) testCase.addTestStep(WsdlTestStepRegistry.getInstance().getFactory("groovy"), "Fail"))
				.setScript("assert 1 == 2");
		// The second step is never reached, so exactly one result is expected.
		testCase.addTestStep(WsdlTestStepRegistry.getInstance().getFactory("groovy"), "Never");

		WsdlTestCaseRunner runner = testCase.run(false);
		assertEquals(Status.FAILED, runner.getStatus());
		assertEquals(1, runner.getResults().size());
		assertTrue(String.join("\n", runner.getResults().get(0).getMessages()).contains("1 == 2"));
	}
}
