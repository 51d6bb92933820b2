/*
 * Wraps a JLabel or AbstractButton so that search text can be highlighted in its caption and later
 * removed again. The caption is read once at construction and kept in original and lower-cased
 * form. check tests a key against the lower-cased copy, mark rewrites the caption through
 * SearchUtils.markCaption, unmark puts the saved caption back, and performCallback runs the
 * optional callback.
 */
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
        String caption = "";
        if (component instanceof JLabel) {
            caption = ((JLabel) component).getText();
        } else if (component instanceof AbstractButton) {
            caption = ((AbstractButton) component).getText();
        }
        // A label or button without text returns null, and an empty caption keeps toLowerCase here
        // and contains in check from throwing.
        if (caption == null) {
            caption = "";
        }
        this.originalCaption = caption;
        this.lowerCaseCaption = caption.toLowerCase();
        this.markCallback = matchCallback;
    }

    public void mark(String textToMark) {
        // Swing components are updated on the event dispatch thread, so a call from any other
        // thread is queued with invokeLater instead of changing the caption directly.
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

    /**
     * The key is matched as given against the lower-cased caption, so it must already be lower
     * case to match case-insensitively; an empty key matches every caption.
     */
    public boolean check(String key) {
        return lowerCaseCaption.contains(key);
    }

    private void setComponentCaption(String caption) {
        // Components that are neither labels nor buttons are left unchanged.
        if (component instanceof JLabel) {
            ((JLabel) component).setText(caption);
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
