/*
 * Describes a navigator action only by the icon that getIcon returns.
 */
package com.eviware.soapui.support.action;

import javax.swing.Icon;

public interface NavigatorActionDescription {
    Icon getIcon();
}
