/*
 * Label that shows a URL or file path as an HTML link and opens it in the desktop browser on
 * click, reporting any failure through UISupport.
 */
package com.eviware.soapui.support.components;

import com.eviware.soapui.support.UISupport;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URI;

import javax.swing.JLabel;

public class JHyperlinkLabel extends JLabel {
    public JHyperlinkLabel(String url) {
        // Escaping & and < keeps the text from being read as HTML markup; null shows no text.
        super(url == null ? "" : "<html><a href=\"\">" + url.replace("&", "&amp;").replace("<", "&lt;") + "</a></html>");
        // Null or empty input gets no tooltip, hand cursor or click handling.
        if (url == null || url.isEmpty()) {
            return;
        }
        setToolTipText(url);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                try {
                    URI uri = url.matches("^[a-zA-Z][a-zA-Z0-9+.-]+:/.*") ? new URI(url) : new File(url).toURI();
                    Desktop.getDesktop().browse(uri);
                } catch (Exception ex) {
                    UISupport.showErrorMessage(ex);
                }
            }
        });
    }
}
