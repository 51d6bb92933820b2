/*
 * Builds a horizontal split pane that starts half and half, shares any extra width equally, and
 * uses thin lines in one border color.
 */
package com.welvitro.soapui.ui.components;

import com.eviware.soapui.support.UISupport;
import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JSplitPane;
import javax.swing.plaf.SplitPaneUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public class SplitPaneFactory {

    public static JSplitPane createSplit(Component left, Component right) {
        JSplitPane split = UISupport.createHorizontalSplit(left, right);
        split.setDividerLocation(0.5);
        split.setResizeWeight(0.5);
        // Only top and bottom lines; the sides have no border.
        split.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, GlobalStyles.Common.SPLIT_PANE_BORDER_COLOR));
        split.setDividerSize(1);
        SplitPaneUI ui = split.getUI();
        // Only a Basic split pane UI exposes the divider here; other UIs keep their own divider
        // look.
        if (ui instanceof BasicSplitPaneUI) {
            BasicSplitPaneDivider divider = ((BasicSplitPaneUI)ui).getDivider();
            divider.setBorder(BorderFactory.createLineBorder(GlobalStyles.Common.SPLIT_PANE_BORDER_COLOR));
        }
        return split;
    }

}
