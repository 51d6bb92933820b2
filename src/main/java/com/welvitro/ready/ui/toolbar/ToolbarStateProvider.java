/*
 * Reports whether a toolbar's run action is enabled and whether its stop action is available.
 */
package com.welvitro.ready.ui.toolbar;

public interface ToolbarStateProvider {
    boolean isRunActionEnabled();

    boolean isStopActionAvailable();
}
