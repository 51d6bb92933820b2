package com.welvitro.ready.core;

/**
 * Told whether the program runs from the command line (no windows) or as the desktop application; nothing asks.
 */
public class RuntimeEnvironment {
    private RuntimeEnvironment() {
    }

    public static void setCommandLine(boolean isCommandLine) {
    }
}
