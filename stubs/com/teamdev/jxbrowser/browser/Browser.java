// Stand-in for JxBrowser's Browser (TeamDev, commercial, not on Maven Central): no page is rendered; the browser
// holds one main frame whose document the program or a test fills with elements.
package com.teamdev.jxbrowser.browser;

import com.teamdev.jxbrowser.frame.Frame;

import java.util.Optional;

public class Browser {
    private final Frame mainFrame = new Frame();

    public Optional<Frame> mainFrame() {
        return Optional.of(mainFrame);
    }
}
