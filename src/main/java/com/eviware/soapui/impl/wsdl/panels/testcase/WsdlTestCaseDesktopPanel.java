/*
 * Test case panel whose rows are the test case's steps, each filled from that step's last result
 * with status, time and joined messages. Run events from the test case and step add or remove
 * events from its test suite feed the base panel, and both listeners are removed in release. The
 * toolbar also offers buttons to add steps and to add or remove tags by name, with a label listing
 * the tag names currently on the test case.
 */
package com.eviware.soapui.impl.wsdl.panels.testcase;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.panels.support.AbstractTestItemDesktopPanel;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCaseRunner;
import com.eviware.soapui.model.support.TestRunListenerAdapter;
import com.eviware.soapui.model.support.TestSuiteListenerAdapter;
import com.eviware.soapui.model.testsuite.TestCaseRunContext;
import com.eviware.soapui.model.testsuite.TestCaseRunner;
import com.eviware.soapui.model.testsuite.TestStep;
import com.eviware.soapui.model.testsuite.TestStepResult;
import com.eviware.soapui.model.testsuite.TestSuiteListener;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.welvitro.functional.actions.toolbar.RunTestCaseToolBarAction;
import com.welvitro.soapui.ui.components.AddTestStepPanel;
import com.welvitro.soapui.ui.components.TestStepButtonFactory;

import java.awt.Component;
import java.awt.Dialog;
import java.util.StringJoiner;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public class WsdlTestCaseDesktopPanel extends AbstractTestItemDesktopPanel<WsdlTestCase, TestStep, TestStepResult>
{
	private static final MessageSupport messages = MessageSupport.getMessages(WsdlTestCaseDesktopPanel.class);

	final JTextField tagField = new JTextField(10);
	final JLabel tagsLabel = new JLabel();

	/**
	 * Bridges test case run events to the base panel: results are cleared at the start, each
	 * step's result is stored as it finishes, and the final status is shown at the end.
	 */
	private final TestRunListenerAdapter runListener = new TestRunListenerAdapter()
	{
		@Override
		public void beforeRun(TestCaseRunner testRunner, TestCaseRunContext runContext)
		{
			runStarted();
		}

		@Override
		public void afterStep(TestCaseRunner testRunner, TestCaseRunContext runContext, TestStepResult result)
		{
			partFinished(result.getTestStep(), result);
		}

		@Override
		public void afterRun(TestCaseRunner testRunner, TestCaseRunContext runContext)
		{
			runFinished(testRunner);
		}
	};

	/**
	 * An added step only needs a redraw because rows are read live; a removed step also drops its
	 * stored result.
	 */
	private final TestSuiteListener stepsListener = new TestSuiteListenerAdapter()
	{
		@Override
		public void testStepAdded(TestStep testStep, int index)
		{
			updateView(null);
		}

		@Override
		public void testStepRemoved(TestStep testStep, int index)
		{
			partRemoved(testStep);
		}
	};

	public WsdlTestCaseDesktopPanel(WsdlTestCase testCase)
	{
		// Four columns: the step name, then the three values returned by describe.
		super(testCase, new RunTestCaseToolBarAction(), "WsdlTestCaseDesktopPanel", "Step", "Status", "Time",
				"Messages");
		testCase.addTestRunListener(runListener);
		testCase.getTestSuite().addTestSuiteListener(stepsListener);
		buildDesktopPanelUI();
	}

	@Override
	protected Component buildToolbar()
	{
		// The column spec has one slot for each of the eight components added below, with a wider
		// 16 pixel gap before the tags label.
		JPanel toolbar = new JPanel(new MigLayout("", "0[]8[]8[]8[]16[]8[]8[]8[]0", "0[]0"));
		toolbar.add(new JButton(runAction.getToolbarAction()));
		JButton addStepButton = new JButton(messages.get("WsdlTestCaseDesktopPanel.AddStep"));
		addStepButton.addActionListener(e -> showAddTestStepPanel());
		toolbar.add(addStepButton);
		toolbar.add(TestStepButtonFactory.createRestTestStepButton(getModelItem()));
		toolbar.add(TestStepButtonFactory.createSoapTestStepButton(getModelItem()));
		toolbar.add(tagsLabel);
		toolbar.add(tagField);
		JButton addTagButton = new JButton(messages.get("WsdlTestCaseDesktopPanel.AddTag"));
		addTagButton.addActionListener(e -> changeTag(true));
		toolbar.add(addTagButton);
		JButton removeTagButton = new JButton(messages.get("WsdlTestCaseDesktopPanel.RemoveTag"));
		removeTagButton.addActionListener(e -> changeTag(false));
		toolbar.add(removeTagButton);
		// Fills the tags label once while the toolbar is built; changeTag refreshes it afterwards.
		showTags();
		return toolbar;
	}

	/**
	 * With add and a non-empty name, the tag returned by the project's addTag has its id attached.
	 * In every other case, including add with a blank name, a project tag id found for the name is
	 * detached, and a name with no id changes nothing. The field is cleared and the label
	 * refreshed either way.
	 */
	void changeTag(boolean add)
	{
		WsdlProject project = getModelItem().getTestSuite().getProject();
		String name = tagField.getText().trim();
		if (add && !name.isEmpty())
		{
			getModelItem().addTagId(project.addTag(name).getId());
		}
		else if (project.getTagId(name) != null)
		{
			getModelItem().removeTagId(project.getTagId(name));
		}
		tagField.setText("");
		showTags();
	}

	private void showTags()
	{
		WsdlProject project = getModelItem().getTestSuite().getProject();
		StringJoiner names = new StringJoiner(", ");
		// Each tag id is turned back into a name through the project and joined with a comma and
		// space, so ids for smoke and slow show smoke, slow.
		for (String tagId : getModelItem().getTagIds())
		{
			names.add(project.getTagById(tagId));
		}
		tagsLabel.setText(messages.get("WsdlTestCaseDesktopPanel.Tags", names));
	}

	private void showAddTestStepPanel()
	{
		// Modeless so the main window stays usable while the panel is open; the dialog is handed
		// to the panel along with the test case.
		JDialog dialog = new JDialog(UISupport.getMainFrame(), messages.get("WsdlTestCaseDesktopPanel.AddStep"),
				Dialog.ModalityType.MODELESS);
		dialog.getContentPane().add(new JScrollPane(new AddTestStepPanel(getModelItem(), dialog)));
		dialog.pack();
		UISupport.showDialog(dialog);
	}

	@Override
	protected int getPartCount()
	{
		return getModelItem().getTestStepCount();
	}

	@Override
	protected TestStep getPartAt(int index)
	{
		return getModelItem().getTestStepAt(index);
	}

	@Override
	protected Object[] describe(TestStepResult result)
	{
		// Order must match the Status, Time and Messages columns; messages are joined with a
		// semicolon and space.
		return new Object[]{result.getStatus(), result.getTimeTaken(), String.join("; ", result.getMessages())};
	}

	@Override
	protected WsdlTestCaseRunner startRun()
	{
		// Returns the runner so the base panel can wait on it or cancel it.
		return getModelItem().run(true);
	}

	@Override
	protected boolean release()
	{
		// Detaches both listeners added in the constructor so the model no longer calls into this
		// panel after it is released.
		getModelItem().removeTestRunListener(runListener);
		getModelItem().getTestSuite().removeTestSuiteListener(stepsListener);
		return super.release();
	}
}
