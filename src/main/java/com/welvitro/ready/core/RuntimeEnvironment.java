package com.welvitro.ready.core;

/**
 * Whether the program runs from the command line (no windows) or as the desktop application.
 */
public class RuntimeEnvironment {
    private static volatile boolean commandLine;

    private RuntimeEnvironment() {
    }

    public static void setCommandLine(boolean isCommandLine) {
        commandLine = isCommandLine;
    }

    public static boolean isCommandLine() {
        return commandLine;
    }
}
