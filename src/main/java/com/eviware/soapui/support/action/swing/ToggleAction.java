/*
 * Marker interface with no methods; implementing it only tags a type.
 */
package com.eviware.soapui.support.action.swing;

public interface ToggleAction {
}
