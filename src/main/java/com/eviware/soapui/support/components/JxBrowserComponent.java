/*
 * Swing panel with a border layout that keeps the JxBrowser Browser passed in and returns it
 * unchanged from getBrowser.
 */
package com.eviware.soapui.support.components;

import com.teamdev.jxbrowser.browser.Browser;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class JxBrowserComponent extends JPanel {
    private final Browser browser;

    public JxBrowserComponent(Browser browser) {
        super(new BorderLayout());
        this.browser = browser;
    }

    public Browser getBrowser() {
        return browser;
    }
}
