/*
 * Builds a read-only desktop panel for a load test. A label at the top names the item the test
 * came from, and a titled, scrollable list below shows the names of the test's children.
 */
package com.welvitro.loadui.impl.panels;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.model.support.ModelSupport;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.ui.support.ModelItemDesktopPanel;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

public class LoadTestDesktopPanel extends ModelItemDesktopPanel<LoadTestModelItem> {
    private static final MessageSupport messages = MessageSupport.getMessages(LoadTestDesktopPanel.class);

    public LoadTestDesktopPanel(LoadTestModelItem loadTest) {
        super(loadTest, loadTest);
        setLayout(new BorderLayout(0, 8));
        setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        add(new JLabel(messages.get("LoadTestDesktopPanel.Source", describeSource(loadTest))), BorderLayout.NORTH);

        DefaultListModel<String> scenarios = new DefaultListModel<>();
        // Names are copied once here, so the list does not follow children that are added or
        // renamed later.
        for (ModelItem scenario : loadTest.getChildren()) {
            scenarios.addElement(scenario.getName());
        }
        JScrollPane scrollPane = new JScrollPane(new JList<>(scenarios));
        scrollPane.setBorder(BorderFactory.createTitledBorder(messages.get("LoadTestDesktopPanel.Scenarios")));
        add(scrollPane, BorderLayout.CENTER);
    }

    private static String describeSource(LoadTestModelItem loadTest) {
        // The source type comes from the load test's settings and may be null. The source id is
        // searched for only when present, starting from the load test's parent.
        String type = loadTest.getSettings().getString(LoadTestModelItem.SOAPUI_OBJECT_SOURCE_TYPE, null);
        String id = loadTest.getSoapUiObjectSourceId();
        ModelItem source = id == null ? null : ModelSupport.findModelItemById(id, loadTest.getParent());
        String name = source == null ? messages.get("LoadTestDesktopPanel.NoSource") : source.getName();
        // For example, a found source "Login" with type "TestCase" gives "Login (text of key
        // LoadTestDesktopPanel.TestCase)". With no id or no match, the NoSource text is used, and
        // a null type drops the parenthesis.
        return type == null ? name : name + " (" + messages.get("LoadTestDesktopPanel." + type) + ")";
    }
}
