/*
 * Static factory for AWT fonts: the logical sans-serif family at 12 points in plain, bold or
 * italic, or any family, style and size given.
 */
package com.welvitro.soapui.ui.components;

import java.awt.Font;

public class FontFactory {
    public static final int DEFAULT_SIZE = 12;

    public static Font createRegular() {
        return new Font(Font.SANS_SERIF, Font.PLAIN, DEFAULT_SIZE);
    }

    public static Font createSemibold() {
        return createSemibold(DEFAULT_SIZE);
    }

    /**
     * "Semibold" maps to Font.BOLD, because AWT styles offer only plain, bold and italic.
     */
    public static Font createSemibold(int size) {
        return new Font(Font.SANS_SERIF, Font.BOLD, size);
    }

    public static Font createItalic() {
        return new Font(Font.SANS_SERIF, Font.ITALIC, DEFAULT_SIZE);
    }

    public static Font createCustomFont(String family, int style, int size) {
        return new Font(family, style, size);
    }
}
