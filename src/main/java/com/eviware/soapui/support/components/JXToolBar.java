package com.eviware.soapui.support.components;

import javax.swing.Box;
import javax.swing.JToolBar;
import java.awt.Component;
import java.awt.Dimension;

public class JXToolBar extends JToolBar {
    public JXToolBar() {
        setFloatable(false);
        setRollover(true);
    }

    public void addGlue() {
        add(Box.createHorizontalGlue());
    }

    /**
     * Adds the component at its preferred size, so the layout neither stretches nor shrinks it.
     */
    public <T extends Component> T addFixed(T component) {
        Dimension size = component.getPreferredSize();
        component.setMinimumSize(size);
        component.setMaximumSize(size);
        add(component);
        return component;
    }
}
