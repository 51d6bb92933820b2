// Stand-in for the analytics service: records nothing / logs at debug.
package com.welvitro.analytics.impl.events.navigator;

import com.welvitro.analytics.api.AnalyticsEvent;

public class ClickTestCaseEvent extends AnalyticsEvent {
    public ClickTestCaseEvent(Object... properties) {
        super(properties);
    }
}
