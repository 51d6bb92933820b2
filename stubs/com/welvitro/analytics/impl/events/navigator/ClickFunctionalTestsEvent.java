// Stand-in for the analytics service: records nothing / logs at debug.
package com.welvitro.analytics.impl.events.navigator;

import com.welvitro.analytics.api.AnalyticsEvent;

public class ClickFunctionalTestsEvent extends AnalyticsEvent {
    public ClickFunctionalTestsEvent(Object... properties) {
        super(properties);
    }
}
