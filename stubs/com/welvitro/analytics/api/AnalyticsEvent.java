// Stand-in for the analytics service: records nothing / logs at debug.
package com.welvitro.analytics.api;

import java.util.Arrays;

public abstract class AnalyticsEvent {
    private final Object[] properties;

    protected AnalyticsEvent(Object... properties) {
        this.properties = properties;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + Arrays.toString(properties);
    }
}
