// Stand-in for the analytics service: records nothing / logs at debug.
package com.welvitro.analytics.impl.events.navigator.graphql;

import com.welvitro.analytics.api.AnalyticsEvent;

public class AddGraphQLQueryFromContextMenu extends AnalyticsEvent {
    public AddGraphQLQueryFromContextMenu(Object... properties) {
        super(properties);
    }
}
