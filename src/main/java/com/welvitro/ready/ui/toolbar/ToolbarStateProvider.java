package com.welvitro.ready.ui.toolbar;

/**
 * A model item that decides itself whether the toolbar's run and stop actions apply to it.
 */
public interface ToolbarStateProvider {
    boolean isRunActionEnabled();

    boolean isStopActionAvailable();
}
