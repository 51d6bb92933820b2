/*
 * Shared style constants: colors for buttons and test results, and one default font. All are
 * static finals created once when each nested class loads.
 */
package com.eviware.soapui.ui.readydialog.support;

import java.awt.Color;
import java.awt.Font;

public class ReadyApiStyles {
    public static class Colors {
        /**
         * Each color is parsed from a hex string by Color.decode; the text color for enabled
         * buttons reuses Color.WHITE.
         */
        public static final Color ENABLED_BUTTON = Color.decode("#2D7BD9");
        public static final Color DISABLED_BUTTON = Color.decode("#C9CED6");
        public static final Color ENABLED_BUTTON_TEXT = Color.WHITE;
        public static final Color DISABLED_BUTTON_TEXT = Color.decode("#7B899E");
        public static final Color TEST_CANCELED = Color.decode("#9AA3B0");
        public static final Color TEST_FAILED = Color.decode("#D9534F");
        public static final Color TEST_FAILED_COLOR_BLIND = Color.decode("#E69F00");
        public static final Color TEST_PASSED = Color.decode("#5CB85C");
        public static final Color TEST_PASSED_COLOR_BLIND = Color.decode("#56B4E9");
    }

    public static class Fonts {
        /**
         * Logical sans-serif font, plain style, 12 points.
         */
        public static final Font DEFAULT = new Font(Font.SANS_SERIF, Font.PLAIN, 12);
    }
}
