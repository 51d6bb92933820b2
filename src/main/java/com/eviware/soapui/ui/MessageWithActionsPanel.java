/*
 * A call-to-action panel: the base class adds the message, and after it a one-column panel stacks
 * action buttons or other components in the order they are added. The three-argument constructor
 * adds one rounded button with the given text.
 */
package com.eviware.soapui.ui;

import com.welvitro.ready.util.RoundedButton;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class MessageWithActionsPanel extends BaseCallToActionPanel {
    private JPanel actionsPanel = new JPanel(new MigLayout("wrap", "0[]0", "0[]0"));

    public MessageWithActionsPanel(String message) {
        addMessage(message);
        add(actionsPanel);
    }

    public MessageWithActionsPanel(String message, Action action, String actionText) {
        this(message);
        addActionButton(action, actionText);
    }

    public void addActionButton(Action action, String actionText) {
        RoundedButton actionButton = new RoundedButton(action);
        actionButton.setText(actionText);
        actionsPanel.add(actionButton);
    }

    public void addComponent(JComponent component) {
        actionsPanel.add(component);
    }
}
