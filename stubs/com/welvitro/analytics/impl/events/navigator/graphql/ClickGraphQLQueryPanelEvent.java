// Stand-in for the analytics service: records nothing / logs at debug.
package com.welvitro.analytics.impl.events.navigator.graphql;

import com.welvitro.analytics.api.AnalyticsEvent;

public class ClickGraphQLQueryPanelEvent extends AnalyticsEvent {
    public ClickGraphQLQueryPanelEvent(Object... properties) {
        super(properties);
    }
}
