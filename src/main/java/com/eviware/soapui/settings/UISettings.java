/*
 * Setting keys for user interface preferences, each a string prefixed with UISettings@ and used to
 * read values from the settings store. They cover auto-save, panel selection, service ordering,
 * colour-blind mode, hints, the start page, and the load-run thread, statistics and dialog
 * options.
 */
package com.eviware.soapui.settings;

public interface UISettings {
    String AUTO_SAVE_INTERVAL = "UISettings@auto-save-interval";
    String MRU_PANEL_SELECTOR = "UISettings@mru-panel-selector";
    String ORDER_SERVICES = "UISettings@order-services";
    String COLOR_BLIND_MODE = "UISettings@color-blind-mode";
    String SHOW_STEP_ASSERTIONS_HINT = "UISettings@show-step-assertions-hint";
    String SHOW_DASHBOARD_STARTER_PAGE_ON_LAUNCH = "UISettings@show-dashboard-starter-page-on-launch";
    String LOADUI_MAX_THREADS_PROPERTY = "UISettings@loadui-max-threads";
    String LOADUI_MAX_THREAD_QUEUE_PROPERTY = "UISettings@loadui-max-thread-queue";
    String LOADUI_STATISTIC_RESULTS_PATH_PROPERTY = "UISettings@loadui-statistic-results-path";
    String LOADUI_STATISTIC_NUMBER_OF_AUTOSAVES_PROPERTY = "UISettings@loadui-statistic-number-of-autosaves";
    String LOADUI_SHOW_PRICE_DIALOG = "UISettings@loadui-show-price-dialog";
}
