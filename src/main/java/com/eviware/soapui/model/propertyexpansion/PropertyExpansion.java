/*
 * Marker for a property expansion; it declares no members.
 */
package com.eviware.soapui.model.propertyexpansion;

public interface PropertyExpansion {
}
