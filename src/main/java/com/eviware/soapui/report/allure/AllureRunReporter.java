/*
 * Writes Allure results for a test case or suite run. When the setting is on, attachTo registers a
 * collector and a fresh reporter as run listeners and stores a way to remove both. After the run,
 * finish detaches them, copies whatever the collector gathered to the results folder and releases
 * the collector.
 */
package com.eviware.soapui.report.allure;

import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.support.AnyTestRunListenerAdapter;
import com.eviware.soapui.model.testsuite.TestCaseRunContext;
import com.eviware.soapui.model.testsuite.TestCaseRunner;
import com.eviware.soapui.model.testsuite.TestSuiteRunContext;
import com.eviware.soapui.model.testsuite.TestSuiteRunner;
import com.welvitro.ready.core.ApplicationEnvironment;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AllureRunReporter extends AnyTestRunListenerAdapter {
	public static final String ENABLE_ALLURE_REPORTS = "Enable Allure Reports";
	public static final String RESULTS_FOLDER = "Allure Results Folder";

	private static final Logger log = LoggerFactory.getLogger(AllureRunReporter.class);

	private final AllureReportCollector collector = new AllureReportCollector();
	private Runnable detach;

	private AllureRunReporter() {
		collector.reset();
	}

	private static boolean isEnabled() {
		// Reports stay on unless the setting is explicitly false.
		return ApplicationEnvironment.getSettings().getBoolean(ENABLE_ALLURE_REPORTS, true);
	}

	public static void attachTo(WsdlTestCase testCase) {
		if (isEnabled()) {
			AllureRunReporter reporter = new AllureRunReporter();
			testCase.addTestRunListener(reporter.collector);
			testCase.addTestRunListener(reporter);
			// The detach closure captures its target, so finish works the same way for cases and
			// suites.
			reporter.detach = () -> {
				testCase.removeTestRunListener(reporter.collector);
				testCase.removeTestRunListener(reporter);
			};
		}
	}

	public static void attachTo(WsdlTestSuite testSuite) {
		if (isEnabled()) {
			AllureRunReporter reporter = new AllureRunReporter();
			testSuite.addTestSuiteRunListener(reporter.collector);
			testSuite.addTestSuiteRunListener(reporter);
			reporter.detach = () -> {
				testSuite.removeTestSuiteRunListener(reporter.collector);
				testSuite.removeTestSuiteRunListener(reporter);
			};
		}
	}

	@Override
	public void afterRun(TestCaseRunner testRunner, TestCaseRunContext runContext) {
		finish();
	}

	@Override
	public void afterRun(TestSuiteRunner testRunner, TestSuiteRunContext runContext) {
		finish();
	}

	private void finish() {
		// Detaching first stops both listeners from seeing later runs of the same item, so each
		// reporter serves exactly one run.
		detach.run();
		if (collector.getAllureDataDirectory() != null) {
			// The folder comes from the setting and defaults to the default Allure directory under
			// the user's home.
			File folder = new File(ApplicationEnvironment.getSettings().getString(RESULTS_FOLDER,
					new File(System.getProperty("user.home"), AllureReportCollector.ALLURE_DEFAULT_DIRECTORY).getPath()));
			try {
				FileUtils.copyDirectory(new File(collector.getAllureDataDirectory()), folder);
			} catch (IOException e) {
				// A failed copy is only logged; the collector is still released below.
				log.error("Could not write the Allure results to " + folder, e);
			}
		}
		collector.release();
	}
}
