/*
 * Scroll pane with no border whose scroll bars move 16 pixels per unit step in both directions.
 */
package com.eviware.soapui.support;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import java.awt.Component;

public class CommonJScrollPane extends JScrollPane {
	public CommonJScrollPane(Component view) {
		super(view);
		setBorder(BorderFactory.createEmptyBorder());
		getVerticalScrollBar().setUnitIncrement(16);
		getHorizontalScrollBar().setUnitIncrement(16);
	}
}
