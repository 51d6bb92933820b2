/*
 * Builds the add-test-step panel for a dialog: a title, a search field and a column of collapsible
 * sections, each an InspectorEntry wrapping a panel of test step buttons. The sections come from a
 * fixed list plus one for plugin buttons, and empty sections are dropped. Typing in the search
 * field takes a snapshot of which sections were open, hides every section and button, and passes
 * the text to componentMarker. The Runnable registered for each button shows that button and opens
 * its section. Clearing the search shows all buttons again and restores the snapshot.
 */
package com.welvitro.soapui.ui.components;

import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.components.Inspector;
import com.eviware.soapui.support.components.InspectorAdapter;
import com.eviware.soapui.ui.InspectorEntry;
import com.welvitro.analytics.Analytics;
import com.welvitro.analytics.impl.events.navigator.menu.flyout.SoapUISearchTestStepEvent;
import com.welvitro.ready.ui.style.GlobalStyles;
import com.welvitro.ready.util.search.ComponentMarker;
import com.welvitro.ready.util.search.SearchField;
import com.welvitro.ready.util.search.SearchStateListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Nullable;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class AddTestStepPanel extends JPanel {
    private final static MessageSupport messages = MessageSupport.getMessages(AddTestStepPanel.class);
    private static final int SEARCH_BAR_HEIGHT = 24;

    private final JDialog parent;
    private final ComponentMarker componentMarker = new ComponentMarker();
    /**
     * Starts at 168 and is widened in build to the width of the widest plugin button before the
     * search field reads it.
     */
    private int searchBarWidth = 168;
    private WsdlTestCase testCase;
    /**
     * Buttons supplied by plugins, shown in their own final section only when the list is not
     * empty.
     */
    private List<Button> buttons;
    private final List<InspectorEntry> inspectorEntries = new ArrayList<>();
    /**
     * Every registered button, so a search can hide all of them in one pass and clearing can show
     * them again.
     */
    private final Set<Component> allButtons = new HashSet<>();
    /**
     * The entries that were expanded when the current search began. Null means no search is
     * active, so the next keystroke takes a new snapshot.
     */
    private Set<InspectorEntry> activeInspectorEntrySet;
    /**
     * The search analytics event is sent only for the first filter in this panel's lifetime,
     * because the flag is never reset.
     */
    private boolean needToSendSearchEvent = true;

    public AddTestStepPanel(WsdlTestCase testCase, JDialog parent) {
        this.testCase = testCase;
        this.parent = parent;
        // hidemode 2 gives hidden components zero size and zero gaps, so sections hidden during a
        // search leave no empty space.
        setLayout(new MigLayout("wrap, hidemode 2", "0[fill, grow]0", "10[fill, grow]4[fill, grow]0[]0"));

        // Plugin buttons must exist before build runs, because build uses them for the search
        // width and for the plugin section.
        buttons = TestStepButtonFactory.createButtonsFromPlugins(testCase);

        build();
    }

    private void build() {
        // Example: plugin buttons 150 and 200 wide give a search field 200 wide. If no plugin
        // button is wider than 168, or there are none, the width stays 168.
        double maxButtonWidth = searchBarWidth;
        if (buttons.size() > 0) {
            for (Button button : buttons) {
                double buttonWidth = button.getButtonSize().getWidth();
                if (buttonWidth > maxButtonWidth) {
                    maxButtonWidth = buttonWidth;
                }
            }
            searchBarWidth = (int) maxButtonWidth;
        }

        // The title and search field are added first, so the sections follow them in the single
        // wrapping column.
        add(buildTitleLabel(), "gapleft 16");
        add(buildSearchField(), "gapbottom 14, gapleft 16, gapright 16");

        buildExpandablePanels();
    }

    private JLabel buildTitleLabel() {
        JLabel titleLabel = new JLabel(messages.get("AddTestStepPanel.Label.Text"));
        titleLabel.setFont(FontFactory.createSemibold(14));
        titleLabel.setForeground(GlobalStyles.AddFlyoutMenu.HEADER_TEXT_COLOR);

        return titleLabel;
    }

    private SearchField buildSearchField() {
        SearchField searchField = new SearchField(new SearchStateListener() {
            @Override
            public void setFilterText(String text) {
                if (needToSendSearchEvent) {
                    Analytics.getAnalyticsManager().trackEvent(new SoapUISearchTestStepEvent());
                    needToSendSearchEvent = false;
                }

                // The snapshot is taken only on the first keystroke of a search. Later keystrokes
                // would otherwise record the sections that the search itself opened.
                if (activeInspectorEntrySet == null) {
                    activeInspectorEntrySet = inspectorEntries.stream()
                            .filter(InspectorEntry::isExpanded)
                            .collect(Collectors.toSet());
                }

                // peek collapses each entry and forEach then hides it, in one sequential pass, so
                // nothing from the previous keystroke stays visible before the new text is marked.
                inspectorEntries.stream()
                        .peek(InspectorEntry::deactivate)
                        .forEach(i -> i.setVisible(false));
                allButtons.forEach(i -> i.setVisible(false));

                componentMarker.mark(text);
            }

            @Override
            public void clearFilterText() {
                // Every entry is collapsed first, then all buttons are shown, and only then are
                // the snapshot entries reopened.
                componentMarker.unmarkAllMarked();
                inspectorEntries.forEach(InspectorEntry::deactivate);
                allButtons.forEach(i -> i.setVisible(true));

                // Without a snapshot there is no search state to undo, so entry visibility is left
                // as it is.
                if (activeInspectorEntrySet != null) {
                    inspectorEntries.forEach(i -> {
                        i.setVisible(true);
                        if (activeInspectorEntrySet.contains(i)) {
                            i.activate();
                        } else {
                            i.deactivate();
                        }
                    });
                    // Dropping the snapshot lets the next search take a new one.
                    activeInspectorEntrySet = null;
                }

            }
        });

        // Minimum, preferred and maximum sizes are all set, so the layout can neither stretch nor
        // shrink the field.
        Dimension size = new Dimension(searchBarWidth, SEARCH_BAR_HEIGHT);
        searchField.setMinimumSize(size);
        searchField.setPreferredSize(size);
        searchField.setMaximumSize(size);

        return searchField;
    }

    private void buildExpandablePanels() {
        List<ExpandablePanel> panels = buildExpandablePanelList();

        for (ExpandablePanel panel : panels) {
            // Each section is wrapped in an InspectorEntry, added to the layout in list order, and
            // kept for searching.
            InspectorEntry inspectorEntry = buildInspectorEntry(panel.buildPanel(), panel.getTitle(), panel.isExpanded());
            add(inspectorEntry);
            inspectorEntries.add(inspectorEntry);

            List<Button> testStepButtons = panel.getButtons();
            for (Component testStepButton : testStepButtons) {
                allButtons.add(testStepButton);

                // The Runnable captures the entry of this section, so showing a button also shows
                // and opens the section that holds it.
                componentMarker.addComponent(testStepButton, new Runnable() {
                    @Override
                    public void run() {
                        inspectorEntry.setVisible(true);
                        inspectorEntry.activate();
                        testStepButton.setVisible(true);
                    }
                });
            }
        }
    }

    private InspectorEntry buildInspectorEntry(JComponent component, String title, boolean isExpanded) {
        Inspector overviewInspector = new InspectorAdapter(component, title, "");
        InspectorEntry inspectorEntry = new InspectorEntry(overviewInspector);
        // The dialog is repacked whenever the entry reports a parent update, so the dialog is
        // resized to fit its contents.
        inspectorEntry.setOnParentUpdate(parent::pack);
        // Only sections flagged as expanded start open, and in buildExpandablePanelList that is
        // only the first section.
        if (isExpanded) {
            inspectorEntry.activate();
        }
        return inspectorEntry;
    }


    private List<ExpandablePanel> buildExpandablePanelList() {
        List<ExpandablePanel> panels = new ArrayList<>();

        // Each button list goes through buildExpandablePanel, which removes null buttons and turns
        // a list with no buttons left into a null section.
        panels.add(buildExpandablePanel(messages.get("AddTestStepPanel.ExpandablePanel.MostCommon.Title"), new ArrayList<Button>() {
            {
                add(TestStepButtonFactory.createRestRequestButton(testCase));
                add(TestStepButtonFactory.createPropertyTransferButton(testCase));
                add(TestStepButtonFactory.createGroovyScriptButton(testCase));
                add(TestStepButtonFactory.createDataSourceButton(testCase));
                add(TestStepButtonFactory.createDataSourceLoopButton(testCase));
                add(TestStepButtonFactory.createDataSinkButton(testCase));
            }
        }, true));

        panels.add(buildExpandablePanel(messages.get("AddTestStepPanel.ExpandablePanel.APIs.Title"), new ArrayList<Button>() {
            {
                add(TestStepButtonFactory.createSoapRequestButton(testCase));
                add(TestStepButtonFactory.createRestRequestButton(testCase));
                add(TestStepButtonFactory.createHttpRequestButton(testCase));
                add(TestStepButtonFactory.createAMFRequestButton(testCase));
                add(TestStepButtonFactory.createJDBCRequestButton(testCase));
                add(TestStepButtonFactory.createJMSRequestButton(testCase));
                add(TestStepButtonFactory.createGraphQLQueryButton(testCase));
                add(TestStepButtonFactory.createGraphQLMutationButton(testCase));
                add(TestStepButtonFactory.createGraphQLRequestButton(testCase));
                add(TestStepButtonFactory.createXmlRpcRequestButton(testCase));
                add(TestStepButtonFactory.createManualButton(testCase));
                add(TestStepButtonFactory.createDelayButton(testCase));
                add(TestStepButtonFactory.createRunTestCaseButton(testCase));
            }
        }, false));

        panels.add(buildExpandablePanel(messages.get("AddTestStepPanel.ExpandablePanel.Properties.Title"), new ArrayList<Button>() {
            {
                add(TestStepButtonFactory.createPropertiesButton(testCase));
                add(TestStepButtonFactory.createPropertyTransferButton(testCase));
                add(TestStepButtonFactory.createPropertyWaitButton(testCase));
            }
        }, false));

        panels.add(buildExpandablePanel(messages.get("AddTestStepPanel.ExpandablePanel.Data.Title"), new ArrayList<Button>() {
            {
                add(TestStepButtonFactory.createDataSourceButton(testCase));
                add(TestStepButtonFactory.createDataSinkButton(testCase));
                add(TestStepButtonFactory.createDataGenButton(testCase));
                add(TestStepButtonFactory.createDataSourceLoopButton(testCase));
            }
        }, false));

        panels.add(buildExpandablePanel(messages.get("AddTestStepPanel.ExpandablePanel.Conditional.Title"), new ArrayList<Button>() {
            {
                add(TestStepButtonFactory.createConditionalGotoButton(testCase));
                add(TestStepButtonFactory.createFileWaitButton(testCase));
                add(TestStepButtonFactory.createPropertyWaitButton(testCase));
            }
        }, false));

        panels.add(buildExpandablePanel(messages.get("AddTestStepPanel.ExpandablePanel.ScriptsAndAssertions.Title"), new ArrayList<Button>() {
            {
                add(TestStepButtonFactory.createGroovyScriptButton(testCase));
                add(TestStepButtonFactory.createAssertionButton(testCase));
            }
        }, false));

        panels.add(buildExpandablePanel(messages.get("AddTestStepPanel.ExpandablePanel.VirtualServices.Title"), new ArrayList<Button>() {
            {
                add(TestStepButtonFactory.createSoapVirtResponseButton(testCase));
                add(TestStepButtonFactory.createRestVirtResponseButton(testCase));
                add(TestStepButtonFactory.createVirtualServiceRunnerButton(testCase));
            }
        }, false));

        panels.add(buildExpandablePanel(messages.get("AddTestStepPanel.ExpandablePanel.FilesAndMail.Title"), new ArrayList<Button>() {
            {
                add(TestStepButtonFactory.createSendMailButton(testCase));
                add(TestStepButtonFactory.createCreateFileButton(testCase));
                add(TestStepButtonFactory.createFTPButton(testCase));
            }
        }, false));

        panels.add(buildExpandablePanel(messages.get("AddTestStepPanel.ExpandablePanel.MQTT.Title"), new ArrayList<Button>() {
            {
                add(TestStepButtonFactory.createMqttReceiveButton(testCase));
                add(TestStepButtonFactory.createMqttDropConnectionButton(testCase));
                add(TestStepButtonFactory.createMqttPublishButton(testCase));
            }
        }, false));

        panels.add(buildExpandablePanel(messages.get("AddTestStepPanel.ExpandablePanel.Integrations.Title"), new ArrayList<Button>() {
            {
                add(TestStepButtonFactory.createTestCompleteButton(testCase));
            }
        }, false));

        // Removes the null entries left by empty sections. Example: if the only Integrations
        // button is null, that list becomes empty, buildExpandablePanel returns null, and the
        // section is removed here.
        panels.removeIf(x -> x == null);

        // The plugin section is added last and goes straight to the constructor, without passing
        // through buildExpandablePanel.
        if (buttons.size() > 0) {
            panels.add(new ExpandablePanel(messages.get("AddTestStepPanel.ExpandablePanel.Plugins.Title"), buttons, false));
        }

        return panels;
    }

    /**
     * @param title      expandable panel title
     * @param buttons    panel buttons
     * @param isExpanded flag that shows whether the panel is expanded or not
     * @return returns ExpandablePanel ready for build. Filter empty buttons lists
     */
    @Nullable
    private ExpandablePanel buildExpandablePanel(String title, List<Button> buttons, boolean isExpanded) {
        // Changes the given list in place by removing null buttons. It returns null when no
        // buttons are left, so the caller can drop the section.
        if (buttons == null) {
            return null;
        }
        buttons.removeIf(x -> x == null);
        return (buttons.size() == 0) ? null : new ExpandablePanel(title, buttons, isExpanded);
    }

    public static String getExpandablePanelName() {
        // Returns the component name that buildPanel gives each section's JPanel.
        return ExpandablePanel.EXPANDABLE_PANEL_NAME;
    }

    /**
     * Holds a section's title, its buttons and its initial expanded flag. buildPanel lays the
     * buttons out in one column on a fixed background.
     */
    private static class ExpandablePanel {
        private static final String EXPANDABLE_PANEL_NAME = "ExpandablePanel";
        private static final Color EXPANDABLE_PANEL_BACKGROUND = Color.decode("#F5F6F8");

        private String title;
        private List<Button> buttons;
        private boolean isExpanded;

        ExpandablePanel(String title, List<Button> buttons, boolean isExpanded) {
            this.buttons = buttons;
            this.title = title;
            this.isExpanded = isExpanded;
        }

        public String getTitle() {
            return title;
        }

        public List<Button> getButtons() {
            return buttons;
        }

        public boolean isExpanded() {
            return isExpanded;
        }

        private JPanel buildPanel() {
            // hidemode 3 takes hidden buttons out of the layout entirely, so a filtered section
            // shows only its visible buttons, with no blank cells.
            JPanel panel = new JPanel(new MigLayout("wrap, hidemode 3", "0[grow, fill]0", ""));
            panel.setBackground(EXPANDABLE_PANEL_BACKGROUND);
            panel.setName(EXPANDABLE_PANEL_NAME);

            for (Button button : getButtons()) {
                // Each button is added once, in list order, with equal left and right gaps.
                panel.add(button, "gapleft 16, gapright 16, gaptop 0");
            }

            return panel;
        }
    }
}
