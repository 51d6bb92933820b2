// Stand-in for the analytics service: records nothing / logs at debug.
package com.welvitro.analytics.impl.events.navigator.menu.flyout;

import com.welvitro.analytics.api.AnalyticsEvent;

public class ApiAddMethodEvent extends AnalyticsEvent {
    public ApiAddMethodEvent(Object... properties) {
        super(properties);
    }
}
