/*
 * Reports the property expansions it contains, as an array.
 */
package com.eviware.soapui.model.propertyexpansion;

public interface PropertyExpansionContainer {
    PropertyExpansion[] getPropertyExpansions();
}
