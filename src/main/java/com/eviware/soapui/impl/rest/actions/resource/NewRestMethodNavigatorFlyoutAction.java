/*
 * Works like NewRestMethodAction's perform, but first tracks an analytics event for adding an API
 * method from the navigator flyout menu.
 */
package com.eviware.soapui.impl.rest.actions.resource;

import com.eviware.soapui.impl.rest.RestResource;
import com.welvitro.analytics.Analytics;
import com.welvitro.analytics.impl.events.navigator.menu.flyout.ApiAddMethodEvent;

public class NewRestMethodNavigatorFlyoutAction extends NewRestMethodAction {

    @Override
    public void perform(RestResource resource, Object param) {
        Analytics.getAnalyticsManager().trackEvent(new ApiAddMethodEvent());
        super.perform(resource, param);
    }
}
