/*
 * Shared pass and fail icons, loaded once through the UISupport icon cache.
 */
package com.eviware.soapui.support;

import javax.swing.ImageIcon;

public class IconSupport {
	public static final ImageIcon ICON_PASSED = UISupport.createImageIcon("/passed.png");
	public static final ImageIcon ICON_FAILED = UISupport.createImageIcon("/failed.png");

	private IconSupport() {
	}
}
