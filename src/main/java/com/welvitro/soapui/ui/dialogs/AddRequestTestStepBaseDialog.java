/*
 * Builds a modal dialog that turns items picked in an API tree into new test steps inside a test
 * case picked in a functional tree, and can attach assertions to each new step. The constructor
 * lays out a step-name row, a split pane holding both trees, a panel of assertion checkboxes and a
 * row with the create and cancel buttons. Subclasses supply the API tree, which items count as
 * targets, how each step's config is built, the default name, the error text and the list of
 * assertions through abstract hooks. Several of these hooks run from this constructor or from
 * field initializers, before a subclass's own fields are set. Pressing the create button runs
 * actionPerformed, which reads both tree selections and the checkbox states at that moment.
 */
package com.welvitro.soapui.ui.dialogs;

import com.eviware.soapui.config.TestStepConfig;
import com.eviware.soapui.impl.wsdl.teststeps.assertions.basic.ResponseSLAAssertion;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.testsuite.Assertable;
import com.eviware.soapui.model.testsuite.TestAssertion;
import com.eviware.soapui.model.testsuite.TestCase;
import com.eviware.soapui.model.testsuite.TestSuite;
import com.eviware.soapui.security.assertion.ValidHttpStatusCodesAssertion;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.welvitro.analytics.api.ActionEvent;
import com.welvitro.ready.ui.style.GlobalStyles;
import com.welvitro.soapui.ui.components.ApisTreePanel;
import com.welvitro.soapui.ui.components.Button;
import com.welvitro.soapui.ui.components.ButtonFactory;
import com.welvitro.soapui.ui.components.FunctionalTreePanel;
import com.welvitro.soapui.ui.components.HorizontalLine;
import com.welvitro.soapui.ui.components.NavigatorWithSearchBar;
import com.welvitro.soapui.ui.components.SplitPaneFactory;
import com.welvitro.soapui.ui.components.textfield.TextField;
import com.welvitro.soapui.ui.components.textfield.TextFieldFactory;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import javafx.collections.ListChangeListener;

import javax.annotation.Nullable;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.miginfocom.swing.MigLayout;

/**
 * Modal dialog base class that also acts as the create button's listener; the dialog closes itself
 * only after steps were created, or on cancel.
 */
public abstract class AddRequestTestStepBaseDialog extends JDialog implements ActionListener {
    protected static final MessageSupport messages = MessageSupport.getMessages(
            AddRequestTestStepBaseDialog.class);

    private static final int DIALOG_WIDTH = 820;
    private static final int DIALOG_HEIGHT = 638;
    private static final int BOTTOM_BUTTON_HEIGHT = 28;
    private static final int ACTION_BUTTON_WIDTH = 110;
    private static final int CANCEL_BUTTON_WIDTH = 78;
    private static final int STEP_NAME_TEXT_FIELD_WIDTH = 264;
    private static final int STEP_NAME_TEXT_FIELD_HEIGHT = 24;
    private static final int ASSERTION_ROW_GAP = 12;
    private static final int ASSERTION_CHECKBOX_WIDTH = 150;
    private static final int ASSERTION_CHECKBOX_HEIGHT = 18;
    protected static final int ASSERTION_TEXTFIELD_HEIGHT = 24;
    private static final int VALID_RESPONSE_ASSERTION_TEXT_FIELD_WIDTH = 136;
    private static final int STATUS_CODE_ASSERTION_TEXT_FIELD_WIDTH = 251;
    private static final String STATUS_CODE_ASSERTION_DEFAULT = "200";

    private static final ImageIcon CORNER_RESIZER_ICON = UISupport.createImageIcon("/corner_resizer.png");
    private static final ImageIcon CORNER_RESIZER_HOVERED_ICON =
            UISupport.createImageIcon("/corner_resizer_hovered.png");
    public static final int HORIZONTAL_LINE_WIDTH = 800;

    /**
     * Right-hand tree where the user picks the test case that receives the new steps;
     * actionPerformed uses its first selected TestCase.
     */
    protected final NavigatorWithSearchBar functionalTree;

    /**
     * Initialized before the constructor body runs, so getDefaultTestStepName is called before any
     * subclass field is assigned and must not depend on one.
     */
    protected final TextField testStepNameTextField = TextFieldFactory.createTextField()
            .withText(getDefaultTestStepName());

    /**
     * Filled lazily by the subclass's buildAssertions through getAssertions; the same holders
     * supply both the checkbox panels and the assertions added to each new step.
     */
    protected final List<AssertionHolder> assertions = new ArrayList<>();

    protected final ModelItem calledModelItem;
    /**
     * Created on first use by getApisTreePanel rather than in the constructor, because the
     * subclass decides which tree to build.
     */
    protected ApisTreePanel apisTreePanel;
    /**
     * Shown only while more than one target item is selected, to explain why the step name field
     * is disabled.
     */
    private JLabel testStepLabelHint;

    /**
     * Passing true makes the dialog modal over the main frame, so the caller blocks until dispose
     * is called by create or cancel.
     */
    public AddRequestTestStepBaseDialog(ModelItem modelItem, String title) {
        super(UISupport.getMainFrame(), title, true);
        calledModelItem = modelItem;

        // The anonymous subclass forwards the tree's analytics hooks to this dialog's abstract
        // methods, so subclasses control tracking for both trees.
        functionalTree = new FunctionalTreePanel(modelItem) {
            @Override
            protected void trackCreateTestCasePopupMenuAnalytics() {
                AddRequestTestStepBaseDialog.this.trackCreateTestCasePopupMenuAnalytics();
            }

            @Nullable
            @Override
            protected ActionEvent getEventOnAddElement() {
                return AddRequestTestStepBaseDialog.this.getEventOnAddTestCase();
            }

            // Picks the test case preselected in the functional tree from whatever item the dialog
            // was opened on; null means nothing is preselected.
            @Override
            @Nullable
            protected ModelItem getModelItemToSelect() {
                if (calledModelItem instanceof TestCase) {
                    return calledModelItem;
                } else {
                    // Opened on a test suite: its first test case is chosen, or nothing if the
                    // suite is empty.
                    if (calledModelItem instanceof com.eviware.soapui.model.testsuite.TestSuite) {
                        com.eviware.soapui.model.testsuite.TestSuite testSuite =
                                (com.eviware.soapui.model.testsuite.TestSuite)calledModelItem;
                        List<? extends TestCase> testCaseList = testSuite.getTestCaseList();
                        return testCaseList.isEmpty() ? null : testCaseList.get(0);
                    } else {
                        // Opened on anything else: the first test case of the first test suite in
                        // the tree's project, or nothing when there are no suites or the first
                        // suite is empty.
                        List<? extends com.eviware.soapui.model.testsuite.TestSuite> testSuiteList =
                                project.getTestSuiteList();
                        if (!testSuiteList.isEmpty()) {
                            com.eviware.soapui.model.testsuite.TestSuite testSuite =
                                    testSuiteList.get(0);
                            List<? extends TestCase> testCaseList = testSuite.getTestCaseList();
                            return testCaseList.isEmpty() ? null : testCaseList.get(0);
                        } else {
                            return null;
                        }
                    }
                }
            }
        };

        //Base panel
        setLayout(new MigLayout("wrap", "0[grow, fill]0", "0[]12[]12[grow, fill]12[]20[]12[]0"));
        // The order of these adds matches the row constraints above; the third row (the two trees)
        // is the only one that grows when the dialog is resized.
        add(new HorizontalLine(HORIZONTAL_LINE_WIDTH));
        add(buildStepNamePanel());
        add(buildNavigatorsPanel());
        // Calls the abstract buildAssertions from within this constructor, so subclass
        // implementations run before the subclass's own field initializers and constructor body.
        add(buildAssertionsPanel(getAssertions()));
        add(new HorizontalLine(HORIZONTAL_LINE_WIDTH));
        add(buildBottomPanel());

        setMinimumSize(new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT));

        // Escape is bound on the root pane with WHEN_IN_FOCUSED_WINDOW, so it cancels whichever
        // component inside the dialog has focus.
        registerKeyboardAction(KeyEvent.VK_ESCAPE, cancelActionListener());
    }

    protected abstract void buildAssertions();

    /**
     * Builds the holders on first call only; if buildAssertions adds nothing, the list stays empty
     * and buildAssertions runs again on every later call, including once per new step in
     * actionPerformed.
     */
    protected List<AssertionHolder> getAssertions() {
        if (assertions.isEmpty()) {
            buildAssertions();
        }
        return assertions;
    }

    private JPanel buildStepNamePanel() {
        JPanel panel = new JPanel(new MigLayout("", "20[]12[]0", "0[]0"));
        panel.add(buildTestStepNamePanel());
        panel.add(buildTestStepNameHint());
        return panel;
    }

    /**
     * Starts hidden; the selection listener in buildTestStepNamePanel toggles it.
     */
    private JLabel buildTestStepNameHint() {
        testStepLabelHint = new JLabel(messages.get(
                "AddRequestTestStepBaseDialog.StepName.Hint"));
        testStepLabelHint.setVisible(false);
        return testStepLabelHint;
    }

    private JPanel buildTestStepNamePanel() {
        JPanel testStepNamePanel = new JPanel(new MigLayout("", "0[]10[]0", "0[]0"));
        // Uses a different message key prefix than the hint above; both must exist in the bundle
        // for this dialog's class.
        JLabel testStepNameLabel = new JLabel(messages.get("AddRequestTestStepDialog.StepNameLabel.Text"));
        testStepNameLabel.setForeground(GlobalStyles.Common.ENABLED_TEXT_COLOR);
        testStepNamePanel.add(testStepNameLabel);

        // Minimum, preferred and maximum are all set to the same size so MigLayout never stretches
        // or shrinks the field.
        Dimension textFieldSize = new Dimension(STEP_NAME_TEXT_FIELD_WIDTH, STEP_NAME_TEXT_FIELD_HEIGHT);
        testStepNameTextField.setMinimumSize(textFieldSize);
        testStepNameTextField.setPreferredSize(textFieldSize);
        testStepNameTextField.setMaximumSize(textFieldSize);
        testStepNamePanel.add(testStepNameTextField);

        // This is the first call to getApisTreePanel during construction, so the subclass's
        // buildApisTree runs here, before buildNavigatorsPanel reuses the same instance.
        getApisTreePanel().selectedModelItems().addListener(new ListChangeListener<ModelItem>() {
            @Override
            public void onChanged(Change<? extends ModelItem> c) {
                // Counts only items accepted by isTargetModelItem, so selecting one target plus
                // folders or other nodes still leaves the name field enabled.
                boolean moreThanOneSelected = c.getList().stream()
                        .filter(AddRequestTestStepBaseDialog.this::isTargetModelItem)
                        .count() > 1;
                testStepLabelHint.setVisible(moreThanOneSelected);
                testStepNameLabel.setEnabled(!moreThanOneSelected);
                // Disabled because with several targets actionPerformed names each step after its
                // own item and ignores this field.
                testStepNameTextField.setEnabled(!moreThanOneSelected);
            }
        });

        return testStepNamePanel;
    }

    private Component buildNavigatorsPanel() {
        return SplitPaneFactory.createSplit(getApisTreePanel(), getFunctionalTree());
    }

    /**
     * Always returns a panel with the heading label; with null or no holders it holds only that
     * label.
     */
    public JPanel buildAssertionsPanel(List<AssertionHolder> assertions) {
        JPanel assertionsPanel = new JPanel(new MigLayout("wrap", "20[]20", "0[]8[]0"));
        assertionsPanel.add(new JLabel(messages.get("AddRequestTestStepDialog.AddAssertionsLabel.Text")));
        if (assertions == null || assertions.size() <= 0) {
            return assertionsPanel;
        }

        // Builds one row per holder separated by ASSERTION_ROW_GAP; for two holders the result is
        // "0[]12[]0", for one it is "0[]0".
        String rowConstraints = new StringBuilder("0").
                append(assertions.stream()
                        .map(b -> "[]")
                        .collect(Collectors.joining(String.valueOf(ASSERTION_ROW_GAP))))
                .append("0")
                .toString();
        JPanel panel = new JPanel(new MigLayout("wrap", "20[]5", rowConstraints));
        for (AssertionHolder assertion : assertions) {
            panel.add(assertion.getPanel());
        }
        assertionsPanel.add(panel);
        return assertionsPanel;
    }

    private JPanel buildBottomPanel() {
        // Three columns and two rows: row 0 holds the two buttons, and the corner resizer is put
        // in column 2 of row 1, below and to the right of them.
        JPanel panel = new JPanel(new MigLayout("alignx right", "0[]8[]0[]0", "0[]0[]0"));
        Button actionButton = ButtonFactory.createDefaultActionButton()
                .withText(messages.get("AddRequestTestStepDialog.CreateTestButton.Text"));
        Dimension actionButtonSize = new Dimension(ACTION_BUTTON_WIDTH, BOTTOM_BUTTON_HEIGHT);
        actionButton.setMinimumSize(actionButtonSize);
        actionButton.setPreferredSize(actionButtonSize);
        actionButton.setMaximumSize(actionButtonSize);
        // Routes the click to this dialog's actionPerformed, which either creates the steps and
        // closes the dialog or shows an error and leaves it open.
        actionButton.addActionListener(e -> actionPerformed(e));
        panel.add(actionButton);

        Button cancelButton = ButtonFactory.createWhiteButton()
                .withText(messages.get("AddRequestTestStepDialog.CancelButton.Text"));
        Dimension cancelButtonSize = new Dimension(CANCEL_BUTTON_WIDTH, BOTTOM_BUTTON_HEIGHT);
        cancelButton.setMinimumSize(cancelButtonSize);
        cancelButton.setPreferredSize(cancelButtonSize);
        cancelButton.setMaximumSize(cancelButtonSize);
        cancelButton.addActionListener(cancelActionListener());
        panel.add(cancelButton, "gapright 6px");

        JLabel resizer = new JLabel();
        resizer.setIcon(CORNER_RESIZER_ICON);
        // Only swaps the icon on hover; the label adds no resize behaviour of its own here.
        resizer.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                resizer.setIcon(CORNER_RESIZER_HOVERED_ICON);
                panel.repaint();
            }

            @Override
            public void mouseExited(MouseEvent e) {
                resizer.setIcon(CORNER_RESIZER_ICON);
                panel.repaint();
            }
        });
        panel.add(resizer, "cell 2 1");
        return panel;
    }

    /**
     * Builds the holder for the status code assertion: a checkbox plus a text field for the codes,
     * defaulting to "200".
     */
    protected AssertionHolder buildStatusCodeAssertionPanelHolder() {
        JPanel assertionPanel = new JPanel(new MigLayout("", "0[]17[]0", "0[]0"));
        JCheckBox assertionCheckBox = buildAssertionCheckBox(
                messages.get("AddRequestTestStepDialog.StatusCodeAssertion.Text"));
        assertionPanel.add(assertionCheckBox);

        Dimension textFieldSize = new Dimension(STATUS_CODE_ASSERTION_TEXT_FIELD_WIDTH,
                ASSERTION_TEXTFIELD_HEIGHT);
        TextField statusCode = TextFieldFactory.createTextField()
                .withText(STATUS_CODE_ASSERTION_DEFAULT);
        statusCode.setMinimumSize(textFieldSize);
        statusCode.setPreferredSize(textFieldSize);
        statusCode.setMaximumSize(textFieldSize);
        assertionPanel.add(statusCode);

        // The listener is added before setSelected(true) so that the initial selection also runs
        // it and leaves the text field enabled.
        assertionCheckBox.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                statusCode.setEnabled(assertionCheckBox.isSelected());
            }
        });
        assertionCheckBox.setSelected(true);

        // The first argument is the id passed to addAssertion on each new step; the callback then
        // copies the field's current text into the created assertion, which it expects to be a
        // ValidHttpStatusCodesAssertion.
        return new AssertionHolder("Valid HTTP Status Codes",
                new Function<TestAssertion, Void>() {
                    @Override
                    public Void apply(TestAssertion testAssertion) {
                        ((ValidHttpStatusCodesAssertion)testAssertion).setCodes(statusCode.getText());
                        return null;
                    }
                },
                assertionPanel,
                assertionCheckBox,
                "Valid HTTP Status");
    }

    /**
     * Builds the holder for the response-time assertion: checkbox, a text field for the limit and
     * a milliseconds label.
     */
    protected AssertionHolder buildValidResponseAssertionPanelHolder() {
        JPanel assertionPanel = new JPanel(new MigLayout("", "0[]17[]8[]", "0[]0"));
        JCheckBox assertionCheckBox = buildAssertionCheckBox(
                messages.get("AddRequestTestStepDialog.ValidResponseAssertion.Text"));
        assertionPanel.add(assertionCheckBox);

        Dimension size = new Dimension(VALID_RESPONSE_ASSERTION_TEXT_FIELD_WIDTH,
                ASSERTION_TEXTFIELD_HEIGHT);

        // Starts with the same "200" constant the status code field uses, shown here as a time in
        // milliseconds.
        TextField slaTextField = TextFieldFactory.createTextField()
                .withText(STATUS_CODE_ASSERTION_DEFAULT);
        slaTextField.setMinimumSize(size);
        slaTextField.setPreferredSize(size);
        slaTextField.setMaximumSize(size);
        assertionPanel.add(slaTextField);

        assertionPanel.add(new JLabel(messages.get("AddRequestTestStepBaseDialog.milliseconds")));
        assertionCheckBox.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                slaTextField.setEnabled(assertionCheckBox.isSelected());
            }
        });
        assertionCheckBox.setSelected(true);
        // Sets the enabled state directly as well, matching the checkbox after it was selected.
        slaTextField.setEnabled(assertionCheckBox.isSelected());
        slaTextField.repaint();
        // The callback casts the created assertion to ResponseSLAAssertion and passes the field's
        // text unchanged as the limit.
        return new AssertionHolder("Response SLA",
                testAssertion -> {
                    ((ResponseSLAAssertion)testAssertion).setSLA(slaTextField.getText());
                    return null;
                },
                assertionPanel,
                assertionCheckBox,
                "Valid SLA");
    }

    /**
     * All assertion checkboxes share one fixed size so their text fields line up in a column.
     */
    protected JCheckBox buildAssertionCheckBox(String text) {
        JCheckBox checkBox = ButtonFactory.createCheckBox(text);

        Dimension size = new Dimension(ASSERTION_CHECKBOX_WIDTH, ASSERTION_CHECKBOX_HEIGHT);
        checkBox.setMinimumSize(size);
        checkBox.setPreferredSize(size);
        checkBox.setMaximumSize(size);
        return checkBox;
    }

    private ActionListener cancelActionListener() {
        // Closes without creating anything; used by both the cancel button and the Escape key.
        return e -> dispose();
    }

    private void registerKeyboardAction(int keyCode, ActionListener action) {
        getRootPane().registerKeyboardAction(action,
                KeyStroke.getKeyStroke(keyCode, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * Lazily creates the API tree so the constructor and later callers share one instance.
     */
    protected NavigatorWithSearchBar getApisTreePanel() {
        if (apisTreePanel == null) {
            apisTreePanel = buildApisTree();
        }
        return apisTreePanel;
    }

    protected abstract ApisTreePanel buildApisTree();

    protected NavigatorWithSearchBar getFunctionalTree() {
        return functionalTree;
    }

    /**
     * Builds a holder that is only a preselected checkbox; with no callback, actionPerformed adds
     * the assertion by id and configures nothing more.
     */
    protected AssertionHolder buildAssertionHolder(
            String id,
            String name,
            String analyticsId) {
        JPanel assertionPanel = new JPanel(new MigLayout("", "0[]0", "0[]0"));
        JCheckBox assertionCheckBox = buildAssertionCheckBox(name);
        assertionPanel.add(assertionCheckBox);
        assertionCheckBox.setSelected(true);
        return new AssertionHolder(id,
                null,
                assertionPanel,
                assertionCheckBox,
                analyticsId);
    }

    /**
     * Decides which API tree items become test steps; it is applied both to the name-field
     * listener and to actionPerformed.
     */
    protected abstract boolean isTargetModelItem(ModelItem modelItem);

    /**
     * Called once per selected target item; the name is either the item's own name or the text
     * field's content, as chosen in actionPerformed.
     */
    protected abstract TestStepConfig createTestStepConfig(ModelItem modelItem,
                                                           String testStepName);

    protected abstract String getNoItemSelectedErrorMessage();

    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) {
        // Only target items count; if none are selected, an error is shown and the dialog stays
        // open.
        List<ModelItem> selectedItems = getApisTreePanel().selectedModelItems()
                .stream()
                .filter(this::isTargetModelItem)
                .collect(Collectors.toList());
        if (selectedItems.isEmpty()) {
            UISupport.showErrorMessage(getNoItemSelectedErrorMessage());
        } else {
            // Tracking happens before the functional tree is checked, so it also fires when no
            // test case is selected and creation then fails.
            trackCreateTestEvent(selectedItems.size());
            // Only the first selected TestCase is used when several are selected in the functional
            // tree.
            Optional<TestCase> optionalTestCase =
                    getFunctionalTree().selectedModelItems().stream()
                            .filter(modelItem -> modelItem instanceof TestCase)
                            .map(modelItem -> (TestCase)modelItem)
                            .findFirst();
            if (optionalTestCase.isPresent()) {
                TestCase testCase = optionalTestCase.get();
                // For each target item one step is inserted, then each checked assertion is added
                // to it; for example, 3 items and 2 checked boxes give 3 steps with 2 assertions
                // each, and the steps are named after their items because more than one was
                // selected.
                selectedItems.stream()
                        .map(modelItem -> testCase.insertTestStep(
                                createTestStepConfig(modelItem, selectedItems.size() > 1 ? modelItem.getName()
                                        : testStepNameTextField.getText()), -1))
                        .forEach(testStep -> getAssertions().stream()
                                .filter(AssertionHolder::isAddAssertion)
                                .forEach(assertionHolder -> {
                                    // The inserted step is cast to Assertable, so
                                    // createTestStepConfig must produce a step type that accepts
                                    // assertions.
                                    TestAssertion testAssertion = ((Assertable)testStep)
                                            .addAssertion(assertionHolder.getId());
                                    Function<TestAssertion, Void> callback = assertionHolder
                                            .configurationCallback();
                                    if (callback != null) {
                                        callback.apply(testAssertion);
                                    }
                                }));
                // Closes the dialog only after all steps and assertions were added.
                dispose();
            } else {
                // No test case is selected in the functional tree, so nothing is created and the
                // dialog stays open.
                UISupport.showErrorMessage(messages.get(
                        "AddRequestTestStepDialog.No.test.cases.Error.message"));
            }
        }
    }

    /**
     * Empty hook that receives the number of steps about to be created; subclasses may override it
     * to report the event.
     */
    protected void trackCreateTestEvent(int steps) {
    }

    protected abstract String getDefaultTestStepName();

    /**
     * Ties one assertion's UI panel and checkbox to the id used to add it and an optional callback
     * that configures the created assertion.
     */
    protected static class AssertionHolder {
        private final JPanel panel;
        private final JCheckBox addAssertionCheckBox;
        private final String id;
        private final Function<TestAssertion, Void> configurationCallback;
        private final String analyticsId;

        public AssertionHolder(String id,
                               Function<TestAssertion, Void> configurationCallback,
                               JPanel contentPanel,
                               JCheckBox addAssertionCheckBox,
                               String analyticsId) {
            this.id = id;
            this.configurationCallback = configurationCallback;
            this.panel = contentPanel;
            this.addAssertionCheckBox = addAssertionCheckBox;
            this.analyticsId = analyticsId;
        }

        JPanel getPanel() {
            return panel;
        }

        boolean isAddAssertion() {
            // Reads the checkbox live, so the state at the moment of clicking create decides
            // whether the assertion is added.
            return addAssertionCheckBox.isSelected();
        }

        String getId() {
            return id;
        }

        String getAnalyticsId() {
            return analyticsId;
        }

        /**
         * May be null, as in buildAssertionHolder; actionPerformed checks for null before applying
         * it.
         */
        Function<TestAssertion, Void> configurationCallback() {
            return configurationCallback;
        }
    }

    /**
     * Called by the functional tree through its trackCreateTestCasePopupMenuAnalytics override.
     */
    protected abstract void trackCreateTestCasePopupMenuAnalytics();

    protected abstract ActionEvent getEventOnAddTestCase();
}
