/*
 * Edits one virtual service: a toolbar to start, stop and change port and path, a list of its mock
 * operations, and a MockOperationPanel for the selected one. It listens to the service and works
 * on the event dispatch thread. It rebuilds the operation list when operations change, refreshes
 * the shown operation panel when responses change, and updates the status on property changes.
 * release() unregisters the listener. The static button helper, also used by MockOperationPanel,
 * turns any exception from an action into an error dialog.
 */
package com.welvitro.servicev;

import com.eviware.soapui.impl.rest.actions.mock.AddEmptyRestMockResourceFromToolbarAction;
import com.eviware.soapui.impl.rest.actions.mock.DuplicateMockOperationAction;
import com.eviware.soapui.impl.rest.mock.RestMockAction;
import com.eviware.soapui.impl.rest.mock.RestMockService;
import com.eviware.soapui.impl.wsdl.mock.AbstractMockOperation;
import com.eviware.soapui.impl.wsdl.mock.AbstractMockService;
import com.eviware.soapui.model.mock.GenericMockResponse;
import com.eviware.soapui.model.mock.MockOperation;
import com.eviware.soapui.model.mock.MockServiceListener;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.ui.support.ModelItemDesktopPanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class MockServiceDesktopPanel extends ModelItemDesktopPanel<AbstractMockService<?, ?>>
        implements PropertyChangeListener, MockServiceListener {
    private final JLabel statusLabel = new JLabel();
    private final JTextField portField = new JTextField(6);
    private final JTextField pathField = new JTextField(12);
    private final DefaultListModel<AbstractMockOperation<?, ?, ?>> operations = new DefaultListModel<>();
    private final JList<AbstractMockOperation<?, ?, ?>> operationList = new JList<>(operations);
    private final JPanel operationPanel = new JPanel(new BorderLayout());
    /**
     * The editor for the selected operation; null when nothing is selected.
     */
    private MockOperationPanel currentOperationPanel;

    public MockServiceDesktopPanel(AbstractMockService<?, ?> mockService) {
        super(mockService, mockService);
        setLayout(new BorderLayout());
        add(buildToolbar(), BorderLayout.NORTH);
        JPanel operationsPanel = new JPanel(new BorderLayout());
        operationsPanel.add(new JScrollPane(operationList), BorderLayout.CENTER);
        operationsPanel.add(buildOperationButtons(), BorderLayout.SOUTH);
        add(UISupport.createHorizontalSplit(operationsPanel, operationPanel), BorderLayout.CENTER);
        operationList.addListSelectionListener(e -> showOperation(operationList.getSelectedValue()));
        mockService.addMockServiceListener(this);
        refreshOperations();
        updateStatus();
    }

    private JPanel buildToolbar() {
        AbstractMockService<?, ?> mockService = getModelItem();
        JPanel toolbar = new JPanel(new FlowLayout(FlowLayout.LEFT));
        toolbar.add(button("Start", () -> {
            // Pending field edits are applied before starting; if they are invalid, the exception
            // skips start() and the button wrapper shows it.
            applySettings();
            mockService.start();
        }));
        toolbar.add(button("Stop", () -> {
            if (mockService.getMockRunner() != null) {
                mockService.getMockRunner().stop();
            }
        }));
        toolbar.add(new JLabel("Port:"));
        portField.setText(String.valueOf(mockService.getPort()));
        toolbar.add(portField);
        toolbar.add(new JLabel("Path:"));
        pathField.setText(mockService.getPath());
        toolbar.add(pathField);
        toolbar.add(button("Apply", this::applySettings));
        toolbar.add(statusLabel);
        return toolbar;
    }

    private JPanel buildOperationButtons() {
        JPanel buttons = new JPanel(new GridLayout(1, 0));
        if (getModelItem() instanceof RestMockService) {
            // Add and Duplicate exist only for REST services, and Duplicate ignores a selection
            // that is not a REST action.
            buttons.add(button("Add", () -> new AddEmptyRestMockResourceFromToolbarAction().perform((RestMockService) getModelItem(), null)));
            buttons.add(button("Duplicate", () -> {
                if (operationList.getSelectedValue() instanceof RestMockAction) {
                    new DuplicateMockOperationAction().perform((RestMockAction) operationList.getSelectedValue(), null);
                }
            }));
        }
        buttons.add(button("Remove", () -> {
            AbstractMockOperation<?, ?, ?> operation = operationList.getSelectedValue();
            if (operation != null && UISupport.confirm("Remove operation [" + operation.getName() + "]?", "Remove")) {
                removeOperation(getModelItem(), operation);
                // The list is rebuilt here right away, and mockOperationRemoved also rebuilds it.
                refreshOperations();
            }
        }));
        return buttons;
    }

    /**
     * Raw types let the wildcard service accept the wildcard operation.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void removeOperation(AbstractMockService service, AbstractMockOperation operation) {
        service.removeMockOperation(operation);
    }

    static JButton button(String text, ThrowingRunnable action) {
        JButton button = new JButton(text);
        button.addActionListener(e -> {
            try {
                action.run();
            } catch (Exception ex) {
                // An exception with no message shows its toString() instead, which gives at least
                // the exception class.
                UISupport.showErrorMessage(ex.getMessage() == null ? ex.toString() : ex.getMessage());
            }
        });
        return button;
    }

    /**
     * Like Runnable, but it may throw checked exceptions, which button() reports.
     */
    interface ThrowingRunnable {
        void run() throws Exception;
    }

    private void applySettings() {
        AbstractMockService<?, ?> mockService = getModelItem();
        // A non-numeric port throws NumberFormatException here, before anything is changed.
        int port = Integer.parseInt(portField.getText().trim());
        // Nothing is changed unless the port or path differs from the service's; changing either
        // while a runner exists is refused.
        if (port != mockService.getPort() || !pathField.getText().trim().equals(mockService.getPath())) {
            if (mockService.getMockRunner() != null) {
                throw new IllegalStateException("Stop the virtual service before changing its port or path");
            }
            mockService.setPort(port);
            mockService.setPath(pathField.getText().trim());
        }
    }

    private void updateStatus() {
        AbstractMockService<?, ?> mockService = getModelItem();
        statusLabel.setText(mockService.getMockRunner() != null ? "Running on " + mockService.getLocalEndpoint() : "Stopped");
    }

    private void refreshOperations() {
        // The selection is saved before clearing and restored afterwards, so a rebuild keeps the
        // same operation selected when it still exists.
        AbstractMockOperation<?, ?, ?> selected = operationList.getSelectedValue();
        operations.clear();
        for (AbstractMockOperation<?, ?, ?> operation : getModelItem().getMockOperationList()) {
            operations.addElement(operation);
        }
        operationList.setSelectedValue(selected, true);
    }

    private void showOperation(AbstractMockOperation<?, ?, ?> operation) {
        // Selecting the operation already shown again keeps its panel and its unapplied field
        // edits instead of building a new one.
        if (currentOperationPanel != null && currentOperationPanel.getOperation() == operation) {
            return;
        }
        operationPanel.removeAll();
        currentOperationPanel = operation == null ? null : new MockOperationPanel(operation);
        if (currentOperationPanel != null) {
            operationPanel.add(currentOperationPanel, BorderLayout.CENTER);
        }
        operationPanel.revalidate();
        operationPanel.repaint();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Swing components are updated on the event dispatch thread; any property change just
        // reads the running state again.
        SwingUtilities.invokeLater(this::updateStatus);
    }

    @Override
    public void mockOperationAdded(MockOperation operation) {
        SwingUtilities.invokeLater(() -> {
            refreshOperations();
            // The new operation is selected so its editor opens straight away.
            operationList.setSelectedValue(operation, true);
        });
    }

    @Override
    public void mockOperationRemoved(MockOperation operation) {
        SwingUtilities.invokeLater(this::refreshOperations);
    }

    @Override
    public void mockResponseAdded(GenericMockResponse response) {
        SwingUtilities.invokeLater(() -> {
            if (currentOperationPanel != null) {
                currentOperationPanel.refresh();
            }
        });
    }

    @Override
    public void mockResponseRemoved(GenericMockResponse response) {
        // A removal needs the same refresh of the response list as an addition.
        mockResponseAdded(response);
    }

    @Override
    protected boolean release() {
        // Unregistering stops the service from calling into a closed panel.
        getModelItem().removeMockServiceListener(this);
        return super.release();
    }
}
