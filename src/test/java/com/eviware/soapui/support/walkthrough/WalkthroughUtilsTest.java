/*
 * Turns on the assertions hint setting and asks WalkthroughUtils twice to show the assertions
 * callout for a label. It checks that only one FeatureSlide window is showing and that the hint
 * setting has been switched off. It also checks that closing the slide marks the assertions
 * walkthrough feature as checked.
 */
package com.eviware.soapui.support.walkthrough;

import com.eviware.soapui.settings.UISettings;
import com.welvitro.ready.core.ApplicationEnvironment;
import org.junit.jupiter.api.Test;

import java.awt.Window;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class WalkthroughUtilsTest {

    @Test
    void assertionsHintShowsOnlyOnce() throws Exception {
        ApplicationEnvironment.getSettings().setBoolean(UISettings.SHOW_STEP_ASSERTIONS_HINT, true);
        JLabel assertions = new JLabel("Assertions");

        SwingUtilities.invokeAndWait(() -> WalkthroughUtils.showAssertionsCallOut(assertions));
        // The second call is expected to show nothing, because the first one turned the setting
        // off.
        SwingUtilities.invokeAndWait(() -> WalkthroughUtils.showAssertionsCallOut(assertions));

        FeatureSlide[] slides = Arrays.stream(Window.getWindows()).filter(w -> w instanceof FeatureSlide && w.isShowing())
                .toArray(FeatureSlide[]::new);
        assertEquals(1, slides.length);
        // The default true here means the assertion only passes if false was actually stored.
        assertFalse(ApplicationEnvironment.getSettings().getBoolean(UISettings.SHOW_STEP_ASSERTIONS_HINT, true));
        // Closes the slide on the event dispatch thread; the feature state checked next is
        // expected to change through this close.
        SwingUtilities.invokeAndWait(slides[0]::close);
        assertEquals(FeatureState.CHECKED, WalkthroughFeature.TEST_REQUEST_ASSERTIONS.getState());
    }
}
