/*
 * Base for targets that insert a property expansion at a given point and supply the value and name
 * used when creating one.
 */
package com.eviware.soapui.support.propertyexpansion;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.propertyexpansion.PropertyExpansion;

import java.awt.Point;

public abstract class AbstractPropertyExpansionTarget {
	public AbstractPropertyExpansionTarget(ModelItem modelItem) {
	}

	public abstract void insertPropertyExpansion(PropertyExpansion expansion, Point pointInTarget);

	public abstract String getValueForCreation();

	public abstract String getNameForCreation();
}
