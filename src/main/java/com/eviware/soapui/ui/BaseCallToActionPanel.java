package com.eviware.soapui.ui;

import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class BaseCallToActionPanel extends JPanel {
    public BaseCallToActionPanel() {
        super(new MigLayout("wrap", "push[center]push", "push[]8[]push"));
    }

    public void addMessage(String message) {
        add(new JLabel(message));
    }
}
