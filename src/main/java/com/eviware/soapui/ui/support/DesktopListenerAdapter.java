/*
 * Implements all three DesktopListener callbacks as empty methods, so a subclass overrides only
 * the events it needs.
 */
package com.eviware.soapui.ui.support;

import com.eviware.soapui.ui.desktop.DesktopListener;
import com.eviware.soapui.ui.desktop.DesktopPanel;

public class DesktopListenerAdapter implements DesktopListener {
	@Override
	public void desktopPanelCreated(DesktopPanel desktopPanel) {
	}

	@Override
	public void desktopPanelSelected(DesktopPanel desktopPanel) {
	}

	@Override
	public void desktopPanelClosed(DesktopPanel desktopPanel) {
	}
}
