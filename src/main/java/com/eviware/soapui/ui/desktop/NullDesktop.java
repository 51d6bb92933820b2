package com.eviware.soapui.ui.desktop;

import com.eviware.soapui.model.ModelItem;

/**
 * Desktop that never opens or holds panels: both lookups return null, and the interface's defaults
 * leave closing and listener registration as no-ops.
 */
public class NullDesktop implements SoapUIDesktop {
    @Override
    public DesktopPanel showDesktopPanel(ModelItem modelItem) {
        return null;
    }

    @Override
    public DesktopPanel getDesktopPanel(ModelItem modelItem) {
        return null;
    }
}
