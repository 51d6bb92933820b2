// Stand-in for the analytics service: records nothing / logs at debug.
package com.welvitro.analytics.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AnalyticsManager {
    private static final Logger log = LoggerFactory.getLogger(AnalyticsManager.class);

    public void trackEvent(AnalyticsEvent event) {
        log.debug("analytics event {}", event);
    }
}
