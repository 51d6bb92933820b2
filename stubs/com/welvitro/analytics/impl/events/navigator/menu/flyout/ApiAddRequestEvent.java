// Stand-in for the analytics service: records nothing / logs at debug.
package com.welvitro.analytics.impl.events.navigator.menu.flyout;

import com.welvitro.analytics.api.AnalyticsEvent;

public class ApiAddRequestEvent extends AnalyticsEvent {
    public ApiAddRequestEvent(Object... properties) {
        super(properties);
    }
}
