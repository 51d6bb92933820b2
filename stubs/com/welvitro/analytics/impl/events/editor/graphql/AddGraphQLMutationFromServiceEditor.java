// Stand-in for the analytics service: records nothing / logs at debug.
package com.welvitro.analytics.impl.events.editor.graphql;

import com.welvitro.analytics.api.AnalyticsEvent;

public class AddGraphQLMutationFromServiceEditor extends AnalyticsEvent {
    public AddGraphQLMutationFromServiceEditor(Object... properties) {
        super(properties);
    }
}
