package com.eviware.soapui.model;

import com.eviware.soapui.ui.desktop.DesktopPanel;

import java.awt.Component;

/**
 * Builds the panels of one kind of model item: the desktop panel (editor) and the overview panel.
 */
public interface PanelBuilder<T extends ModelItem> {
	boolean hasDesktopPanel();

	DesktopPanel buildDesktopPanel(T modelItem);

	boolean hasOverviewPanel();

	Component buildOverviewPanel(T modelItem);
}
