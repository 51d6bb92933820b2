// Stand-in for the analytics service: records nothing / logs at debug.
package com.welvitro.analytics.impl.events.editor.graphql;

import com.welvitro.analytics.api.AnalyticsEvent;

public class ClickGraphQLDefinitionTab extends AnalyticsEvent {
    public ClickGraphQLDefinitionTab(Object... properties) {
        super(properties);
    }
}
