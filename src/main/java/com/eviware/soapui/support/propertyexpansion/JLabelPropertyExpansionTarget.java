/*
 * Lets a JLabel act as a property-expansion target. Inserting replaces the whole label text and
 * ignores the drop point. The label's text and component name supply the value and name for
 * creating a property.
 */
package com.eviware.soapui.support.propertyexpansion;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.propertyexpansion.PropertyExpansion;

import java.awt.Point;

import javax.swing.JLabel;

public class JLabelPropertyExpansionTarget extends AbstractPropertyExpansionTarget {
	private final JLabel label;

	public JLabelPropertyExpansionTarget(JLabel label, ModelItem modelItem) {
		super(modelItem);
		this.label = label;
	}

	public void insertPropertyExpansion(PropertyExpansion expansion, Point pointInTarget) {
		label.setText(expansion.toString());
	}

	public String getValueForCreation() {
		return label.getText();
	}

	public String getNameForCreation() {
		return label.getName();
	}
}
