/*
 * Collects test case and test step results during a project run and writes them as Allure result
 * files into a private temporary directory. The collector is attached as a project listener. It
 * then registers itself on each test suite, and through that on each test case, while they run.
 * From there it receives the case and step events, which it turns into Allure TestResult and
 * StepResult entries through an AllureLifecycle that writes to the same directory. reset must be
 * called before a run: it reads the enable setting, empties the directory and writes the
 * environment file. Collection is skipped when the setting is off or the directory could not be
 * created.
 */
package com.eviware.soapui.report.allure;

import com.eviware.soapui.SoapUIProSettings;
import com.eviware.soapui.model.testsuite.ProjectRunContext;
import com.eviware.soapui.model.testsuite.ProjectRunListener;
import com.eviware.soapui.model.testsuite.ProjectRunner;
import com.eviware.soapui.model.testsuite.TestCase;
import com.eviware.soapui.model.testsuite.TestCaseRunContext;
import com.eviware.soapui.model.testsuite.TestCaseRunner;
import com.eviware.soapui.model.testsuite.TestRunListener;
import com.eviware.soapui.model.testsuite.TestRunner;
import com.eviware.soapui.model.testsuite.TestStep;
import com.eviware.soapui.model.testsuite.TestStepResult;
import com.eviware.soapui.model.testsuite.TestSuite;
import com.eviware.soapui.model.testsuite.TestSuiteRunContext;
import com.eviware.soapui.model.testsuite.TestSuiteRunListener;
import com.eviware.soapui.model.testsuite.TestSuiteRunner;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.ReadyApiCoreModule;
import com.welvitro.ready.util.FileRemover;

import io.qameta.allure.AllureLifecycle;
import io.qameta.allure.FileSystemResultsWriter;
import io.qameta.allure.model.Label;
import io.qameta.allure.model.Parameter;
import io.qameta.allure.model.Status;
import io.qameta.allure.model.StatusDetails;
import io.qameta.allure.model.StepResult;
import io.qameta.allure.model.TestResult;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.function.Consumer;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AllureReportCollector
		implements TestRunListener, TestSuiteRunListener,
		ProjectRunListener {
	/**
	 * Only declared here; the collector itself writes to the temporary directory from
	 * getAllureDataDirectory.
	 */
	public static final String ALLURE_DEFAULT_DIRECTORY = "allure-results";

	private static final MessageSupport messages = MessageSupport
			.getMessages(AllureReportCollector.class);
	private static final Logger log = LoggerFactory.getLogger(AllureReportCollector.class);
	private static final String ENVIRONMENT_FILE_NAME = "environment.properties";
	private static final String LABEL_SUITE_NAME = "suite";
	private static final String PREFIX_TMP_DIR = "rallr-";

	/**
	 * Maps test case id to its open Allure result, from beforeRun until afterRun writes it; a
	 * second start with the same id replaces the entry.
	 */
	private Map<String, TestResult> testCasesCollection = new HashMap<>();
	/**
	 * Set to null when the directory could not be created, which switches off collection in every
	 * guarded method.
	 */
	private String tempDir;
	private AllureLifecycle lifecycle;
	/**
	 * Starts as false, so collection is on until reset reads the setting.
	 */
	private boolean skipCollectData;

	public AllureReportCollector() {
		try {
			// The prefix makes the directories easy to spot among other temp files; the directory
			// is also registered with FileRemover.
			Path path = Files.createTempDirectory(PREFIX_TMP_DIR);
			tempDir = path.toString();
			// The lifecycle writes result files into the same directory that reset cleans and
			// getAllureDataDirectory exposes.
			lifecycle = new AllureLifecycle(new FileSystemResultsWriter(path));
			FileRemover.addFileToDelete(new File(tempDir));
		} catch (IOException ioe) {
			log.error(messages.get("AllureReportCollector.TempDirectory.Create"), ioe);
			tempDir = null;
			lifecycle = null;
		}
	}

	/**
	 * Deletes the whole temporary directory; a failed delete is ignored, and after release the
	 * directory path is still returned.
	 */
	public void release() {
		if (StringUtils.hasContent(tempDir)) {
			try {
				FileUtils.deleteDirectory(new File(tempDir));
			} catch (IOException ignore) {
			}
		}
	}

	public String getAllureDataDirectory() {
		return tempDir;
	}

	private void writeEnvironmentProperties(Properties properties) {
		try {

			// Writes to a fixed name inside the results directory, so each reset overwrites the
			// previous file.
			try (FileWriter fileWriter = new FileWriter(new File(tempDir, ENVIRONMENT_FILE_NAME))) {
				properties.store(fileWriter, ReadyApiCoreModule.READY_API_TITLE + System.lineSeparator());
			}

		} catch (IOException ioe) {
			log.error(messages.get("AllureReportCollector.Environment.Create.Error"), ioe);
		}
	}

	private void generateEnvironment() {
		// Copies every JVM system property into the report environment.
		Properties properties = System.getProperties();
		writeEnvironmentProperties(properties);
	}

	public void reset() {
		// The setting defaults to true, so reports are collected unless they are switched off
		// explicitly.
		skipCollectData = !ApplicationEnvironment
				.getSettings()
				.getBoolean("Enable Allure Reports",
						Boolean.parseBoolean("true"));

		if (!skipCollectData && tempDir != null) {

			// Discards any results still open from an earlier run, so a case that never reached
			// afterRun is not written later.
			testCasesCollection.clear();

			try {
				File reportDirectory = new File(tempDir);
				// Deletes earlier result files but keeps the directory, so the lifecycle's writer
				// can still target it.
				FileUtils.cleanDirectory(reportDirectory);
			} catch (IOException ioe) {
				log.warn(messages.get("AllureReportCollector.ReportDirectory.Clean.Error"), ioe);
			}

			// Runs after the clean, or the new environment file would be deleted again.
			this.generateEnvironment();
		}
	}

	@Override
	public void beforeRun(TestCaseRunner testRunner, TestCaseRunContext runContext) {
		if (!skipCollectData
				&& tempDir != null) {
			TestCase testCase = runContext.getTestCase();

			TestResult testCaseAllureResult = new TestResult();
			testCaseAllureResult.setStart(System.currentTimeMillis());
			// The test case id is both the Allure uuid and the map key, so afterRun,
			// updateTestCase and stopTestCase can all find the result by id alone.
			testCaseAllureResult.setUuid(testCase.getId());
			testCaseAllureResult.setName(testCase.getName());
			testCaseAllureResult.setDescription(messages.get("AllureReportCollector.Result.TestCase.Description"));

			Label labelSuite = new Label();
			labelSuite.setName(LABEL_SUITE_NAME);
			labelSuite.setValue(testCase.getTestSuite().getLabel());
			// Groups results by suite in the report, using the suite label.
			testCaseAllureResult.setLabels(Collections.singletonList(labelSuite));

			testCasesCollection.put(testCase.getId(), testCaseAllureResult);
			// Scheduling must come before starting, because the lifecycle only starts test cases
			// it already holds.
			lifecycle.scheduleTestCase(testCaseAllureResult);
			lifecycle.startTestCase(testCaseAllureResult.getUuid());
		}
	}

	@Override
	public void afterRun(final TestCaseRunner testRunner, TestCaseRunContext runContext) {
		// Unlike the other handlers this one does not check tempDir, but the map can only hold
		// entries added while tempDir was set, so nothing is done without it.
		if (skipCollectData) return;
		TestCase testCase = testRunner.getTestCase();
		if (testCasesCollection.containsKey(testCase.getId())) {
			lifecycle.updateTestCase(runContext.getTestCase().getId(), new Consumer<TestResult>() {
				@Override
				public void accept(TestResult testResult) {
					// An INITIALIZED or RUNNING runner leaves the status unset. Otherwise CANCELED
					// becomes SKIPPED, FAILED becomes FAILED and FINISHED becomes PASSED; any
					// other status leaves it unset too.
					if (!TestRunner.Status.INITIALIZED.equals(testRunner.getStatus())
							&& !TestRunner.Status.RUNNING.equals(testRunner.getStatus())) {
						if (TestRunner.Status.CANCELED.equals(testRunner.getStatus())) {
							testResult.setStatus(Status.SKIPPED);
						}
						if (TestRunner.Status.FAILED.equals(testRunner.getStatus())) {
							testResult.setStatus(Status.FAILED);
						}
						if (TestRunner.Status.FINISHED.equals(testRunner.getStatus())) {
							testResult.setStatus(Status.PASSED);
						}
					}
				}
			});
		}

		// Stopping before writing records the end time in the written file, and removing the entry
		// stops a repeated afterRun from writing the case twice.
		if (testCasesCollection.containsKey(testCase.getId())) {
			lifecycle.stopTestCase(testCase.getId());
			lifecycle.writeTestCase(testCase.getId());
			testCasesCollection.remove(testCase.getId());
		}
	}

	@Override
	public void beforeStep(TestCaseRunner testRunner, TestCaseRunContext runContext) {
		if (!skipCollectData && tempDir != null) {
			// Delegates with the runner's current step, so both beforeStep forms record the step
			// the same way.
			beforeStep(testRunner, runContext, runContext.getCurrentStep());
		}
	}

	@Override
	public void beforeStep(TestCaseRunner testRunner, TestCaseRunContext runContext, TestStep testStep) {
		if (!skipCollectData && tempDir != null) {
			StepResult stepResult = new StepResult();
			stepResult.setName(testStep.getName());
			stepResult.setDescription(messages.get("AllureReportCollector.Result.TestStep.Description"));
			// The step is attached to its test case by case id and uses its own step id as uuid,
			// which afterStep later uses for updateStep and stopStep.
			lifecycle.startStep(testStep.getTestCase().getId(), testStep.getId(), stepResult);
		}
	}

	@Override
	public void afterStep(final TestCaseRunner testRunner, TestCaseRunContext runContext, final TestStepResult result) {
		if (!skipCollectData && tempDir != null) {
			final TestStep currentStep = result.getTestStep();
			lifecycle.updateStep(currentStep.getId(), new Consumer<StepResult>() {
				@Override
				public void accept(StepResult stepResult) {
					// OK, FAILED and CANCELED map to PASSED, FAILED and SKIPPED; any other step
					// status leaves the Allure status unset.
					switch (result.getStatus()) {
						case OK:
							stepResult.setStatus(Status.PASSED);
							break;
						case FAILED:
							stepResult.setStatus(Status.FAILED);
							break;
						case CANCELED:
							stepResult.setStatus(Status.SKIPPED);
							break;
					}
					StatusDetails sd = new StatusDetails();
					sd.setMessage(messages.get("AllureReportCollector.Result.StatusDetails.Message"));
					stepResult.setStatusDetails(sd);
					String details = "";
					// The full message log is attached only when the case's complete-message-logs
					// setting is on; otherwise details stays empty and no parameter is added.
					if (testRunner.getTestCase().getSettings().getBoolean(SoapUIProSettings.COMPLETE_MESSAGE_LOGS)) {
						StringWriter stringWriter = new StringWriter();
						PrintWriter writer = new PrintWriter(stringWriter);
						result.writeTo(writer);
						details = stringWriter.toString();
					}
					if (StringUtils.hasContent(details)) {
						Parameter param = new Parameter();
						param.setName(messages.get("AllureReportCollector.Result.TestStep.Parameter.Name"));
						param.setValue(details);
						stepResult.setParameters(Collections.singletonList(param));
					}
				}
			});
			// Runs after the update so the step is closed with its final status and details.
			lifecycle.stopStep(currentStep.getId());
		}

	}

	@Override
	public void beforeRun(TestSuiteRunner testRunner, TestSuiteRunContext runContext) {

	}

	@Override
	public void afterRun(TestSuiteRunner testRunner, TestSuiteRunContext runContext) {

	}

	@Override
	public void beforeTestCase(TestSuiteRunner testRunner, TestSuiteRunContext runContext, TestCase testCase) {
		// Registers for this test case's step and case events only for the duration of the case,
		// and afterTestCase removes the registration.
		testCase.addTestRunListener(this);
	}

	@Override
	public void afterTestCase(TestSuiteRunner testRunner, TestSuiteRunContext runContext,
							  TestCaseRunner testCaseRunner) {
		testCaseRunner.getTestCase().removeTestRunListener(this);
	}

	@Override
	public void beforeTestSuite(ProjectRunner projectRunner, ProjectRunContext runContext, TestSuite testSuite) {
		// Hooks into each suite as it starts, so suite listeners are added and removed per suite
		// and do not build up across runs.
		testSuite.addTestSuiteRunListener(this);
	}

	@Override
	public void afterTestSuite(ProjectRunner projectRunner, ProjectRunContext runContext, TestSuiteRunner testRunner) {
		testRunner.getTestSuite().removeTestSuiteRunListener(this);
	}

	@Override
	public void beforeRun(ProjectRunner projectRunner, ProjectRunContext context) {
	}

	@Override
	public void afterRun(ProjectRunner projectRunner, ProjectRunContext context) {
	}
}
