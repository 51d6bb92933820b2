package com.eviware.soapui.ui.readydialog.support;

/**
 * Kind of editor a desktop panel is, shown in its header.
 */
public enum EditorType {
	Unspecified, ApiRequest, TestStep
}
