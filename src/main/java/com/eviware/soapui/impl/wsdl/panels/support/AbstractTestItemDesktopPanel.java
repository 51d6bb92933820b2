/*
 * Base desktop panel that runs a model item and shows one table row per child part, with the
 * latest result of each part beside it and a status line below. Subclasses supply the parts, turn
 * a result into cells and start the run. Their run listeners call runStarted, partFinished and
 * runFinished, which store results in a concurrent map and ask the event thread to redraw. Row
 * count and rows are read live from the parts, so the table follows additions and removals without
 * a cached list. The runner from the last start is kept so cancel can reach it.
 */
package com.eviware.soapui.impl.wsdl.panels.support;

import com.eviware.soapui.impl.wsdl.support.AbstractTestItemRunner;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.testsuite.TestRunner;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.ui.support.ModelItemHeaderDesktopPanel;
import com.welvitro.functional.actions.toolbar.RunModelItemToolBarAction;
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

public abstract class AbstractTestItemDesktopPanel<T extends ModelItem, P extends ModelItem, R>
        extends ModelItemHeaderDesktopPanel<T> implements RunnableDesktopPanel {
    private static final MessageSupport messages = MessageSupport.getMessages(AbstractTestItemDesktopPanel.class);

    private final String keyPrefix;
    private final String[] columnKeys;
    /**
     * Keyed by part and written from run listener threads while the table reads it on the event
     * thread, hence a concurrent map; cleared at each run start.
     */
    private final Map<P, R> lastResults = new ConcurrentHashMap<>();
    private final PartsTableModel tableModel = new PartsTableModel();
    private final JLabel statusLabel;
    protected final RunModelItemToolBarAction<T> runAction;
    /**
     * Volatile because runModelItem and cancel may be called from different threads; null until
     * the first run.
     */
    private volatile AbstractTestItemRunner<T> runner;

    protected AbstractTestItemDesktopPanel(T modelItem, RunModelItemToolBarAction<T> runAction, String keyPrefix,
            String... columnKeys) {
        super(modelItem);
        this.runAction = runAction;
        this.keyPrefix = keyPrefix;
        this.columnKeys = columnKeys;
        statusLabel = new JLabel(text("NotRun"));
        runAction.bindTo(modelItem);
    }

    private String text(String key, Object... args) {
        // Keys are looked up under the subclass prefix, so prefix X and key NotRun read the
        // message X.NotRun.
        return messages.get(keyPrefix + "." + key, args);
    }

    protected abstract int getPartCount();

    protected abstract P getPartAt(int index);

    protected abstract Object[] describe(R result);

    protected abstract AbstractTestItemRunner<T> startRun();

    protected void runStarted() {
        // Results of a previous run are dropped so each row shows blanks until its part finishes
        // again.
        lastResults.clear();
        updateView(text("Running"));
    }

    protected void partFinished(P part, R result) {
        lastResults.put(part, result);
        updateView(null);
    }

    protected void partRemoved(P part) {
        lastResults.remove(part);
        updateView(null);
    }

    protected void runFinished(TestRunner testRunner) {
        // The Result message gets the runner status, its time taken and its reason, with an empty
        // string in place of a null reason.
        updateView(text("Result", testRunner.getStatus(), testRunner.getTimeTaken(),
                testRunner.getReason() == null ? "" : testRunner.getReason()));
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

    /**
     * A null status leaves the label text as is and only redraws the table; all changes run later
     * on the Swing event thread, so callers may be on any thread.
     */
    protected void updateView(String status) {
        SwingUtilities.invokeLater(() -> {
            if (status != null) {
                statusLabel.setText(status);
            }
            tableModel.fireTableDataChanged();
        });
    }

    public String getStatusText() {
        // Reads the label directly, so text still queued by updateView is not yet visible here.
        return statusLabel.getText();
    }

    @Override
    public void runModelItem(boolean waitForEnd) {
        // The runner is stored before any wait. With waitForEnd the caller blocks until the run
        // ends, and an interrupt ends the wait early and restores the thread's interrupt flag.
        runner = startRun();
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
        // The volatile field is read once so the null check and the cancel act on the same runner.
        AbstractTestItemRunner<T> current = runner;
        if (current != null) {
            current.cancel(text("Canceled"));
        }
    }

    @Override
    protected boolean release() {
        // Releases the toolbar action bound to the model item in the constructor before the base
        // panel is released.
        runAction.release();
        return super.release();
    }

    private class PartsTableModel extends AbstractTableModel {
        @Override
        public int getRowCount() {
            return getPartCount();
        }

        @Override
        public int getColumnCount() {
            // Column 0 is always the part name, so describe must return one value for each of the
            // remaining columns.
            return columnKeys.length;
        }

        @Override
        public String getColumnName(int column) {
            return text("Column." + columnKeys[column]);
        }

        @Override
        public Object getValueAt(int row, int column) {
            // A refresh is only queued, so the table may still ask for a row of a part that was
            // just removed; such rows read as empty.
            if (row >= getPartCount()) {
                return null;
            }
            P part = getPartAt(row);
            R result = lastResults.get(part);
            if (column == 0) {
                return part.getName();
            }
            // Later columns map to describe entries shifted by one, and the second column gets an
            // ms suffix: describe returning {OK, 42, ""} shows OK, 42 ms and an empty cell. Parts
            // with no stored result show empty strings.
            return result == null ? "" : column == 2 ? describe(result)[1] + " ms" : describe(result)[column - 1];
        }
    }
}
