package com.eviware.soapui.support.walkthrough;

import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Undecorated, non-focusable hint placed next to a component. Closing it marks the feature
 * CHECKED.
 */
public class FeatureSlide extends JDialog {
    private static final MessageSupport messages = MessageSupport.getMessages(FeatureSlide.class);
    private static final int WIDTH = 320;

    private final WalkthroughFeature feature;

    private FeatureSlide(Window owner, WalkthroughFeature feature) {
        super(owner);
        this.feature = feature;
        setUndecorated(true);
        setFocusableWindowState(false);
        JPanel content = new JPanel(new BorderLayout(4, 4));
        content.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(java.awt.Color.GRAY),
                BorderFactory.createEmptyBorder(6, 8, 6, 8)));
        String text = "<html><b>" + feature.getFeatureTitle() + "</b><br>" + feature.getFeatureDescription();
        // The learn-more text is shown only when a link is set. The link itself is not rendered.
        if (StringUtils.hasContent(feature.getLearnMoreLink())) {
            text += "<br><i>" + feature.getLearnMoreText() + "</i>";
        }
        content.add(new JLabel(text + "</html>"), BorderLayout.CENTER);
        JButton close = new JButton(messages.get("FeatureSlide.Close"));
        close.addActionListener(e -> close());
        JPanel buttons = new JPanel(new BorderLayout());
        buttons.add(close, BorderLayout.EAST);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);
        pack();
        // The width is fixed at 320. The height is the packed height or the feature's hint height,
        // whichever is larger.
        setSize(WIDTH, Math.max(getHeight(), feature.getHintHeight()));
    }

    public static FeatureSlide showFeatureForComponent(WalkthroughFeature feature, Component component) {
        FeatureSlide slide = new FeatureSlide(SwingUtilities.getWindowAncestor(component), feature);
        if (component.isShowing()) {
            Point at = component.getLocationOnScreen();
            // TOP puts the slide's bottom edge at the component's top, and BOTTOM puts it just
            // below the component. LEFT, and any other value, puts it to the left with the tops
            // aligned.
            switch (feature.getGuideOrientation()) {
                case TOP:
                    slide.setLocation(at.x, at.y - slide.getHeight());
                    break;
                case BOTTOM:
                    slide.setLocation(at.x, at.y + component.getHeight());
                    break;
                default:
                    slide.setLocation(at.x - slide.getWidth(), at.y);
                    break;
            }
        } else {
            // A component that is not showing has no screen location, so the slide is centred
            // relative to it.
            slide.setLocationRelativeTo(component);
        }
        slide.setVisible(true);
        return slide;
    }

    public void close() {
        // The state is set before dispose.
        feature.setState(FeatureState.CHECKED);
        dispose();
    }
}
