/*
 * A navigator flyout variant of virtual service generation that logs a SOAP-labelled analytics
 * event and then runs the inherited generation.
 */
package com.welvitro.servicev;

import com.eviware.soapui.model.iface.Interface;
import com.welvitro.analytics.Analytics;
import com.welvitro.analytics.impl.events.navigator.menu.flyout.ApiGenerateVirtualServiceEvent;

public class GenerateSoapMockServiceNavigatorFlyoutAction extends GenerateMockServiceAction {

    @Override
    public void perform(Interface target, Object param) {
        // The label is fixed here, and the parent class still picks the generator by the target's
        // actual type.
        Analytics.getAnalyticsManager().trackEvent(new ApiGenerateVirtualServiceEvent("SOAP"));
        super.perform(target, param);
    }

}
