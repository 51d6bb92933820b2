/*
 * Builds a desktop panel and an overview component for a model item; the has methods report which
 * of the two it supplies.
 */
package com.eviware.soapui.model;

import com.eviware.soapui.ui.desktop.DesktopPanel;

import java.awt.Component;

public interface PanelBuilder<T extends ModelItem> {
	boolean hasDesktopPanel();

	DesktopPanel buildDesktopPanel(T modelItem);

	boolean hasOverviewPanel();

	Component buildOverviewPanel(T modelItem);
}
