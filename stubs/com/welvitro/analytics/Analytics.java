// Stand-in for the analytics service: records nothing / logs at debug.
package com.welvitro.analytics;

import com.welvitro.analytics.api.AnalyticsManager;

public class Analytics {
    private static final AnalyticsManager MANAGER = new AnalyticsManager();

    public static AnalyticsManager getAnalyticsManager() {
        return MANAGER;
    }
}
