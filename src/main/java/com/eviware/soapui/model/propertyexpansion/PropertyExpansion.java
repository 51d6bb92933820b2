package com.eviware.soapui.model.propertyexpansion;

/**
 * A reference to a property of a model item; its {@code toString()} is the expansion text inserted into targets.
 */
public interface PropertyExpansion {
}
