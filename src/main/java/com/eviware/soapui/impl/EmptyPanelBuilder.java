/*
 * Panel builder for model items that have no panels: it reports neither a desktop nor an overview
 * panel and returns null if asked to build one.
 */
package com.eviware.soapui.impl;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.PanelBuilder;
import com.eviware.soapui.ui.desktop.DesktopPanel;

import java.awt.Component;

public class EmptyPanelBuilder<T extends ModelItem> implements PanelBuilder<T> {
	@Override
	public boolean hasDesktopPanel() {
		return false;
	}

	@Override
	public DesktopPanel buildDesktopPanel(T modelItem) {
		return null;
	}

	@Override
	public boolean hasOverviewPanel() {
		return false;
	}

	@Override
	public Component buildOverviewPanel(T modelItem) {
		return null;
	}
}
