package com.eviware.soapui.impl.wsdl.panels.testcase;

import com.eviware.soapui.impl.wsdl.WsdlProject;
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
import com.eviware.soapui.ui.support.ModelItemHeaderDesktopPanel;
import com.welvitro.functional.actions.toolbar.RunTestCaseToolBarAction;
import com.welvitro.ready.core.module.ModuleType;
import com.welvitro.ready.monitor.ReadyApiMonitorPanel;
import com.welvitro.ready.ui.panel.RunnableDesktopPanel;
import com.welvitro.soapui.ui.components.AddTestStepPanel;
import com.welvitro.soapui.ui.components.TestStepButtonFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import net.miginfocom.swing.MigLayout;

/**
 * Editor of a test case: its steps with the result of the last run, the run status, and a toolbar to run or
 * cancel it and to add steps.
 */
public class WsdlTestCaseDesktopPanel extends ModelItemHeaderDesktopPanel<WsdlTestCase> implements RunnableDesktopPanel {
    private static final MessageSupport messages = MessageSupport.getMessages(WsdlTestCaseDesktopPanel.class);

    private final Map<TestStep, TestStepResult> lastResults = new ConcurrentHashMap<>();
    private final StepsTableModel tableModel = new StepsTableModel();
    private final JLabel statusLabel = new JLabel(messages.get("WsdlTestCaseDesktopPanel.NotRun"));
    private final RunTestCaseToolBarAction runAction = new RunTestCaseToolBarAction();
    private volatile WsdlTestCaseRunner runner;
    final JTextField tagField = new JTextField(10);
    final JLabel tagsLabel = new JLabel();

    private final TestRunListenerAdapter runListener = new TestRunListenerAdapter() {
        @Override
        public void beforeRun(TestCaseRunner testRunner, TestCaseRunContext runContext) {
            lastResults.clear();
            updateView(messages.get("WsdlTestCaseDesktopPanel.Running"));
        }

        @Override
        public void afterStep(TestCaseRunner testRunner, TestCaseRunContext runContext, TestStepResult result) {
            lastResults.put(result.getTestStep(), result);
            updateView(null);
        }

        @Override
        public void afterRun(TestCaseRunner testRunner, TestCaseRunContext runContext) {
            updateView(messages.get("WsdlTestCaseDesktopPanel.Result", testRunner.getStatus(),
                    testRunner.getTimeTaken(), testRunner.getReason() == null ? "" : testRunner.getReason()));
        }
    };

    private final TestSuiteListener stepsListener = new TestSuiteListenerAdapter() {
        @Override
        public void testStepAdded(TestStep testStep, int index) {
            updateView(null);
        }

        @Override
        public void testStepRemoved(TestStep testStep, int index) {
            lastResults.remove(testStep);
            updateView(null);
        }
    };

    public WsdlTestCaseDesktopPanel(WsdlTestCase testCase) {
        super(testCase);
        testCase.addTestRunListener(runListener);
        testCase.getTestSuite().addTestSuiteListener(stepsListener);
        runAction.bindTo(testCase);
        buildDesktopPanelUI();
    }

    @Override
    protected Component buildToolbar() {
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
        showTags();
        return toolbar;
    }

    @Override
    protected JPanel buildSecondHeaderPanel() {
        return new ReadyApiMonitorPanel(ModuleType.SOAPUI_NG);
    }

    /**
     * Adds the tag named in the tag field to the test case (and to the project when new), or removes it.
     */
    void changeTag(boolean add) {
        WsdlProject project = getModelItem().getTestSuite().getProject();
        String name = tagField.getText().trim();
        if (add && !name.isEmpty()) {
            getModelItem().addTagId(project.addTag(name).getId());
        } else if (project.getTagId(name) != null) {
            getModelItem().removeTagId(project.getTagId(name));
        }
        tagField.setText("");
        showTags();
    }

    private void showTags() {
        WsdlProject project = getModelItem().getTestSuite().getProject();
        StringJoiner names = new StringJoiner(", ");
        for (String tagId : getModelItem().getTagIds()) {
            names.add(project.getTagById(tagId));
        }
        tagsLabel.setText(messages.get("WsdlTestCaseDesktopPanel.Tags", names));
    }

    private void showAddTestStepPanel() {
        JDialog dialog = new JDialog(UISupport.getMainFrame(), messages.get("WsdlTestCaseDesktopPanel.AddStep"),
                Dialog.ModalityType.MODELESS);
        dialog.getContentPane().add(new JScrollPane(new AddTestStepPanel(getModelItem(), dialog)));
        dialog.pack();
        UISupport.showDialog(dialog);
    }

    @Override
    protected Component buildViewContainer() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JScrollPane(new JTable(tableModel)), BorderLayout.CENTER);
        panel.add(statusLabel, BorderLayout.SOUTH);
        return panel;
    }

    private void updateView(String status) {
        SwingUtilities.invokeLater(() -> {
            if (status != null) {
                statusLabel.setText(status);
            }
            tableModel.fireTableDataChanged();
        });
    }

    public String getStatusText() {
        return statusLabel.getText();
    }

    public TestStepResult getLastResult(TestStep testStep) {
        return lastResults.get(testStep);
    }

    @Override
    public void runModelItem(boolean waitForEnd) {
        runner = getModelItem().run(true);
        if (waitForEnd) {
            try {
                runner.waitUntilFinished();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public void cancel() {
        WsdlTestCaseRunner current = runner;
        if (current != null) {
            current.cancel(messages.get("WsdlTestCaseDesktopPanel.Canceled"));
        }
    }

    @Override
    protected boolean release() {
        getModelItem().removeTestRunListener(runListener);
        getModelItem().getTestSuite().removeTestSuiteListener(stepsListener);
        runAction.release();
        return super.release();
    }

    private class StepsTableModel extends AbstractTableModel {
        private final String[] columns = {messages.get("WsdlTestCaseDesktopPanel.Column.Step"),
                messages.get("WsdlTestCaseDesktopPanel.Column.Status"),
                messages.get("WsdlTestCaseDesktopPanel.Column.Time"),
                messages.get("WsdlTestCaseDesktopPanel.Column.Messages")};

        @Override
        public int getRowCount() {
            return getModelItem().getTestStepCount();
        }

        @Override
        public int getColumnCount() {
            return columns.length;
        }

        @Override
        public String getColumnName(int column) {
            return columns[column];
        }

        @Override
        public Object getValueAt(int row, int column) {
            if (row >= getModelItem().getTestStepCount()) {
                return null;
            }
            TestStep step = getModelItem().getTestStepAt(row);
            TestStepResult result = lastResults.get(step);
            switch (column) {
            case 0:
                return step.getName();
            case 1:
                return result == null ? "" : result.getStatus();
            case 2:
                return result == null ? "" : result.getTimeTaken() + " ms";
            default:
                return result == null ? "" : String.join("; ", result.getMessages());
            }
        }
    }
}
