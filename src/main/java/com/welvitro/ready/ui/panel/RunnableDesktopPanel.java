package com.welvitro.ready.ui.panel;

/**
 * A desktop panel that runs its model item (a test case, a suite...) and can cancel the run.
 */
public interface RunnableDesktopPanel {
    /**
     * Starts a run in the background; with waitForEnd the call returns when the run is over.
     */
    void runModelItem(boolean waitForEnd);

    void cancel();
}
