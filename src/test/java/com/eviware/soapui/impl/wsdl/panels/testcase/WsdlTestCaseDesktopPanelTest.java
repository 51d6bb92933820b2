/*
 * Adds tags to a test case through its desktop panel on the Swing thread, then saves the project
 * and runs it with the command-line runner filtered by tag. Two tags are added and one is removed,
 * leaving smoke. The runner is given -T smoke and is expected to run only the tagged case. A
 * settings file in the temporary directory is installed first, before any other project code runs.
 */
package com.eviware.soapui.impl.wsdl.panels.testcase;

import com.eviware.soapui.DefaultSoapUICore;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlGroovyScriptTestStep;
import com.eviware.soapui.impl.wsdl.teststeps.registry.WsdlTestStepRegistry;
import com.eviware.soapui.tools.CmdLineOutputHandler;
import com.eviware.soapui.tools.SoapUITestCaseRunner;
import com.welvitro.ready.core.ApplicationEnvironment;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;

import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WsdlTestCaseDesktopPanelTest
{
	@TempDir
	Path dir;

	@Test
	void tagAddedInTheEditorIsSavedAndPickedByTheCommandLineRunner() throws Exception
	{
		// The core is set before the project is built, so its settings come from the temporary
		// directory.
		ApplicationEnvironment.setSoapUICore(new DefaultSoapUICore(dir.resolve("settings.xml").toFile()));
		String projectPath = dir.resolve("project.xml").toString();
		WsdlProject project = new WsdlProject(null, projectPath);
		WsdlTestSuite suite = project.addNewTestSuite("Suite");
		WsdlTestCase tagged = addCase(suite, "Tagged");
		addCase(suite, "Untagged");

		// A one-element array carries the panel out of the lambda, because a local variable used
		// in a lambda must be effectively final.
		WsdlTestCaseDesktopPanel[] panel = new WsdlTestCaseDesktopPanel[1];
		// invokeAndWait builds the panel and edits the tags on the event-dispatch thread, and it
		// returns only when that work is done, so the label check below sees the result.
		SwingUtilities.invokeAndWait(() -> {
			panel[0] = new WsdlTestCaseDesktopPanel(tagged);
			for (String tag : new String[]{"smoke", "slow"})
			{
				panel[0].tagField.setText(tag);
				panel[0].changeTag(true);
			}
			panel[0].tagField.setText("slow");
			// changeTag(false) removes the tag currently typed in the field, so after adding smoke
			// and slow, only smoke remains.
			panel[0].changeTag(false);
		});
		assertEquals("Tags: smoke", panel[0].tagsLabel.getText());
		project.save();

		StringBuilder out = new StringBuilder();
		SoapUITestCaseRunner runner = new SoapUITestCaseRunner();
		// Collects all runner output into one buffer, with error lines prefixed by ERROR, so the
		// checks below can search it.
		runner.setRunnerOutputHandler(new CmdLineOutputHandler()
		{
			public void println(String line)
			{
				out.append(line).append('\n');
			}

			public void printError(String line)
			{
				out.append("ERROR ").append(line).append('\n');
			}
		});
		// An exit code of 0 means the filtered run succeeded. Untagged must not appear anywhere in
		// the output.
		assertEquals(0, runner.runFromCommandLine(new String[]{"-T", "smoke", projectPath}));
		assertTrue(out.toString().contains("TestCase [Tagged] FINISHED"), out.toString());
		assertFalse(out.toString().contains("Untagged"), out.toString());
	}

	/**
	 * Each case gets one Groovy step that always passes, so a run's result depends only on which
	 * cases the tag filter selects.
	 */
	private static WsdlTestCase addCase(WsdlTestSuite suite, String name)
	{
		WsdlTestCase testCase = suite.addNewTestCase(name);
		((WsdlGroovyScriptTestStep) testCase.addTestStep(
				WsdlTestStepRegistry.getInstance().getFactory("groovy"), name + " step")).setScript("assert true");
		return testCase;
	}
}
