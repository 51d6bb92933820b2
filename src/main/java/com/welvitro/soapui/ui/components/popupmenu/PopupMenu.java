/*
 * A popup menu that remembers a screen position given at construction and shows itself there
 * through showOnScreen.
 */
package com.welvitro.soapui.ui.components.popupmenu;

import com.eviware.soapui.support.UISupport;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public class PopupMenu extends JPopupMenu {
    private final int screenX;
    private final int screenY;

    public PopupMenu(String title, int screenX, int screenY) {
        super(title);
        this.screenX = screenX;
        this.screenY = screenY;
    }

    public void showOnScreen() {
        Component invoker = UISupport.getMainFrame();
        // With no visible main frame there is nothing to convert coordinates against, so the menu
        // is placed directly in screen coordinates.
        if (invoker == null || !invoker.isShowing()) {
            setLocation(screenX, screenY);
            setVisible(true);
            return;
        }
        Point point = new Point(screenX, screenY);
        // show() expects coordinates relative to the invoker. For example, with the frame at
        // screen (100,50), the point (300,200) becomes (200,150).
        SwingUtilities.convertPointFromScreen(point, invoker);
        show(invoker, point.x, point.y);
    }
}
