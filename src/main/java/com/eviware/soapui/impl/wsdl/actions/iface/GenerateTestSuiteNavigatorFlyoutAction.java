/*
 * Adds to WSDL test-suite generation by recording a SOAP analytics event first, then selecting and
 * showing whatever suite the inherited generation returns.
 */
package com.eviware.soapui.impl.wsdl.actions.iface;

import com.eviware.soapui.impl.wsdl.WsdlInterface;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.support.UISupport;
import com.welvitro.analytics.Analytics;
import com.welvitro.analytics.impl.events.navigator.menu.flyout.ApiGenerateTestSuiteEvent;

public class GenerateTestSuiteNavigatorFlyoutAction extends GenerateWsdlTestSuiteAction {
    @Override
    public WsdlTestSuite generateTestSuite(WsdlInterface iface, boolean askForName) {
        // The event is tracked before generation starts, so it is counted even when no suite comes
        // back.
        ApiGenerateTestSuiteEvent event = new ApiGenerateTestSuiteEvent("SOAP");
        Analytics.getAnalyticsManager().trackEvent(event);
        WsdlTestSuite testSuite = super.generateTestSuite(iface, askForName);
        // Null means no suite was created, so nothing is shown; null is still returned.
        if (null != testSuite) {
            UISupport.selectAndShow(testSuite);
        }
        return testSuite;
    }
}
