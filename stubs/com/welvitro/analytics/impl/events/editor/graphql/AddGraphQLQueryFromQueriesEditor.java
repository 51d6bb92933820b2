// Stand-in for the analytics service: records nothing / logs at debug.
package com.welvitro.analytics.impl.events.editor.graphql;

import com.welvitro.analytics.api.AnalyticsEvent;

public class AddGraphQLQueryFromQueriesEditor extends AnalyticsEvent {
    public AddGraphQLQueryFromQueriesEditor(Object... properties) {
        super(properties);
    }
}
