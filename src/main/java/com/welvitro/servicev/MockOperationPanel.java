/*
 * Edits one mock operation: its responses with add, remove and default buttons, fields for the
 * selected response's status, media type and content, and, for REST actions, a header for method,
 * path, rule learning and ordered query-parameter dispatch rules. The list models are snapshots
 * rebuilt by refresh(). The rule buttons call refresh() directly, and MockServiceDesktopPanel
 * calls it when responses change. Selecting a response loads it through editResponse. Content
 * edits are written back on every change, while status and media type wait for Apply.
 */
package com.welvitro.servicev;

import static com.welvitro.servicev.MockServiceDesktopPanel.button;

import com.eviware.soapui.impl.rest.mock.RestMockAction;
import com.eviware.soapui.impl.wsdl.mock.AbstractMockOperation;
import com.eviware.soapui.impl.wsdl.mock.BaseMockResponse;
import com.eviware.soapui.impl.wsdl.mock.dispatch.ParameterDispatcherRule;
import com.eviware.soapui.impl.wsdl.mock.dispatch.ParameterOperation;
import com.eviware.soapui.impl.wsdl.mock.dispatch.ParameterRule;
import com.eviware.soapui.impl.wsdl.mock.dispatch.ParameterRuleEngine;
import com.eviware.soapui.impl.wsdl.mock.dispatch.ParameterType;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class MockOperationPanel extends JPanel {
    private final AbstractMockOperation<?, ?, ?> operation;
    private final DefaultListModel<BaseMockResponse<?>> responses = new DefaultListModel<>();
    private final JList<BaseMockResponse<?>> responseList = new JList<>(responses);
    private final DefaultListModel<String> rules = new DefaultListModel<>();
    private final JList<String> ruleList = new JList<>(rules);
    private final JTextField statusField = new JTextField(4);
    private final JTextField mediaTypeField = new JTextField(16);
    private final JTextArea contentArea = new JTextArea();
    /**
     * The response the editor writes into; it is null while nothing is selected and while
     * editResponse fills the fields.
     */
    private BaseMockResponse<?> editedResponse;

    MockOperationPanel(AbstractMockOperation<?, ?, ?> operation) {
        super(new BorderLayout());
        this.operation = operation;
        if (operation instanceof RestMockAction) {
            add(buildRestHeader((RestMockAction) operation), BorderLayout.NORTH);
        }
        JPanel responsesPanel = new JPanel(new BorderLayout());
        responsesPanel.setBorder(BorderFactory.createTitledBorder("Responses"));
        responsesPanel.add(new JScrollPane(responseList), BorderLayout.CENTER);
        JPanel responseButtons = new JPanel(new GridLayout(0, 1));
        responseButtons.add(button("Add", () -> {
            // Suggests one past the current count, so two responses give "Response 3". The list is
            // not updated here but when the service reports the added response.
            String name = UISupport.prompt("Name of the new response", "Add Response", "Response " + (responses.size() + 1));
            if (StringUtils.hasContent(name)) {
                operation.addNewMockResponse(name);
            }
        }));
        responseButtons.add(button("Remove", () -> removeResponse(operation, responseList.getSelectedValue())));
        responseButtons.add(button("Default", () -> {
            if (responseList.getSelectedValue() != null) {
                operation.setDefaultResponseName(responseList.getSelectedValue().getName());
                responseList.repaint();
            }
        }));
        responsesPanel.add(responseButtons, BorderLayout.EAST);
        // Each selection change, including the one from clearing the model, reloads the editor.
        responseList.addListSelectionListener(e -> editResponse(responseList.getSelectedValue()));

        JPanel editor = new JPanel(new BorderLayout());
        JPanel fields = new JPanel(new FlowLayout(FlowLayout.LEFT));
        fields.add(new JLabel("HTTP status:"));
        fields.add(statusField);
        fields.add(new JLabel("Media type:"));
        fields.add(mediaTypeField);
        fields.add(button("Apply", this::applyResponseFields));
        editor.add(fields, BorderLayout.NORTH);
        editor.add(new JScrollPane(contentArea), BorderLayout.CENTER);
        // Every insert or removal in the content area is copied into the edited response at once,
        // with no Apply step.
        contentArea.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                contentChanged();
            }

            public void removeUpdate(DocumentEvent e) {
                contentChanged();
            }

            public void changedUpdate(DocumentEvent e) {
                contentChanged();
            }
        });
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, responsesPanel, editor);
        split.setResizeWeight(0.3);
        add(split, BorderLayout.CENTER);
        // With nothing selected yet, refresh selects the operation's default response, which also
        // loads it into the editor.
        refresh();
    }

    AbstractMockOperation<?, ?, ?> getOperation() {
        return operation;
    }

    /**
     * Raw types let the wildcard operation accept the wildcard response; a null selection is
     * ignored.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void removeResponse(AbstractMockOperation operation, BaseMockResponse<?> response) {
        if (response != null) {
            operation.removeMockResponse(response);
        }
    }

    private JPanel buildRestHeader(RestMockAction action) {
        JPanel header = new JPanel(new BorderLayout());
        JPanel fields = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JTextField methodField = new JTextField(action.getMethod(), 6);
        JTextField pathField = new JTextField(action.getResourcePath(), 20);
        fields.add(new JLabel("Method:"));
        fields.add(methodField);
        fields.add(new JLabel("Resource path:"));
        fields.add(pathField);
        fields.add(button("Apply", () -> {
            // The method is stored upper-cased and both fields are trimmed, so " get " becomes
            // GET.
            action.setMethod(methodField.getText().trim().toUpperCase());
            action.setResourcePath(pathField.getText().trim());
        }));
        JCheckBox learn = new JCheckBox("Learn rules from new queries", action.isLearnRules());
        learn.addActionListener(e -> action.setLearnRules(learn.isSelected()));
        fields.add(learn);
        header.add(fields, BorderLayout.NORTH);

        JPanel rulesPanel = new JPanel(new BorderLayout());
        rulesPanel.setBorder(BorderFactory.createTitledBorder("Dispatch rules (the first matching rule's response is returned)"));
        ruleList.setVisibleRowCount(4);
        rulesPanel.add(new JScrollPane(ruleList), BorderLayout.CENTER);
        JPanel ruleButtons = new JPanel(new GridLayout(1, 0));
        ParameterRuleEngine engine = action.getDispatcher().getRuleEngine();
        ruleButtons.add(button("Add Rule", () -> addRule(action)));
        ruleButtons.add(button("Remove Rule", () -> {
            if (ruleList.getSelectedIndex() >= 0) {
                // The list index maps straight onto the engine's rule list because refresh fills
                // the list in engine order.
                engine.removeRule(engine.getRuleList().get(ruleList.getSelectedIndex()));
                refresh();
            }
        }));
        ruleButtons.add(button("Up", () -> moveRule(engine, -1)));
        ruleButtons.add(button("Down", () -> moveRule(engine, 1)));
        rulesPanel.add(ruleButtons, BorderLayout.SOUTH);
        header.add(rulesPanel, BorderLayout.CENTER);
        return header;
    }

    /**
     * Renders a rule as its name, its conditions joined by " & ", and its target. A rule N with
     * a=1 and an existence check on b that returns R reads "N: a=1 & b exists -> R".
     */
    static String describe(ParameterRule rule) {
        return rule.getRuleName() + ": " + rule.getConditionList().stream()
                .map(c -> c.getParameterName() + (c.getOperation() == ParameterOperation.EXISTS ? " exists" : "=" + c.getParameterValue()))
                .collect(Collectors.joining(" & ")) + " -> " + rule.getReturnResponseName();
    }

    private void addRule(RestMockAction action) {
        String query = UISupport.prompt("Conditions as a query (a=1&b: a equals 1 and b exists)", "Add Rule", "");
        // An empty or cancelled query adds no rule.
        if (StringUtils.isNullOrEmpty(query)) {
            return;
        }
        // The selected response's name is suggested; cancelling stops before the rule is created,
        // while an empty name is accepted.
        String responseName = UISupport.prompt("Name of the response to return", "Add Rule",
                responseList.getSelectedValue() != null ? responseList.getSelectedValue().getName() : "");
        if (responseName == null) {
            return;
        }
        ParameterDispatcherRule rule = (ParameterDispatcherRule) action.getDispatcher().getRuleEngine().addRule(query);
        // Each & part becomes one query condition: "a=1&b" gives a EQUALS 1 and b EXISTS with an
        // empty value, and "a=x=y" splits only at the first =, giving a EQUALS x=y.
        for (String part : query.split("&")) {
            String[] nameValue = part.split("=", 2);
            rule.addCondition(ParameterType.QUERY, nameValue[0], nameValue.length > 1 ? nameValue[1] : "",
                    nameValue.length > 1 ? ParameterOperation.EQUALS : ParameterOperation.EXISTS);
        }
        rule.setReturnResponseName(responseName);
        refresh();
    }

    private void moveRule(ParameterRuleEngine engine, int offset) {
        int index = ruleList.getSelectedIndex();
        // Moves past either end are refused, such as Up on the first rule or Down on the last. The
        // selection is set again afterwards because refresh rebuilds the list and drops it.
        if (index >= 0 && index + offset >= 0 && index + offset < rules.size()) {
            engine.reorderRulePosition(index, index + offset);
            refresh();
            ruleList.setSelectedIndex(index + offset);
        }
    }

    void refresh() {
        // Holds the operation's monitor while its responses and rules are copied.
        synchronized (operation) {
            // Clearing the model drops the selection, so it is saved first and then restored,
            // falling back to the operation's default response.
            BaseMockResponse<?> selected = responseList.getSelectedValue();
            responses.clear();
            for (Object response : operation.getMockResponses()) {
                responses.addElement((BaseMockResponse<?>) response);
            }
            responseList.setSelectedValue(selected != null ? selected : operation.getDefaultResponse(), true);
            if (operation instanceof RestMockAction) {
                rules.clear();
                for (ParameterRule rule : ((RestMockAction) operation).getDispatcher().getRuleEngine().getRuleList()) {
                    rules.addElement(describe(rule));
                }
            }
        }
    }

    private void editResponse(BaseMockResponse<?> response) {
        // Cleared first so that the setText calls below, which fire the content listener, do not
        // write the new text into the previous response.
        editedResponse = null;
        statusField.setText(response == null ? "" : String.valueOf(response.getResponseHttpStatus()));
        mediaTypeField.setText(response == null || response.getContentType() == null ? "" : response.getContentType());
        contentArea.setText(response == null ? "" : response.getResponseContent());
        contentArea.setEnabled(response != null);
        editedResponse = response;
    }

    private void applyResponseFields() {
        if (editedResponse != null) {
            // A non-numeric status throws NumberFormatException, which the button wrapper shows as
            // an error; the media type is then left unchanged.
            editedResponse.setResponseHttpStatus(Integer.parseInt(statusField.getText().trim()));
            editedResponse.setContentType(mediaTypeField.getText().trim());
        }
    }

    private void contentChanged() {
        if (editedResponse != null) {
            editedResponse.setResponseContent(contentArea.getText());
        }
    }
}
