/*
 * Swing banner that shows one message at a time, styled by severity. Each NotificationType bundles
 * a background color and an accent color, and showMessage applies both, makes the panel visible
 * and lays it out again.
 */
package com.welvitro.ready.panels;

import com.eviware.soapui.support.UISupport;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

public class NotificationPanel extends JPanel {
    public enum NotificationType {
        INFO(new Color(0xE3F0FA), new Color(0x1F7BC1)),
        WARNING(new Color(0xFFF4D6), new Color(0xE0A800)),
        ERROR(new Color(0xFDE4E1), new Color(0xD9402B));

        private final Color background;
        private final Color border;

        NotificationType(Color background, Color border) {
            this.background = background;
            this.border = border;
        }
    }

    private final JLabel messageLabel = new JLabel();
    private NotificationType type;

    public NotificationPanel(Component owner, boolean closable) {
        super(new BorderLayout(8, 0));
        add(messageLabel, BorderLayout.CENTER);
        if (closable) {
            // The close button hides the owner component passed in, not this panel, so the owner
            // can be the banner itself or a container around it.
            add(UISupport.makeCloseButton(() -> owner.setVisible(false)), BorderLayout.EAST);
        }
    }

    public void showMessage(String message, NotificationType type) {
        this.type = type;
        messageLabel.setText(message);
        setBackground(type.background);
        // A 4-pixel left stripe in the accent color, with an inner padding of 6 pixels top and
        // bottom and 8 pixels left and right around the text.
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 4, 0, 0, type.border),
                BorderFactory.createEmptyBorder(6, 8, 6, 8)));
        setVisible(true);
        revalidate();
        repaint();
    }

    public String getMessage() {
        return messageLabel.getText();
    }

    public NotificationType getType() {
        return type;
    }
}
