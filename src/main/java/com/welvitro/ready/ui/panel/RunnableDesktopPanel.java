/*
 * Panel contract: run the model item, optionally waiting for the end, or cancel.
 */
package com.welvitro.ready.ui.panel;

public interface RunnableDesktopPanel {
    void runModelItem(boolean waitForEnd);

    void cancel();
}
