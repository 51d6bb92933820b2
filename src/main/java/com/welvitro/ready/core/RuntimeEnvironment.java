/*
 * Non-instantiable class with one static method that takes a command-line flag.
 */
package com.welvitro.ready.core;

public class RuntimeEnvironment {
    private RuntimeEnvironment() {
    }

    public static void setCommandLine(boolean isCommandLine) {
    }
}
