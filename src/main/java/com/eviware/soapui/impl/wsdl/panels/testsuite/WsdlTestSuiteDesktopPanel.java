package com.eviware.soapui.impl.wsdl.panels.testsuite;

import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.WsdlTestSuiteRunner;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.support.AnyTestRunListenerAdapter;
import com.eviware.soapui.model.support.TestSuiteListenerAdapter;
import com.eviware.soapui.model.testsuite.TestCase;
import com.eviware.soapui.model.testsuite.TestCaseRunner;
import com.eviware.soapui.model.testsuite.TestSuiteListener;
import com.eviware.soapui.model.testsuite.TestSuiteRunContext;
import com.eviware.soapui.model.testsuite.TestSuiteRunner;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.ui.support.ModelItemHeaderDesktopPanel;
import com.welvitro.functional.actions.toolbar.RunTestSuiteToolBarAction;
import com.welvitro.ready.core.module.ModuleType;
import com.welvitro.ready.monitor.ReadyApiMonitorPanel;
import com.welvitro.ready.ui.panel.RunnableDesktopPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import net.miginfocom.swing.MigLayout;

/**
 * Editor of a test suite: its test cases with the result of their last run in the suite, the run status, and a
 * toolbar to run or cancel the suite.
 */
public class WsdlTestSuiteDesktopPanel extends ModelItemHeaderDesktopPanel<WsdlTestSuite> implements RunnableDesktopPanel {
    private static final MessageSupport messages = MessageSupport.getMessages(WsdlTestSuiteDesktopPanel.class);

    private final Map<TestCase, TestCaseRunner> lastResults = new ConcurrentHashMap<>();
    private final CasesTableModel tableModel = new CasesTableModel();
    private final JLabel statusLabel = new JLabel(messages.get("WsdlTestSuiteDesktopPanel.NotRun"));
    private final RunTestSuiteToolBarAction runAction = new RunTestSuiteToolBarAction();
    private volatile WsdlTestSuiteRunner runner;

    private final AnyTestRunListenerAdapter runListener = new AnyTestRunListenerAdapter() {
        @Override
        public void beforeRun(TestSuiteRunner testRunner, TestSuiteRunContext runContext) {
            lastResults.clear();
            updateView(messages.get("WsdlTestSuiteDesktopPanel.Running"));
        }

        @Override
        public void afterTestCase(TestSuiteRunner testRunner, TestSuiteRunContext runContext, TestCaseRunner testCaseRunner) {
            lastResults.put(testCaseRunner.getTestCase(), testCaseRunner);
            updateView(null);
        }

        @Override
        public void afterRun(TestSuiteRunner testRunner, TestSuiteRunContext runContext) {
            updateView(messages.get("WsdlTestSuiteDesktopPanel.Result", testRunner.getStatus(),
                    testRunner.getTimeTaken(), testRunner.getReason() == null ? "" : testRunner.getReason()));
        }
    };

    private final TestSuiteListener casesListener = new TestSuiteListenerAdapter() {
        @Override
        public void testCaseAdded(TestCase testCase) {
            updateView(null);
        }

        @Override
        public void testCaseRemoved(TestCase testCase) {
            lastResults.remove(testCase);
            updateView(null);
        }
    };

    public WsdlTestSuiteDesktopPanel(WsdlTestSuite testSuite) {
        super(testSuite);
        testSuite.addTestSuiteRunListener(runListener);
        testSuite.addTestSuiteListener(casesListener);
        runAction.bindTo(testSuite);
        buildDesktopPanelUI();
    }

    @Override
    protected Component buildToolbar() {
        JPanel toolbar = new JPanel(new MigLayout("", "0[]0", "0[]0"));
        toolbar.add(new JButton(runAction.getToolbarAction()));
        return toolbar;
    }

    @Override
    protected JPanel buildSecondHeaderPanel() {
        return new ReadyApiMonitorPanel(ModuleType.SOAPUI_NG);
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

    public TestCaseRunner getLastResult(TestCase testCase) {
        return lastResults.get(testCase);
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
        WsdlTestSuiteRunner current = runner;
        if (current != null) {
            current.cancel(messages.get("WsdlTestSuiteDesktopPanel.Canceled"));
        }
    }

    @Override
    protected boolean release() {
        getModelItem().removeTestSuiteRunListener(runListener);
        getModelItem().removeTestSuiteListener(casesListener);
        runAction.release();
        return super.release();
    }

    private class CasesTableModel extends AbstractTableModel {
        private final String[] columns = {messages.get("WsdlTestSuiteDesktopPanel.Column.TestCase"),
                messages.get("WsdlTestSuiteDesktopPanel.Column.Status"),
                messages.get("WsdlTestSuiteDesktopPanel.Column.Time"),
                messages.get("WsdlTestSuiteDesktopPanel.Column.Reason")};

        @Override
        public int getRowCount() {
            return getModelItem().getTestCaseCount();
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
            if (row >= getModelItem().getTestCaseCount()) {
                return null;
            }
            WsdlTestCase testCase = getModelItem().getTestCaseAt(row);
            TestCaseRunner result = lastResults.get(testCase);
            switch (column) {
            case 0:
                return testCase.getName();
            case 1:
                return result == null ? "" : result.getStatus();
            case 2:
                return result == null ? "" : result.getTimeTaken() + " ms";
            default:
                return result == null || result.getReason() == null ? "" : result.getReason();
            }
        }
    }
}
