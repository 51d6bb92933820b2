// Stand-in for the analytics service: records nothing / logs at debug.
package com.welvitro.analytics.impl.events.mainmenu.api;

import com.welvitro.analytics.api.AnalyticsEvent;

public class AddGraphQLMutationFromMainMenu extends AnalyticsEvent {
    public AddGraphQLMutationFromMainMenu(Object... properties) {
        super(properties);
    }
}
