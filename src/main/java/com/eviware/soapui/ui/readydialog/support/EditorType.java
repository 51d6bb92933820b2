/*
 * Lists three editor kinds, with Unspecified available when no kind applies.
 */
package com.eviware.soapui.ui.readydialog.support;

public enum EditorType {
	Unspecified, ApiRequest, TestStep
}
