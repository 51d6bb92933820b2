// Stand-in for the analytics service: records nothing / logs at debug.
package com.welvitro.analytics.api;

public abstract class ActionEvent extends AnalyticsEvent {
    protected ActionEvent(Object... properties) {
        super(properties);
    }
}
