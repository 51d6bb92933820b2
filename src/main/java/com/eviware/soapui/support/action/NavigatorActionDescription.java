package com.eviware.soapui.support.action;

import javax.swing.Icon;

/**
 * A button shown on a navigator node while the mouse hovers it.
 */
public interface NavigatorActionDescription {
    Icon getIcon();
}
