// Stand-in for the analytics service: records nothing / logs at debug.
package com.welvitro.analytics.impl.events.addstepwindow.soap;

import com.welvitro.analytics.api.ActionEvent;

public class AddTestCaseWithRightClickEvent extends ActionEvent {
    public AddTestCaseWithRightClickEvent(Object... properties) {
        super(properties);
    }
}
