/*
 * Toolbar button that hides its text whenever it has an icon, unless alwaysLabeled is set.
 * updateLabel runs again whenever either of these changes.
 */
package com.welvitro.soapui.ui.components.toolbar;

import com.welvitro.soapui.ui.components.Button;
import com.welvitro.soapui.ui.components.ButtonBuilder;

public class ToolbarButton extends Button {
    private boolean alwaysLabeled;

    public ToolbarButton(ButtonBuilder buttonBuilder) {
        super(buttonBuilder);
    }

    public void setAlwaysLabeled(boolean alwaysLabeled) {
        this.alwaysLabeled = alwaysLabeled;
        updateLabel();
    }

    @Override
    public void setIcon(javax.swing.Icon icon) {
        super.setIcon(icon);
        updateLabel();
    }

    private void updateLabel() {
        boolean iconOnly = !alwaysLabeled && getIcon() != null;
        setHideActionText(iconOnly);
        // When the text is hidden, the button text becomes the tooltip, but only if no tooltip is
        // set yet. Showing the label again later does not clear it.
        if (iconOnly && getToolTipText() == null) {
            setToolTipText(getText());
        }
    }
}
