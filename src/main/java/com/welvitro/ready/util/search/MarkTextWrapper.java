package com.welvitro.ready.util.search;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class MarkTextWrapper {
    private final Component component;
    private final String originalCaption;
    private final String lowerCaseCaption;
    private final Runnable markCallback;

    public MarkTextWrapper(Component component, Runnable matchCallback) {
        this.component = component;
        String tempCaption = "";
        if (component instanceof JLabel) {
            JLabel jLabel = (JLabel) component;
            tempCaption = jLabel.getText();
        } else if (component instanceof AbstractButton) {
            tempCaption = ((AbstractButton) component).getText();
        }
        if (tempCaption == null) {
            tempCaption = "";
        }
        this.originalCaption = tempCaption;
        this.lowerCaseCaption = tempCaption.toLowerCase();
        this.markCallback = matchCallback;
    }

    public void mark(String textToMark) {
        if (SwingUtilities.isEventDispatchThread()) {
            setComponentCaption(SearchUtils.markCaption(originalCaption, textToMark, SearchUtils.isHtml(lowerCaseCaption)));
        } else {
            SwingUtilities.invokeLater(()
                    -> setComponentCaption(SearchUtils.markCaption(this.originalCaption, textToMark, SearchUtils.isHtml(lowerCaseCaption))));
        }
    }


    public void unmark() {
        setComponentCaption(originalCaption);
    }

    public boolean check(String key) {
        return lowerCaseCaption.contains(key);
    }

    private void setComponentCaption(String caption) {
        if (component instanceof JLabel) {
            JLabel jLabel = (JLabel) component;
            jLabel.setText(caption);
        } else if (component instanceof AbstractButton) {
            ((AbstractButton) component).setText(caption);
        }
    }

    public void performCallback() {
        if (markCallback != null) {
            markCallback.run();
        }
    }
}
