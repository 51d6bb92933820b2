/*
 * Test step that evaluates a Groovy script stored as the text of its config element. The script
 * sees the run context, the runner, the step itself and a logger as variables. Its return value is
 * saved as the step property "result" and echoed in the result messages. Any throwable from
 * evaluation fails the step with a ScriptException carrying the step name and the script. A script
 * that completes leaves the status open, so the inherited assertions still run.
 */
package com.eviware.soapui.impl.wsdl.teststeps;

import com.eviware.soapui.config.TestStepConfig;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.testsuite.TestCaseRunContext;
import com.eviware.soapui.model.testsuite.TestCaseRunner;
import com.eviware.soapui.model.testsuite.TestStepResult.TestStepStatus;
import com.eviware.soapui.support.scripting.ScriptException;

import groovy.lang.Binding;
import groovy.lang.GroovyShell;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WsdlGroovyScriptTestStep extends WsdlAssertableTestStep
{
	public static final String SCRIPT_PROPERTY = WsdlGroovyScriptTestStep.class.getName() + "@script";
	public static final String RESULT_PROPERTY = "result";

	private static final Logger log = LoggerFactory.getLogger(WsdlGroovyScriptTestStep.class);

	public WsdlGroovyScriptTestStep(WsdlTestCase testCase, TestStepConfig config)
	{
		super(testCase, config, "/groovy_script.png");
	}

	public String getScript()
	{
		XmlObject config = getConfig().getConfig();
		if (config == null)
		{
			// A step without a config element has an empty script.
			return "";
		}
		XmlCursor cursor = config.newCursor();
		try
		{
			return cursor.getTextValue();
		}
		finally
		{
			cursor.close();
		}
	}

	public void setScript(String script)
	{
		String old = getScript();
		XmlObject config = getConfig().getConfig();
		if (config == null)
		{
			// The config element is created on first write, so a new step can receive a script.
			config = getConfig().addNewConfig();
		}
		XmlCursor cursor = config.newCursor();
		try
		{
			cursor.setTextValue(script);
		}
		finally
		{
			cursor.close();
		}
		// Fires the change with the previous text, so listeners can compare old and new.
		notifyPropertyChanged(SCRIPT_PROPERTY, old, script);
	}

	public String getScriptClassName()
	{
		// Derived from the step id's hash, so the same step gets the same name on every run; doRun
		// passes it as the script file name.
		return "Script" + Math.abs(getId().hashCode());
	}

	protected Binding createBinding(TestCaseRunner testRunner, TestCaseRunContext runContext)
	{
		Binding binding = new Binding();
		binding.setVariable("context", runContext);
		binding.setVariable("testRunner", testRunner);
		binding.setVariable("testStep", this);
		binding.setVariable("log", log);
		return binding;
	}

	@Override
	protected void doRun(WsdlTestStepResult result, TestCaseRunner testRunner, TestCaseRunContext runContext)
	{
		String script = getScript();
		try
		{
			// A fresh shell per run, using this class's class loader, so variables bound in one
			// run are not carried into the next.
			Object value = new GroovyShell(getClass().getClassLoader(), createBinding(testRunner, runContext))
					.evaluate(script, getScriptClassName() + ".groovy");
			// A null return stores null rather than the text "null"; other values are stored via
			// String.valueOf.
			setPropertyValue(RESULT_PROPERTY, value == null ? null : String.valueOf(value));
			if (value != null)
			{
				result.addMessage("Script-result: " + value);
			}
		}
		catch (Throwable e)
		{
			result.setError(new ScriptException(getName(), script, e));
			result.addMessage(String.valueOf(e.getMessage()));
			result.setStatus(TestStepStatus.FAILED);
		}
	}
}
