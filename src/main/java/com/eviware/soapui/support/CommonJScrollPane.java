package com.eviware.soapui.support;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import java.awt.Component;

/**
 * Scroll pane with the look shared by the panels: no border, quicker wheel scrolling.
 */
public class CommonJScrollPane extends JScrollPane {
    public CommonJScrollPane(Component view) {
        super(view);
        setBorder(BorderFactory.createEmptyBorder());
        getVerticalScrollBar().setUnitIncrement(16);
        getHorizontalScrollBar().setUnitIncrement(16);
    }
}
