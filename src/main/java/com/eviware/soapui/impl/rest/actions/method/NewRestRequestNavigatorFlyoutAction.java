/*
 * Flyout variant of the new REST request action that tracks an ApiAddRequestEvent before the
 * inherited creation runs, so the event is recorded even if creation fails.
 */
package com.eviware.soapui.impl.rest.actions.method;

import com.eviware.soapui.impl.rest.RestMethod;
import com.welvitro.analytics.Analytics;
import com.welvitro.analytics.impl.events.navigator.menu.flyout.ApiAddRequestEvent;

public class NewRestRequestNavigatorFlyoutAction extends NewRestRequestAction {
    @Override
    public void perform(RestMethod method, Object param) {
        Analytics.getAnalyticsManager().trackEvent(new ApiAddRequestEvent("REST"));
        super.perform(method, param);
    }
}
